/*
 * Read-only holder of one book's fields. Every value is kept as an unparsed string, including
 * availability and the reserved date, and the class has no setter.
 */
package com.veltemex.school.library;

/**
 * One book of library_books_data or my_library_books.
 */
public class LibraryModel {
    private String id;
    private String book_name;
    private String author;
    private String available;
    private String reserved_date;

    public String getId() {
        return id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvailable() {
        return available;
    }

    public String getReserved_date() {
        return reserved_date;
    }
}
