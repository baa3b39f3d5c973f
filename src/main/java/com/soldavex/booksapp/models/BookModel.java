/*
 * Plain holder for one home list row, with every field a String, id and verse count included. The
 * nine-argument constructor delegates to the eight-argument one and then sets book_tag, so rows
 * built with eight arguments have a null book_tag.
 */
package com.soldavex.booksapp.models;

/**
 * One row of the home list: a book, or a link row with id "0".
 */
public class BookModel {
    /**
     * Compared as text with "0" by BooksAdapter to spot link rows, and shown as the row's number.
     */
    public String book_id;
    public String book_name;
    public String book_url;
    public String book_arabic_name;
    public String book_meaning;
    public String book_type;
    /**
     * Kept as text and joined into the info line, for example "200" gives "... - 200 verses".
     */
    public String book_verses;
    public String book_part;
    public String book_tag;

    public BookModel(String book_id, String book_name, String book_url, String book_arabic_name, String book_meaning,
                     String book_type, String book_verses, String book_part, String book_tag) {
        this(book_id, book_name, book_url, book_arabic_name, book_meaning, book_type, book_verses, book_part);
        this.book_tag = book_tag;
    }

    public BookModel(String book_id, String book_name, String book_url, String book_arabic_name, String book_meaning,
                     String book_type, String book_verses, String book_part) {
        this.book_id = book_id;
        this.book_name = book_name;
        this.book_url = book_url;
        this.book_arabic_name = book_arabic_name;
        this.book_meaning = book_meaning;
        this.book_type = book_type;
        this.book_verses = book_verses;
        this.book_part = book_part;
    }
}
