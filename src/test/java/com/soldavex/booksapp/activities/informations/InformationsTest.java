package com.soldavex.booksapp.activities.informations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.soldavex.booksapp.activities.HomeActivity;
import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.activities.PdfReaderActivityTest;
import com.soldavex.booksapp.global.GlobalVariable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import islamicbooks.tafsiribnkathir.english.R;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class InformationsTest {

    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void aboutAndCopyrightShowTitleAndText() {
        AboutUs about = Robolectric.setupActivity(AboutUs.class);
        assertEquals("About us", about.getTitle().toString());
        assertEquals(about.getString(R.string.about_text), ((TextView) content(about)).getText().toString());
        Copyright copyright = Robolectric.setupActivity(Copyright.class);
        assertEquals("Copyright", copyright.getTitle().toString());
        assertEquals(copyright.getString(R.string.copyright_text), ((TextView) content(copyright)).getText().toString());
    }

    @Test
    public void nightModeSwitchIsKeptAndHomeFollowsIt() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        SwitchCompat nightMode = (SwitchCompat) content(settings);
        nightMode.performClick();
        // The click saved the setting as true; because false is the default passed here, a missing
        // entry would fail the check.
        assertTrue(settings.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Night mode is set back to off before Home starts, so the YES seen next can only come
        // from Home reading the saved setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Under night mode, Home's toolbar uses the white hamburger icon.
        assertEquals(R.drawable.ic_hamburger_icon_white, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void bookmarkedPagesAreListedAndOpenTheReader() throws IOException {
        BookmarkedActivity empty = Robolectric.setupActivity(BookmarkedActivity.class);
        // With nothing bookmarked yet, the list screen shows its empty view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        GlobalVariable.isLastRead = false;
        GlobalVariable.BOOK_NAME = "Book_Hud";
        GlobalVariable.toolbarTitle = "Hud";
        PdfReaderActivityTest.writeBook("Book_Hud", 3);
        PdfReaderActivity reader = Robolectric.setupActivity(PdfReaderActivity.class);
        reader.findViewById(R.id.next).performClick();
        // Bookmarks the page the reader shows, which the click on next made page 2.
        shadowOf(reader).clickMenuItem(R.id.bookmark);

        // Choosing another book shows that both the list and the reopened reader take Hud from the
        // bookmark, not from the statics.
        GlobalVariable.BOOK_NAME = "Book_Yusuf";
        BookmarkedActivity bookmarks = Robolectric.setupActivity(BookmarkedActivity.class);
        ListView list = bookmarks.findViewById(R.id.bookmark_list);
        assertEquals(1, list.getAdapter().getCount());
        // The entry names the book and the page as the reader labelled it, here "Hud, page 2".
        assertEquals("Hud, page 2", list.getAdapter().getItem(0));
        // A null view, position 0 and id 0 are enough to fire the list's item click listener.
        list.performItemClick(null, 0, 0);
        PdfReaderActivity opened = Robolectric.buildActivity(PdfReaderActivity.class, shadowOf(bookmarks).getNextStartedActivity()).setup().get();
        assertEquals("Hud", opened.getTitle().toString());
        assertEquals("Page 2 of 3", PdfReaderActivityTest.pageText(opened));
    }

    private static View content(android.app.Activity activity) {
        // The first child of android.R.id.content is the root view the activity set as its
        // content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
