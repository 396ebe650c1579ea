package androidx.databinding;

/** Generated per app by AGP (DataBindingUtil instantiates it); hand-written here. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the app's generated binding mapper through MergedDataBinderMapper.
     */
    DataBinderMapperImpl() {
        // Adds the mapper for the com.veltemex.school bindings these screens use.
        addMapper(new com.veltemex.school.DataBinderMapperImpl());
    }
}
