/*
 * Robolectric tests of HomeActivity. @Before builds a fresh activity for each test. The tests
 * drive it through list rows, the drawer, the options menu, back presses and dialogs. They check
 * the intents it starts, read one by one through next(), as well as the globals set by a tap, the
 * daily alarm and the dialogs shown. Nothing that is started actually runs: Robolectric only
 * records the intents, so each check is on the class, link or action that would have opened.
 */
package com.soldavex.booksapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.javiersantos.appupdater.AppUpdater;
import com.google.android.material.navigation.NavigationView;
import com.soldavex.booksapp.activities.informations.AboutUs;
import com.soldavex.booksapp.activities.informations.BookmarkedActivity;
import com.soldavex.booksapp.activities.informations.Copyright;
import com.soldavex.booksapp.activities.informations.Settings;
import com.soldavex.booksapp.global.GlobalVariable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import islamicbooks.tafsiribnkathir.english.R;

import java.security.Permission;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The store link that rate, the update dialog and the exit dialog's neutral button are all
     * expected to open. It is built from the app's package.
     */
    static final String STORE = "market://details?id=islamicbooks.tafsiribnkathir.english";

    HomeActivity home;

    @Before
    public void start() {
        // These flags are static, and other code changes them (isLastRead is set by a bookmark
        // tap), so they are reset to give each test the same starting state.
        GlobalVariable.isIntentServiceRunning = false;
        GlobalVariable.isLastRead = false;
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    /** A row of the home list, bound by the adapter that the list shows. */
    static View row(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    static void tapRow(HomeActivity home, int position) {
        // The click runs the listener that onBindViewHolder set on the row.
        row(home, position).performClick();
    }

    /** What the next started activity is: its class, else its link, else its action. */
    String next() {
        // Takes the next recorded intent off the shadow's list, so each call sees a newer one, and
        // null means nothing more was started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getShortClassName();
        }
        return intent.getData() != null ? intent.getData().toString() : intent.getAction();
    }

    /** Runs the drawer's slide: Robolectric draws nothing, so nothing else calls computeScroll. */
    static void settle(DrawerLayout drawer) {
        // Twenty steps of 20 ms run 400 ms of main looper time, with computeScroll after each step
        // to move the drawer's slide on.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    static void click(Dialog dialog, int id) {
        // Idling the looper runs the work the dialog posts on click, such as dismissing and
        // starting activities, before the test asserts.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsBooksAndSetsDailyAlarm() {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // 117 rows at positions 0 to 116. The last two, 115 and 116, are the store link rows
        // tested below.
        assertEquals(117, list.getAdapter().getItemCount());
        View row = row(home, 3);
        assertEquals("3", ((TextView) row.findViewById(R.id.book_number)).getText().toString());
        assertEquals("Aal E-Imran", ((TextView) row.findViewById(R.id.book_title)).getText().toString());
        assertEquals("Madani - 200 verses", ((TextView) row.findViewById(R.id.book_info)).getText().toString());
        // No download is running, since @Before cleared the flag, so the download bar is expected
        // to be hidden.
        assertEquals(View.GONE, home.findViewById(R.id.download_bar).getVisibility());
        assertEquals("Last read", ((TextView) home.findViewById(R.id.chat_fab_text)).getText().toString());
        // No store is reachable, so the update check shows nothing.
        assertNull(ShadowDialog.getLatestDialog());

        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The alarm is expected at the next 7:00 still to come, which is tomorrow if 7:00 has
        // passed today, and to repeat every INTERVAL_DAY (86,400,000 ms).
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void tapOnBookFillsGlobalsAndOpensReader() {
        tapRow(home, 3);
        // The name is BASE_BOOK_NAME plus the row's title: "Book_" + "Aal E-Imran".
        assertEquals("Book_Aal E-Imran", GlobalVariable.BOOK_NAME);
        assertEquals("Aal E-Imran", GlobalVariable.toolbarTitle);
        assertEquals("3", GlobalVariable.BOOK_ID);
        assertEquals("three", GlobalVariable.BOOK_TAG);
        assertEquals("uc?export=download&id=1tLSIq2VJZxFfe9LGENk3xVd7TD1FzLsF", GlobalVariable.BOOK_URL);
        // Only the reader's start is checked. No file exists here, so the reader itself is not
        // run.
        assertEquals(PdfReaderActivity.class.getName(), next());
    }

    @Test
    public void moreAppsRowsOpenTheirStorePages() {
        tapRow(home, 115);
        // Each link row opens its own developer page, one for each of the two "More Islamic Apps"
        // rows.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", next());
        tapRow(home, 116);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer+Two", next());
    }

    @Test
    public void hamburgerTogglesDrawerAndEachItemActsThenCloses() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The loop keeps the last ImageButton among the toolbar's children, which is taken to be
        // the navigation (hamburger) button.
        View hamburger = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                hamburger = toolbar.getChildAt(i);
            }
        }
        // The slide is animated, so the test settles after each click before reading the drawer
        // state: the first click opens it and the second closes it.
        hamburger.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        hamburger.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Each entry pairs a drawer item's id name with what next() should return after choosing
        // it. null means nothing is started.
        String[][] expected = {
                {"rate", STORE},
                {"about", AboutUs.class.getName()},
                {"copyright", Copyright.class.getName()},
                {"more", "https://play.google.com/store/apps/developer?id=Example+Developer"},
                {"home", HomeActivity.class.getName()},
                {"settings", Settings.class.getName()},
                {"share", Intent.ACTION_SEND},
                {"facebook_group", "https://www.facebook.com/groups/example-group"},
                {"facebook_page", "https://www.facebook.com/example-page/"},
                {"youtube", "https://www.youtube.com/channel/example-channel"},
                {"website", "https://books.example/"},
                {"bookmarks", BookmarkedActivity.class.getName()},
                // no mail app answers
                {"report_us", null},
        };
        NavigationView nav = home.findViewById(R.id.nav_view);
        for (String[] item : expected) {
            // The drawer is reopened without animation before each item, so each item proves on
            // its own that it closes the drawer.
            drawer.openDrawer(GravityCompat.START, false);
            // Ids are looked up by name, so the first column must match the menu's id names
            // exactly.
            int id = home.getResources().getIdentifier(item[0], "id", home.getPackageName());
            nav.getMenu().performIdentifierAction(id, 0);
            settle(drawer);
            // The item name is passed as the failure message, so a failure names the item that
            // broke.
            assertEquals(item[0], item[1], next());
            assertFalse(item[0], drawer.isDrawerOpen(GravityCompat.START));
        }

        // Registers a fake activity with an ACTION_SENDTO mailto filter, so that report_us, which
        // started nothing above, now finds a mail app and starts it.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        nav.getMenu().performIdentifierAction(R.id.report_us, 0);
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals("mailto:", email.getDataString());
        assertEquals("support@books.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject carries the package name in brackets.
        assertEquals("About Books Reader(islamicbooks.tafsiribnkathir.english)", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void optionsMenuItems() {
        // clickMenuItem sends the item to the options menu handler as if it had been tapped.
        shadowOf(home).clickMenuItem(R.id.settings);
        assertEquals(Settings.class.getName(), next());
        shadowOf(home).clickMenuItem(R.id.bookmarks);
        assertEquals(BookmarkedActivity.class.getName(), next());
        shadowOf(home).clickMenuItem(R.id.video);
        // The video item is expected to start nothing.
        assertNull(next());

        // more_apps shares the app's store link as plain text instead of opening a page.
        shadowOf(home).clickMenuItem(R.id.more_apps);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=islamicbooks.tafsiribnkathir.english", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(home).clickMenuItem(R.id.rate);
        SweetAlertDialog rate = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.rate_description), rate.getTitleText());
        // Confirming the rate dialog opens the store link.
        click(rate, cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals(STORE, next());
    }

    @Test
    public void backClosesDrawerThenAsksToExit() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The first back press only closes the open drawer, with no dialog.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // Each later back press shows the exit dialog. Its neutral button opens the store, cancel
        // does nothing and keeps the activity, and confirm exits.
        home.onBackPressed();
        SweetAlertDialog exit = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit from the app?", exit.getTitleText());
        click(exit, cn.pedant.SweetAlert.R.id.neutral_button);
        assertEquals(STORE, next());

        home.onBackPressed();
        exit = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        click(exit, cn.pedant.SweetAlert.R.id.cancel_button);
        assertNull(next());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        exit = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // status starts at -1, so reading 0 afterwards proves checkExit ran with exit code 0.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission lets every other check pass, including the
            // setSecurityManager(null) call in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops the JVM from really exiting; the exception is caught below.
                throw new SecurityException("exit");
            }
        });
        try {
            click(exit, cn.pedant.SweetAlert.R.id.confirm_button);
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            // Removed in finally, so the rest of the run works without it.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        // An ACTION_MAIN intent is started before the exit, and the activity is finishing.
        assertEquals(Intent.ACTION_MAIN, next());
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // With AppUpdater told of version 1.1, the new activity must show a forced update dialog:
        // only the positive button shown, and not cancelable.
        AppUpdater.setLatestVersion("1.1");
        try {
            home = Robolectric.setupActivity(HomeActivity.class);
        } finally {
            // Reset in finally because the setting is static; startShowsBooksAndSetsDailyAlarm
            // expects no dialog.
            AppUpdater.setLatestVersion(null);
        }
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update now", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, next());
    }

    @Test
    public void reviewFailsAndFallbackDialogShows() {
        // Calls showRateApp directly. Under Robolectric the in-app review fails, so the fallback
        // AlertDialog is expected, with its title, message and three button labels taken from the
        // string resources.
        home.showRateApp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.rate_app_title), title.getText().toString());
        assertEquals(home.getString(R.string.rate_app_message), message.getText().toString());
        assertEquals(home.getString(R.string.rate_btn_pos), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(home.getString(R.string.rate_btn_neg), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(home.getString(R.string.rate_btn_nut), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }
}
