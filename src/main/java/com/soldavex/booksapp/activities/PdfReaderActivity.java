/*
 * Reads the chosen book with PdfBox. When the file from Helper.bookFile is missing, onCreate
 * either starts DownloadService and reopens HomeActivity (when online) or shows a toast (when
 * offline), and finishes in both cases. Otherwise it loads the whole PDF once and keeps the
 * PDDocument and its PDFRenderer until onDestroy closes them. Pages are drawn one at a time
 * through showPage, which also writes the book and page to shared preferences. The options menu
 * stores the current page as a Bookmark row. The start page comes from GlobalVariable.BOOK_PAGE
 * only when isLastRead was set beforehand.
 */
package com.soldavex.booksapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavex.booksapp.database.database.DatabaseClass;
import com.soldavex.booksapp.database.entity.Bookmark;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.global.Helper;
import com.soldavex.booksapp.services.DownloadService;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import islamicbooks.tafsiribnkathir.english.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the chosen book (GlobalVariable.BOOK_NAME) a page at a time and keeps the last read page.
 * A book that is not downloaded yet is downloaded first, when online.
 */
public class PdfReaderActivity extends AppCompatActivity {
    /**
     * Open from a successful load in onCreate until onDestroy. It stays null when onCreate
     * returned early, which is why onDestroy checks it.
     */
    private PDDocument document;
    private PDFRenderer renderer;
    private ImageView pageView;
    private TextView pageNumber;
    /**
     * Index from 0 of the page on screen. It changes only after a page was drawn, so previous and
     * next always step from the last page actually shown.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        setTitle(GlobalVariable.toolbarTitle);

        File file = Helper.bookFile(this);
        if (!file.exists()) {
            if (Helper.isNetworkAvailable(this)) {
                // Home is opened anew so that it shows the download bar of the running download.
                startService(new Intent(this, DownloadService.class));
                Intent home = new Intent(this, HomeActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(home);
                Toast.makeText(this, R.string.downloading, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.download_first, Toast.LENGTH_LONG).show();
            }
            // There is nothing to show in either branch, so the screen closes right away and the
            // user lands on whatever is below it.
            finish();
            return;
        }
        try {
            // PdfBox-Android needs its resource loader set up with a context before any document
            // is loaded.
            PDFBoxResourceLoader.init(getApplicationContext());
            document = PDDocument.load(file);
            renderer = new PDFRenderer(document);
        } catch (IOException e) {
            Log.e("PdfReader", "Can't open " + file, e);
            // A book that can't be opened closes the screen with only a log line and no message to
            // the user.
            finish();
            return;
        }

        pageView = findViewById(R.id.page);
        pageNumber = findViewById(R.id.page_number);
        // showPage ignores indexes outside the book, so previous on the first page and next on the
        // last page do nothing.
        findViewById(R.id.previous).setOnClickListener(v -> showPage(page - 1));
        findViewById(R.id.next).setOnClickListener(v -> showPage(page + 1));

        // isLastRead is used once and then cleared, so a later plain opening starts at page 0. The
        // min clamps a saved page past the end: a saved page 250 in a 200-page book becomes 199.
        int start = GlobalVariable.isLastRead ? GlobalVariable.BOOK_PAGE : 0;
        GlobalVariable.isLastRead = false;
        showPage(Math.min(start, document.getNumberOfPages() - 1));
    }

    /**
     * Draws the page, then updates the label and the saved position. An index below 0 or at or
     * past the page count returns at once and leaves everything unchanged.
     */
    private void showPage(int index) {
        if (index < 0 || index >= document.getNumberOfPages()) {
            return;
        }
        try {
            // PdfBox renders at 72 dpi times the scale, so 1.5 gives 108 dpi: a 612 x 792 point
            // page becomes a 918 x 1188 pixel bitmap.
            pageView.setImageBitmap(renderer.renderImage(index, 1.5f));
        } catch (IOException e) {
            Log.e("PdfReader", "Can't draw page " + index, e);
            return;
        }
        // Set only after the render succeeded, so a page that fails to draw is neither shown as
        // current nor saved.
        page = index;
        // The label is 1-based: index 0 of a 200-page book is passed as 1 and 200.
        pageNumber.setText(getString(R.string.page_of, index + 1, document.getNumberOfPages()));

        // Written on every page shown, so the last page is kept even if the process dies later.
        // apply() writes in the background.
        SharedPreferences.Editor editor = getSharedPreferences("", Context.MODE_PRIVATE).edit();
        editor.putString(GlobalVariable.BOOK_NAME_Prefs, GlobalVariable.BOOK_NAME);
        editor.putInt(GlobalVariable.BOOK_PAGE_Prefs, page);
        editor.putString(GlobalVariable.Toolbar_Title_Prefs, GlobalVariable.toolbarTitle);
        editor.putString(GlobalVariable.BOOK_TAG_Prefs, GlobalVariable.BOOK_TAG);
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pdf_reader_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bookmark) {
            // Saves the 0-based current page with BOOK_NAME and the title. Each tap inserts a new
            // row with a generated id, whether or not that page already has one.
            DatabaseClass.open(this).fileClass().insertBookmark(new Bookmark(GlobalVariable.BOOK_NAME, GlobalVariable.toolbarTitle, page));
            Toast.makeText(this, R.string.bookmarked, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The document is null when onCreate returned before loading it.
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e("PdfReader", "Can't close the book", e);
            }
        }
    }
}
