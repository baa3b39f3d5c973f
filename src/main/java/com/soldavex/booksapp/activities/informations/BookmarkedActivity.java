/*
 * Reads every bookmark once in onCreate, in id order, and turns each into one row string. The rows
 * and the bookmark list share positions, so a tap's position picks the matching Bookmark. A tap
 * fills the globals that PdfReaderActivity reads in onCreate, with isLastRead set so that the
 * reader starts at the saved page. The reader clears isLastRead again after using it. The list is
 * built only once, so bookmarks added later appear only when this screen is created anew.
 */
package com.soldavex.booksapp.activities.informations;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.database.database.DatabaseClass;
import com.soldavex.booksapp.database.entity.Bookmark;
import com.soldavex.booksapp.global.GlobalVariable;

import islamicbooks.tafsiribnkathir.english.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bookmarked pages; a tap opens the reader at that page, as the "last read" button does.
 */
public class BookmarkedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked);

        List<Bookmark> bookmarks = DatabaseClass.open(this).fileClass().getBookmarks();
        List<String> rows = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            // Pages are stored from 0 and shown from 1: a saved page 0 is listed as page 1.
            rows.add(getString(R.string.bookmark_row, bookmark.bookTitle, bookmark.page + 1));
        }
        ListView list = findViewById(R.id.bookmark_list);
        // With no bookmarks the list is empty and the empty view shows in its place.
        list.setEmptyView(findViewById(R.id.empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Bookmark bookmark = bookmarks.get(position);
            GlobalVariable.isLastRead = true;
            GlobalVariable.BOOK_NAME = bookmark.bookName;
            // BOOK_NAME must be the same prefixed name the reader saved, since Helper.bookFile
            // builds the file path from it.
            GlobalVariable.BOOK_PAGE = bookmark.page;
            GlobalVariable.toolbarTitle = bookmark.bookTitle;
            startActivity(new Intent(this, PdfReaderActivity.class));
        });
    }
}
