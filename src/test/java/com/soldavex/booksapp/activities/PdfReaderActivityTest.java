/*
 * Runs PdfReaderActivity and HomeActivity under Robolectric against real PDF files. writeBook
 * saves blank pages into the app's external files folder, chooseBook picks a book through
 * GlobalVariable statics, and pageText reads the page label back. The statics and the intents Home
 * records are the only way a chosen book reaches the reader, so each test sets them before it
 * starts an activity. When no file has been written, the reader finishes instead of showing pages.
 */
package com.soldavex.booksapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;


import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.services.DownloadService;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import islamicbooks.tafsiribnkathir.english.R;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PdfReaderActivityTest {

    /** Writes a PDF of blank pages where the reader looks for the book of that name. */
    public static void writeBook(String bookName, int pages) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // PdfBox-Android must be given a context before a document is built or saved, so this runs
        // first on every call.
        PDFBoxResourceLoader.init(context);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            // The name gains ".pdf", so "Book_Yunus" becomes Book_Yunus.pdf in the folder that
            // getExternalFilesDir(null) returns.
            document.save(new File(context.getExternalFilesDir(null), bookName + ".pdf"));
        }
    }

    public static String pageText(PdfReaderActivity reader) {
        return ((TextView) reader.findViewById(R.id.page_number)).getText().toString();
    }

    @Before
    public void chooseBook() {
        // These statics keep whatever earlier tests or activities left in them, so each test
        // restarts from Yunus with tag "ten" and both flags false.
        GlobalVariable.isLastRead = false;
        GlobalVariable.isIntentServiceRunning = false;
        GlobalVariable.BOOK_NAME = "Book_Yunus";
        GlobalVariable.toolbarTitle = "Yunus";
        GlobalVariable.BOOK_TAG = "ten";
    }

    @Test
    public void readsPageByPageAndResumesFromLastRead() throws IOException {
        writeBook("Book_Yunus", 3);
        PdfReaderActivity reader = Robolectric.setupActivity(PdfReaderActivity.class);
        assertEquals("Yunus", reader.getTitle().toString());
        assertNotNull(((ImageView) reader.findViewById(R.id.page)).getDrawable());
        assertEquals("Page 1 of 3", pageText(reader));
        // Previous on the first page keeps page 1.
        reader.findViewById(R.id.previous).performClick();
        assertEquals("Page 1 of 3", pageText(reader));
        // From page 1 of 3 the clicks reach page 2, then page 3, and the third click stays at 3:
        // next stops at the last page.
        for (int i = 0; i < 3; i++) {
            reader.findViewById(R.id.next).performClick();
        }
        assertEquals("Page 3 of 3", pageText(reader));
        reader.findViewById(R.id.previous).performClick();
        assertEquals("Page 2 of 3", pageText(reader));

        // Hud is chosen first so the resume below must restore Yunus instead of taking the current
        // choice.
        GlobalVariable.BOOK_NAME = "Book_Hud";
        GlobalVariable.toolbarTitle = "Hud";
        GlobalVariable.BOOK_TAG = "eleven";
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.fab_full_btn).performClick();
        // Robolectric records the intent Home would start without launching it, and building the
        // reader with that intent replays the resume.
        Intent resume = shadowOf(home).getNextStartedActivity();
        PdfReaderActivity resumed = Robolectric.buildActivity(PdfReaderActivity.class, resume).setup().get();
        assertEquals("Yunus", resumed.getTitle().toString());
        assertEquals("ten", GlobalVariable.BOOK_TAG);
        // Page 2 is where the first reader was left by its last previous click.
        assertEquals("Page 2 of 3", pageText(resumed));

        // A book opened from the list starts at its first page again.
        assertEquals("Page 1 of 3", pageText(Robolectric.setupActivity(PdfReaderActivity.class)));
    }

    @Test
    public void lastReadWithNothingSavedOpensFirstBookAtFirstPage() throws IOException {
        writeBook("Book_Al Fatiha", 2);
        // A leftover BOOK_PAGE is set to show that it does not decide the page: the reader still
        // opens at page 1.
        GlobalVariable.BOOK_PAGE = 1;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.fab_full_btn).performClick();
        PdfReaderActivity reader = Robolectric.buildActivity(PdfReaderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Book_Al Fatiha", GlobalVariable.BOOK_NAME);
        assertEquals("Page 1 of 2", pageText(reader));
    }

    @Test
    public void bookNotDownloadedIsDownloadedWhenOnline() {
        // No book file is written in this test, and Robolectric reports a connected network by
        // default, so this is the online case.
        PdfReaderActivity reader = Robolectric.setupActivity(PdfReaderActivity.class);
        assertTrue(reader.isFinishing());
        assertEquals(DownloadService.class.getName(), shadowOf(reader).getNextStartedService().getComponent().getClassName());
        Intent home = shadowOf(reader).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void bookNotDownloadedAsksToGoOnlineWhenOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the reader sees the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PdfReaderActivity reader = Robolectric.setupActivity(PdfReaderActivity.class);
        assertTrue(reader.isFinishing());
        assertNull(shadowOf(reader).getNextStartedService());
        assertEquals(context.getString(R.string.download_first), ShadowToast.getTextOfLatestToast());
    }
}
