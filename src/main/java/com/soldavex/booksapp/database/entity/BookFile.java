/*
 * Room row of the files table. book_number is the primary key and is not generated, so the caller
 * gives it. is_locked is the flag that FileDao.update sets.
 */
package com.soldavex.booksapp.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A book's file, keyed by the book's number; a locked book is opened by watching a video.
 */
@Entity(tableName = "files")
public class BookFile {
    @PrimaryKey
    @ColumnInfo(name = "book_number")
    public int bookNumber;

    @ColumnInfo(name = "is_locked")
    public boolean isLocked;
}
