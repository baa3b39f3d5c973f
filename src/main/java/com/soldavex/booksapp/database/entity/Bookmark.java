/*
 * Room row of the bookmarks table. Room builds rows through the one constructor, whose parameter
 * names match the fields. id is left at 0 there, and because autoGenerate treats 0 as unset, Room
 * assigns the id on insert.
 */
package com.soldavex.booksapp.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmarked page: the prefixed BOOK_NAME of its file, the title shown and the page (from 0).
 */
@Entity(tableName = "bookmarks")
public class Bookmark {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "book_name")
    public String bookName;

    @ColumnInfo(name = "book_title")
    public String bookTitle;

    /**
     * Without a ColumnInfo the column is named after the field, "page".
     */
    public int page;

    public Bookmark(String bookName, String bookTitle, int page) {
        this.bookName = bookName;
        this.bookTitle = bookTitle;
        this.page = page;
    }
}
