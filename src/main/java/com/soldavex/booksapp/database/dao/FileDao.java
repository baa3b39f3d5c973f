/*
 * Room DAO used by the reader and the bookmark screens. update sets is_locked for the files row
 * with the given book number, and changes nothing when no row matches. insertBookmark adds one
 * row. getBookmarks returns all bookmarks by id, which with generated ids is the order they were
 * added.
 */
package com.soldavex.booksapp.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.soldavex.booksapp.database.entity.Bookmark;

import java.util.List;

@Dao
public interface FileDao {

    @Query("UPDATE files SET is_locked = :isLocked WHERE book_number = :bookNumber")
    void update(boolean isLocked, int bookNumber);

    @Insert
    void insertBookmark(Bookmark bookmark);

    @Query("SELECT * FROM bookmarks ORDER BY id")
    List<Bookmark> getBookmarks();
}
