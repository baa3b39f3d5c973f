/*
 * Room database over the files and bookmarks tables, stored in books.db. Callers get it through
 * open() and reach both tables through the single DAO from fileClass().
 */
package com.soldavex.booksapp.database.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.soldavex.booksapp.database.dao.FileDao;
import com.soldavex.booksapp.database.entity.BookFile;
import com.soldavex.booksapp.database.entity.Bookmark;

@Database(entities = {BookFile.class, Bookmark.class}, version = 1, exportSchema = false)
public abstract class DatabaseClass extends RoomDatabase {
    public abstract FileDao fileClass();

    // Each call builds a new database object over the same file. The application context is used
    // so that the database never holds on to the calling activity.
    public static DatabaseClass open(Context context) {
        // The queries are small, so they run on the calling thread.
        return Room.databaseBuilder(context.getApplicationContext(), DatabaseClass.class, "books.db")
                .allowMainThreadQueries()
                .build();
    }
}
