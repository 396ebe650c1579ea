package com.veltemex.school.util;

public class Validations {
    private static final Validations instance = new Validations();

    public static Validations getInstance() {
        return instance;
    }

    /** True for null, "" and text of blanks only. */
    public boolean isStringEmpty(String text) {
        // trim drops every char up to a space, so tabs and newlines count as blanks too.
        return text == null || text.trim().isEmpty();
    }
}
