package com.veltemex.school;

/**
 * A utility class which has the mapping between bindings and their
 * identifiers. This is used internally by the data binding
 * framework and should not be used in code.
 */
public class BR {
    /**
     * Index 0 stands for every bindable property at once; the others match the ids in
     * DataBinderMapperImpl.
     */
    public static final int _all = 0;
    public static final int dataModel = 1;
    public static final int questionModel = 2;
}
