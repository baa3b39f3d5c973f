/*
 * Shows the app's main screen: a scrolling list of tafsir entries, a download progress bar, a
 * "last read" button, a navigation drawer and ads. Tapping a row copies that entry into static
 * fields of GlobalVariable. It then opens PdfReaderActivity, after an interstitial ad when online,
 * or opens a store page for the two link rows. Download progress arrives as local broadcasts and
 * redraws the bar. Other screens, store pages, sharing and email are reached from the drawer and
 * options menu. Each launch also reschedules a daily alarm to MyReceiver and runs an update check,
 * which onResume repeats.
 */
package com.soldavex.booksapp.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.soldavex.booksapp.activities.informations.AboutUs;
import com.soldavex.booksapp.activities.informations.BookmarkedActivity;
import com.soldavex.booksapp.activities.informations.Copyright;
import com.soldavex.booksapp.activities.informations.Settings;
import com.soldavex.booksapp.adapters.BooksAdapter;
import com.soldavex.booksapp.database.database.DatabaseClass;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.global.Helper;
import com.soldavex.booksapp.models.BookModel;
import com.soldavex.booksapp.services.DownloadService;
import com.soldavex.booksapp.services.MyReceiver;
import com.soldavex.booksapp.services.models.Download;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import islamicbooks.tafsiribnkathir.english.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the drawer's item listener so that navigation drawer taps arrive in
 * onNavigationItemSelected, which onCreate registers on the NavigationView.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so that result is
     * recognised as the answer to this activity's storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    public static final String PROGRESS_UPDATE = "progress_update";
    /**
     * Overwritten with the application package name each time a rating action runs, then
     * concatenated into the store URIs built next to it.
     */
    public static String PACKAGE_NAME;
    /**
     * Shows GlobalVariable.BOOK_NAME inside the download bar while a download is reported as
     * running.
     */
    TextView downloadBookName;
    /**
     * Set to this in onCreate; isFilePresent() reads the external files directory through it, so
     * that check depends on onCreate having run first.
     */
    Context context;
    /**
     * The download bar: shown in onCreate while GlobalVariable.isIntentServiceRunning is true, and
     * hidden by the receiver once a broadcast reports progress 100.
     */
    LinearLayout downloadLayout;
    /**
     * Clickable "last read" area; handleFab attaches the listener that reopens the saved book and
     * page.
     */
    LinearLayout lastReadFab;
    /**
     * Filled by broadcastReceiver from the reported file size, scaled against a fixed total of 10.
     */
    ProgressBar mProgressBar;
    TextView mProgressText;
    /**
     * Database handle used only by the rewarded-ad callback, to update a stored row keyed by the
     * numeric book id.
     */
    DatabaseClass db;

    /**
     * The list of entries; handleFab also watches its scroll offsets to show or hide the button
     * label.
     */
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the first adapter built in onCreate.
     */
    private BooksAdapter mAdapter;
    /**
     * Interstitial loaded in onCreate and shown by showPDF before the reader opens; its listener
     * issues a new load after most events, so a fresh ad is pending for the next tap.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    BooksAdapter.OnItemClickListener itemClickListener;
    /**
     * Replaced by a new instance on every loadRewardAds() call and cleared to null once its ad is
     * shown.
     */
    private RewardedAd rewardedAd;
    /**
     * Text label of the last-read button; it is hidden while the list moves down and shown again
     * otherwise.
     */
    private TextView fabText;

    /**
     * Builds the whole screen in a fixed order: layout and toolbar, theme, alarm and update check,
     * view lookups, progress receiver, the list, ads, the button handlers and finally the drawer.
     * The view fields must be assigned before registerReceiver and handleFab, because their
     * callbacks write to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_drawer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Kept as a field so isFilePresent() can reach getExternalFilesDir without a parameter.
        context = this;

        // Applies the stored night-mode choice app-wide before the rest of the screen is built.
        setThemeMode();
        // Cancels and re-creates the daily alarm on every launch, so repeated launches still leave
        // a single schedule instead of adding new ones.
        fireNotification();
        showUpdateVersionMessage();

        lastReadFab = findViewById(R.id.fab_full_btn);
        fabText = findViewById(R.id.chat_fab_text);
        mProgressBar = findViewById(R.id.progress);
        mProgressText = findViewById(R.id.progress_text);
        downloadBookName = findViewById(R.id.book_name);
        downloadLayout = findViewById(R.id.download_bar);

        // The receiver is registered before the running-download flag is read, so progress
        // broadcasts sent from now on reach the bar; onDestroy removes it.
        registerReceiver();
        // The flag lives in static shared state and outlives this activity, so a download started
        // from an earlier instance still shows its bar and book name here.
        if (GlobalVariable.isIntentServiceRunning) {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadBookName.setText(GlobalVariable.BOOK_NAME);
        } else {
            downloadLayout.setVisibility(View.GONE);
        }
        // recyclerview part
        recyclerView = findViewById(R.id.recycler_view);
        // false tells the RecyclerView that its size may change with its content, so it measures
        // itself again when the content changes.
        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The entries are hard-coded in display order. The click handler reads only book_name,
        // book_url, book_id and book_tag from them. Ids are not unique: two rows carry id "2", and
        // the two trailing link rows both carry "0".
        ArrayList<BookModel> list = new ArrayList<>();

        list.add(new BookModel("1", "Al Fatiha", "uc?export=download&id=180Iv7vrM5D6uVe9xQ5jUqskf3T4NlW6S", "ٱلْفَاتِحَة", "The Opening", "Makki", "7", "1", "zero"));
        // Both rows with id "2" share the same download path and differ only in display name and
        // tag, so they map to different BOOK_NAME values and therefore to different local file
        // names.
        list.add(new BookModel("2", "Al Baqarah:1", "uc?export=download&id=13DxVcfzY-wuYFHez72ouwuHsMmjtGTpC", "ٱلْبَقَرَة", "The Cow", "Madani", "286", "1", "one"));
        list.add(new BookModel("2", "Al Baqarah:2", "uc?export=download&id=13DxVcfzY-wuYFHez72ouwuHsMmjtGTpC", "ٱلْبَقَرَة", "The Cow", "Madani", "286", "1", "two"));
        list.add(new BookModel("3", "Aal E-Imran", "uc?export=download&id=1tLSIq2VJZxFfe9LGENk3xVd7TD1FzLsF", "آلِ عِمْرَان", "The Family Of Imran", "Madani", "200", "3", "three"));
        list.add(new BookModel("4", "An Nisa", "uc?export=download&id=1sNbeIXwKaJLUb09W9m4Zbc74hJ1akfis", "ٱلنِّسَاء", "Women", "Madani", "176", "4", "four"));
        list.add(new BookModel("5", "Al Mai'dah", "uc?export=download&id=12jE1BT9Z8GMxC0ky1IvPlzk6J-LCAgiw", "ٱلْمَائِدَة", "The Food", "Madani", "120", "6", "five"));
        list.add(new BookModel("6", "Al An'am", "uc?export=download&id=1Rp5FuxJWseYhXe7B-lv8qTejBiDC0JmA", "ٱلْأَنْعَام", "The Cattle", "Makki", "165", "7", "six"));
        list.add(new BookModel("7", "Al Araf", "uc?export=download&id=183TFrn1YuFDV837KNtP1rABsPRk3_Y2b", "ٱلْأَعْرَاف", "The Elevated Places", "Makki", "206", "8", "seven"));
        list.add(new BookModel("8", "Al Anfal", "uc?export=download&id=1doVTfyW8Q_h502aRQWZNm5Dk_vNWQLU2", "ٱلْأَنْفَال", "The Spoils Of War", "Madani", "75", "9", "eight"));
        list.add(new BookModel("9", "At Tawbah", "uc?export=download&id=1piknooViMRwxIzMzTKjAb8OLOSQPNhD7", "ٱلتَّوْبَة", "Repentance", "Madani", "129", "10", "nine"));
        list.add(new BookModel("10", "Yunus", "uc?export=download&id=1m_CS52M4wz0HTYT0BJnnzmJfv3afXlqI", "يُونُس", "Jonah", "Makki", "109", "11", "ten"));
        list.add(new BookModel("11", "Hud", "uc?export=download&id=1UFV4OPkL0sYuTtvHt5sjOQm1doIb6KSg", "هُود", "Hud", "Makki", "123", "11", "eleven"));
        list.add(new BookModel("12", "Yusuf", "uc?export=download&id=12p6ySdnC5c1XT9UJy6EDDHZEO-BUuh83", "يُوسُف", "Joseph", "Makki", "111", "12", "twelve"));
        list.add(new BookModel("13", "Ar Rad", "uc?export=download&id=1nNY5yj1irNL3Dy_w9erLqm2szCNI3FSu", "ٱلرَّعْد", "The Thunder", "Madani", "43", "13", "thirteen"));
        list.add(new BookModel("14", "Ibrahim", "uc?export=download&id=1vMGTyS8FqA5uQvNQLx1Gm8KTvZZW2mno", "إِبْرَاهِيم", "Abraham", "Madani", "52", "13", "fourteen"));
        list.add(new BookModel("15", "Al Hizr", "uc?export=download&id=1atSKMNJxYNNt6BzztHl-NvKeTTGuCWC7", "ٱلْحِجْر", "The Rock", "Makki", "99", "14", "fifteen"));
        list.add(new BookModel("16", "An Nahl", "uc?export=download&id=1Ov4XmnoTCUdWFjzM_QnzPn3K-FiNAZ73", "ٱلنَّحْل", "The Bee", "Makki", "", "14", "sixteen"));
        list.add(new BookModel("17", "Al Isra(Bani Israil)", "uc?export=download&id=1Rq0SksnZs5ag4kx5tLbWqTu1CDCRVIlr", "ٱلْإِسْرَاء", "The Night Journey", "Makki", "128", "15", "seventeen"));
        list.add(new BookModel("18", "Al Kahaf", "uc?export=download&id=1iTaP2sZv6kY9Ikq7Q80J5cW7efb-CzUS", "ٱلْكَهْف", "The Cave", "Makki", "111", "15", "eighteen"));
        list.add(new BookModel("19", "Maryam", "uc?export=download&id=1625T8m-aVJ1R9vB8aYX8fdw4kLSON6Jz", "مَرْيَم", "Mary", "Makki", "98", "16", "nineteen"));
        list.add(new BookModel("20", "Ta'Ha", "uc?export=download&id=1PZ6APTOR6v6pb2Q-I0jkN3Bnr20Ut2Ju", "طه", "Ta Ha", "Makki", "135", "16", "tweenty"));
        list.add(new BookModel("21", "Al Ambia", "uc?export=download&id=13c7EnP8AFXjubzjXIQfhLuQWdbxt0lUH", "ٱلْأَنْبِيَاء", "The Prophets", "Madani", "112", "17", "tweentyone"));
        list.add(new BookModel("22", "Al Hajj", "uc?export=download&id=1CGwTdQ4ynhXp52pZI4BFXxiNqgSKim5g", "ٱلْحَجّ", "The Pilgrimage", "Madani", "78", "17", "tweentytwo"));
        list.add(new BookModel("23", "Al Mu'minun", "uc?export=download&id=1nmsvxt5gxB9QcRijofd9vtPyNTHEE1CU", "ٱلْمُؤْمِنُون", "The Believers", "Madani", "118", "18", "tweentythree"));
        list.add(new BookModel("24", "An Nur", "uc?export=download&id=1MuNLjryGF18aB3onVosbwQzxxNXRDdCn", "ٱلنُّور", "The Light", "Madani", "64", "18", "tweentyfour"));
        list.add(new BookModel("25", "Al Furqan", "uc?export=download&id=1BgbcAIhmc-NcFeY1l5-myrP7u4Is4FZh", "ٱلْفُرْقَان", "The Criterion", "Makki", "77", "18", "tweentyfive"));
        list.add(new BookModel("26", "Ash Shura", "uc?export=download&id=1nwlZxd031sCXVBhx8Ar6_yOtdMOLv_mT", "ٱلشُّعَرَاء", "The Poets", "Makki", "227", "19", "tweentysix"));
        list.add(new BookModel("27", "An Naml", "uc?export=download&id=1k3WFjfGveO-dJBqpXU3U1hKj70WWC8AM", "ٱلنَّمْل", "The Ant", "Makki", "93", "19", "tweentyseven"));
        list.add(new BookModel("28", "Al Qasas", "uc?export=download&id=14BL-XAf8j3J5132NeUiurGgrerKYR0CK", "ٱلْقَصَص", "The Narrative", "Makki", "88", "20", "tweentyeight"));
        list.add(new BookModel("29", "Al Ankabut", "uc?export=download&id=1SMznkoxICH57TmkPJ-ixItvUZT0oe_xa", "ٱلْعَنْكَبُوت", "The Spider", "Madani", "69", "20", "tweentynine"));
        list.add(new BookModel("30", "Ar Rum", "uc?export=download&id=1Atw4ifJioY6JV2i-uRRhyj5VZmYS9tN-", "ٱلرُّوم", "The Romans", "Madani", "60", "21", "thirty"));
        list.add(new BookModel("31", "Luqman", "uc?export=download&id=1y2UZxll6RK9v4mClD-Z1ediIwsB8minp", "لُقْمَان", "Lukman", "Makki", "34", "21", "thirtyone"));
        list.add(new BookModel("32", "As Sajdah", "uc?export=download&id=1I-mHY-UbF_u8GSnYuyvu_WBdwfL34XMb", "ٱلسَّجْدَة", "The Adoration", "Madani", "30", "21", "thirtytwo"));
        list.add(new BookModel("33", "Al Ahzab", "uc?export=download&id=1B_cIGzVQs8ZVi0htdUzPqjR0S9EGT0NT", "ٱلْأَحْزَاب", "The Allies", "Madani", "73", "21", "thirtythree"));
        list.add(new BookModel("34", "Saba", "uc?export=download&id=10snnH5I3a8QHu79vi7b1VMZHEtXBQZx_", "سَبَأ", "Sheba", "Makki", "54", "22", "thirtyfour"));
        list.add(new BookModel("35", "Fatir", "uc?export=download&id=1DGdLUlQL98FJcPxAKwGxj6YVr3pfPdO1", "فَاطِر", "The Creator", "Makki", "45", "22", "thirtyfive"));
        list.add(new BookModel("36", "Ya-Seen", "uc?export=download&id=1xMjTMURgAVvSyZ5qhEM2FKk_Sc0sqObD", "يس", "Ya Sin", "Makki", "83", "22", "thirtysix"));
        list.add(new BookModel("37", "As Saffat", "uc?export=download&id=1kwAHEKBu637gJujHURSfdCSQuLYvn4eO", "ٱلصَّافَّات", "The Rangers", "Makki", "182", "23", "thirtyseven"));
        list.add(new BookModel("38", "As Sa'd", "uc?export=download&id=1hfIpp5dWo3ZSeNNsfG7gGvVg6omdVfRt", "ص", "Saad", "Makki", "88", "23", "thirtyeight"));
        list.add(new BookModel("39", "Az Zumar", "uc?export=download&id=1IsTIJZBELGDe2QZmkwQv_vH3bCoWuEfP", "ٱلزُّمَر", "The Companies", "Makki", "75", "23", "thirtynine"));
        list.add(new BookModel("40", "Al Mu'min/Gafir", "uc?export=download&id=1Lbz_9w3QEHh6vuEL879pL1pILOfm3fNP", "غَافِر", "The Forgiving One", "Makki", "85", "24", "fourty"));
        list.add(new BookModel("41", "Fussilat", "uc?export=download&id=1GweugzXV-S6QZpPvMGNFZAuVF7YgS0Hj", "فُصِّلَت", "Revelations Well Expounded", "Makki", "54", "24", "fourtyone"));
        list.add(new BookModel("42", "Ash Shura", "uc?export=download&id=1zToclOXDrpueeKGWlqbUIcmmncbRLrFS", "\u0671\u0644\u0634\u064f\u0651\u0648\u0631\u0649\u0670", "The Counsel", "Makki", "53", "25", "fourtytwo"));
        list.add(new BookModel("43", "Az Zukhruf", "uc?export=download&id=1zlg2j6QIMTQz9YvOGy4u5eDUxR39WCwm", "ٱلْزُّخْرُف", "The Embellishment", "Makki", "89", "25", "fourtythree"));
        list.add(new BookModel("44", "Ad Dukhan", "uc?export=download&id=1npjyfFtCi-6L4qQvkt5cFFfP6xzHpJdB", "ٱلدُّخَان", "The Evident Smoke", "Makki", "59", "25", "fourtyfour"));
        list.add(new BookModel("45", "Al Jathiya", "uc?export=download&id=13fI1oHgCQqEXGP20LkfpskMCtwyUs9Ia", "ٱلْجَاثِيَة", "The Kneeling", "Makki", "37", "25", "fourtyfive"));
        list.add(new BookModel("46", "Al Ahqaf", "uc?export=download&id=13fI1oHgCQqEXGP20LkfpskMCtwyUs9Ia", "ٱلْأَحْقَاف", "The Sandhills", "Makki", "35", "26", "fourtysix"));
        list.add(new BookModel("47", "Muhammad", "uc?export=download&id=1DhFEn9hzC5m31bCwx3RWlPgN-basLC82", "مُحَمَّد", "Muhammad", "Madani", "38", "26", "fourtyseven"));
        list.add(new BookModel("48", "Al Fath", "uc?export=download&id=18ht36bJSeRqwCom7uWImLV19p9fQQoj4", "ٱلْفَتْح", "The Victory", "Madani", "29", "26", "fourtyeight"));
        list.add(new BookModel("49", "Al Hujurat", "uc?export=download&id=1gNPoIBfwOmzDG3Z3f0aveYvZCmPHzFfI", "ٱلْحُجُرَات", "The Chambers", "Madani", "18", "26", "fourtynine"));
        list.add(new BookModel("50", "Qaf", "uc?export=download&id=1X3Ls8B1rLBC2PA6B_xaDt2mZ6VWHaO1r", "ق", "Qaf", "Makki", "45", "26", "fifty"));
        list.add(new BookModel("51", "Az Zariat", "uc?export=download&id=1hW4ChysFmVRrZ3W_lPjul1gvcFecyaib", "ٱلذَّارِيَات", "The Scatterers", "Makki", "6", "26", "fiftyone"));
        list.add(new BookModel("52", "At'Tur", "uc?export=download&id=1BNasjsGE63HSISgGTHZE5sWJ8yqsum4q", "ٱلطُّور", "The Mountain", "Madani", "\u09ea\u09ef", "27", "fiftytwo"));
        list.add(new BookModel("53", "An Nazm", "uc?export=download&id=1bqH0i2xKV5_WphGBbEgUG2Ysi2AwXOD9", "ٱلنَّجْم", "The Star", "Makki", "62", "27", "fiftythree"));
        list.add(new BookModel("54", "Al Qamar", "uc?export=download&id=1I08sbMqjcrxFCEIw-OYGn4sClp-xd7Xi", "ٱلْقَمَر", "The Moon", "Makki", "55", "27", "fiftyfour"));
        list.add(new BookModel("55", "Ar Rahman", "uc?export=download&id=19QySaimsX3lzW_OTnKgzcidoste7njwo", "ٱلرَّحْمَٰن", "The Merciful", "Madani", "78", "27", "fiftyfive"));
        list.add(new BookModel("56", "Al Waqiah", "uc?export=download&id=1K4hMWI6Fw4J_fbO3Pl5TnPWfDQ8sEGPP", "ٱلْوَاقِعَة", "That Which is Coming", "Makki", "96", "27", "fiftysix"));
        list.add(new BookModel("57", "Al Hadid", "uc?export=download&id=1O_P8gd-5sxUOZAmmENFX2QrRSs2kwEpZ", "ٱلْحَدِيد", "The Iron", "Madani", "29", "27", "fiftyseven"));
        list.add(new BookModel("58", "Al Mujadalah", "uc?export=download&id=1fv-9Ab-H3VWcqefKj-2JMF0ACJeI0EN7", "ٱلْمُجَادِلَة", "She Who Pleaded", "Madani", "22", "28", "fiftyeight"));
        list.add(new BookModel("59", "Al Hasr", "uc?export=download&id=1gNYFg1CtjF6ayik46imSKwxIkgtvz3Gc", "ٱلْحَشْر", "The Exile", "Madani", "24", "28", "fiftynine"));
        list.add(new BookModel("60", "Al Mumtahina", "uc?export=download&id=1Zpgk87YLFxocROtKr-wqitxQnR2QQZDx", "ٱلْمُمْتَحَنَة", "She Who is Tested", "Madani", "13", "28", "sixty"));
        list.add(new BookModel("61", "As Saf", "uc?export=download&id=1y7SIovocLgvxgtGyvDH41gLFaNjbRw4d", "ٱلصَّفّ", "The Ranks", "Madani", "14", "28", "sixtyone"));
        list.add(new BookModel("62", "Al Jumu'ah", "uc?export=download&id=1MKtxjGRHy2WLkWB670Zd1Ka52BqbAihO", "ٱلْجُمُعَة", "The Day of Congregation", "Madani", "11", "28", "sixtytwo"));
        list.add(new BookModel("63", "Al Munafiqun", "uc?export=download&id=1WRi_jXJXOsmtzmDCD7IWzXvZAzxLFXY5", "ٱلْمُنَافِقُون", "The Hypocrites", "Madani", "11", "28", "sixtythree"));
        list.add(new BookModel("64", "At Taghabun", "uc?export=download&id=10KzSd_fYmZSiR6TAGxGis9idnRTItqQB", "ٱلتَّغَابُن", "The Cheating", "Madani", "18", "28", "sixtyfour"));
        list.add(new BookModel("65", "At Talaq", "uc?export=download&id=1HTepWq1o_5vteb-LSjXG9qnunlnw3-I6", "ٱلطَّلَاق", "The Divorce", "Madani", "12", "28", "sixtyfive"));
        list.add(new BookModel("66", "At Tahrim", "uc?export=download&id=1IW1n4e9Dt6Jx9HgkixJqgEM5TVUlwOfR", "ٱلتَّحْرِيم", "The Prohibition", "Madani", "12", "29", "sixtysix"));
        list.add(new BookModel("67", "Al Mulk", "uc?export=download&id=170kZjVs8-UlMhIfc95bwmg-m4K7rPG3F", "ٱلْمُلْك", "The Kingdom", "Makka", "30", "29", "sixtyseven"));
        list.add(new BookModel("68", "Al Qalam", "uc?export=download&id=1VPvayWZortx3qonQHPxKVEBWPjsg2SMJ", "ٱلْقَلَم", "The Pen", "Makka", "52", "29", "sixtyeight"));
        list.add(new BookModel("69", "Al Haqqah", "uc?export=download&id=1-xx5If9K48OfjFHLCSIaTdi09BfFJ4jL", "ٱلْحَاقَّة", "The Inevitable", "Makka", "52", "29", "sixtynine"));
        list.add(new BookModel("70", "Al Ma'arij", "uc?export=download&id=16KSdarUSn0wFoBgS1sP4ZGc3XJ-m2CMZ", "ٱلْمَعَارِج", "The Ladders", "Makka", "44", "29", "seventy"));
        list.add(new BookModel("71", "Nuh", "uc?export=download&id=1gmuHhPIN0Zy3Yks-mxZ9m1N7KXHArxen", "نُوح", "Noah", "Makka", "28", "29", "seventyone"));
        list.add(new BookModel("72", "Jin", "uc?export=download&id=1Ioiy4dFSmMButoTymAbqMJHY035LkzIE", "ٱلْجِنّ", "The Jinn", "Makka", "28", "29", "seventytwo"));
        list.add(new BookModel("73", "Al Mujammil", "uc?export=download&id=1vgerztAI6Ni2xNYoGThWP_WG6cgjKlh-", "ٱلْمُزَّمِّل", "The Mantled One", "Makka", "20", "29", "seventythree"));
        list.add(new BookModel("74", "Al Muddaththir", "uc?export=download&id=1kKakqjQLBMUS7UDfKYZSYpc4jOhZcCoG", "ٱلْمُدَّثِّر", "The Clothed One", "Makka", "56", "29", "seventyfour"));
        list.add(new BookModel("75", "Al Qiyamah", "uc?export=download&id=182s3YQ7-2Ilguw3pRQAtQ9Td5lQpRKgx", "ٱلْقِيَامَة", "The Resurrection", "Makka", "40", "29", "seventyfive"));
        list.add(new BookModel("76", "Al Insan", "uc?export=download&id=1bcT4XhOMs3eh800v-0VxQN7WmhBN98Sb", "ٱلْإِنْسَان", "The Man", "Madani", "31", "29", "seventysix"));
        list.add(new BookModel("77", "Al Mursalat", "uc?export=download&id=10kApaxdTPZxhtix0eT1XGv_msspK0iKK", "المرسلات", "The Emissaries", "Makki", "50", "30", "seventyseven"));
        list.add(new BookModel("78", "An Naba", "uc?export=download&id=1_ooeDh-zK7kXz_abjvqzaaRBzPHExTJ6", "ٱلنَّبَأ", "The Tidings", "Makki", "40", "30", "seventyeight"));
        list.add(new BookModel("79", "An Naziat", "uc?export=download&id=1HfbamHvP-VTptS1Sq4DREXEw48BCE5yl", "ٱلنَّازِعَات", "Those Who Pull Out", "Makki", "46", "30", "seventynine"));
        list.add(new BookModel("80", "Abasa", "uc?export=download&id=1zG3I25omDnFwTrsSAr4ztHubOqWgm6I6", "عَبَسَ", "He Frowned", "Makki", "42", "30", "eighty"));
        list.add(new BookModel("81", "At Takqir", "uc?export=download&id=13-GwlWWiTkWHWigcAdG_uFKoq945CttM", "ٱلتَّكْوِير", "The Cessation", "Makki", "29", "30", "eightyone"));
        list.add(new BookModel("82", "Al Infitar", "uc?export=download&id=1VWsJnmeKRMpIx7rHPjG3Avow-Od9x_Q8", "ٱلْإِنْفِطَار", "The Cleaving Asunder", "Makki", "19", "30", "eightytwo"));
        list.add(new BookModel("83", "Al Mutaffifin", "uc?export=download&id=10nam_9On5Sei9u6Aw_2I_U3pXgGDc3P8", "ٱلْمُطَفِّفِين", "The Defrauders", "Makki", "36", "30", "eightythree"));
        list.add(new BookModel("84", "Al Inshiqaq", "uc?export=download&id=1i-HtWzzXOeHhSogPrTwvvmWmdBb0JZQN", "ٱلْإِنْشِقَاق", "The Rending", "Makki", "25", "30", "eightyfour"));
        list.add(new BookModel("85", "Al Buruj", "uc?export=download&id=1Yu17ePmvlglLcIiyPf-FMKbMHZpoXWj6", "ٱلْبُرُوج", "the Constellations", "Makki", "22", "30", "eightyfive"));
        list.add(new BookModel("86", "At Tariq", "uc?export=download&id=1_likxpt8mg8xeP02NQKGPSOivNJIvHtb", "ٱلطَّارِق", "The Night-Comer", "Makki", "17", "30", "eightysix"));
        list.add(new BookModel("87", "Al A'la", "uc?export=download&id=1DecnHgITkp2LCGrqJ2KVVn-AWrVUQKU2", "ٱلْأَعْلَىٰ", "The Most High", "Makki", "19", "30", "eightyseven"));
        list.add(new BookModel("88", "Al Ghashiyah", "uc?export=download&id=1R-vkWH45lod93nfEOlwIlngOuulOaz4X", "ٱلْغَاشِيَة", "The Overwhelming Calamity", "Makki", "26", "30", "eightyeight"));
        list.add(new BookModel("89", "Al Fajr", "uc?export=download&id=1HXly8Uq8h9f6R1CZA1pCSJZ_PVdXwCFO", "ٱلْفَجْر", "The Dawn", "Makki", "30", "30", "eightynine"));
        list.add(new BookModel("90", "Al Balad", "uc?export=download&id=10t3-ELUV4kgUVYR9lbr3KAwDINocftYs", "ٱلْبَلَد", "The City", "Makki", "20", "30", "ninety"));
        list.add(new BookModel("91", "Ash Shams", "uc?export=download&id=1eBqBTjMmsmRsPNqAiKQa7whmfHEnUp1o", "ٱلشَّمْس", "The Sun", "Makki", "15", "30", "ninetyone"));
        list.add(new BookModel("92", "Al Layl", "uc?export=download&id=1NT6JmNKw_iYv4dZ5oR1_VjyFUOby6vsX", "ٱللَّيْل", "The Night", "Makki", "21", "30", "ninetytwo"));
        list.add(new BookModel("93", "Ad Duhaa", "uc?export=download&id=1Q3gFiu4XHNVx99-CTIs8kmkXt_arDF_H", "ٱلضُّحَىٰ", "The Early Hours", "Makki", "11", "30", "ninetythree"));
        list.add(new BookModel("94", "Al Inshirah(Al Sharh)", "uc?export=download&id=1g2VHR33AMPfW5mQ3lZRG9vdgw5YpY3jD", "ٱلشَّرْح", "The Expansion", "Makki", "8", "30", "ninetyfour"));
        list.add(new BookModel("95", "At'tin", "uc?export=download&id=1sszt-LU-OoRBEFbu4jt0Y13lGYBJDglb", "ٱلتِّين", "The Fig", "Makki", "8", "30", "ninetyfive"));
        list.add(new BookModel("96", "Al Alaq", "uc?export=download&id=1es6V0_k8KSJeZmtlaVDWMxBJZkotLu_V", "ٱلْعَلَق", "The Clot", "Makki", "19", "30", "ninetysix"));
        list.add(new BookModel("97", "Al Qadr", "uc?export=download&id=1JVpgeJ2wLQBDYg3aItOfo2AqdPDOT0ID", "ٱلْقَدْر", "The Majesty", "Makki", "5", "30", "ninetyseven"));
        list.add(new BookModel("98", "Al Bayyinah", "uc?export=download&id=1ZNPVsRE_c1Kc52ejfsS_8fs42OEF6RU8", "ٱلْبَيِّنَة", "The Proof", "Madani", "8", "30", "ninetyeight"));
        list.add(new BookModel("99", "Al Zalzalah", "uc?export=download&id=1UDzIUSHTEPg2tZMFNRC-Me9sJ4rmCEJO", "ٱلزَّلْزَلَة", "The Shaking", "Madani", "8", "30", "ninetynine"));
        list.add(new BookModel("100", "Al Adiyat", "uc?export=download&id=1PsnJugOQd_U9XpRis52r4xToGOcoF2fO", "ٱلْعَادِيَات", "The Assaulters", "Makki", "11", "30", "hundred"));
        list.add(new BookModel("101", "Al Qariyah", "uc?export=download&id=1-VOic3nKP4BVQd9UHgn_PtVOBMy-63eO", "ٱلْقَارِعَة", "The Terrible Calamity", "Makki", "11", "30", "onehundredone"));
        list.add(new BookModel("102", "At Taqasur", "uc?export=download&id=1dBOk1DuZOu5UWlqtHi7DF-XL823cq493", "ٱلتَّكَاثُر", "Worldly Gain", "Makki", "8", "30", "onehundredtwo"));
        list.add(new BookModel("103", "Al Asr", "uc?export=download&id=1_EOcRv7-oaOuowzZSy8xMfiVDkCNdrrL", "ٱلْعَصْر", "Time", "Makki", "3", "30", "onehundredthree"));
        list.add(new BookModel("104", "Al Humajah", "uc?export=download&id=1MJQ2I0KspR-FaYFJpewYIG_WBdgpJGGG", "ٱلْهُمَزَة", "The Slanderer", "Makki", "9", "30", "onehundredfour"));
        list.add(new BookModel("105", "Al Fil", "uc?export=download&id=1uWugcGO2Qdx4Ymkl8-3Cg1QFDLbQsyS4", "ٱلْفِيل", "The Elephant", "Makki", "5", "30", "onehundredfive"));
        list.add(new BookModel("106", "Quraysh", "uc?export=download&id=1szZtSuLKe4pVbnnZE-qyKUY8y8UC40ya", "قُرَيْش", "The Quraish", "Makki", "4", "30", "onehundredsix"));
        list.add(new BookModel("107", "Al Ma'un", "uc?export=download&id=1qIlOf1yAeF8c4t0zsGKja9RVG62Qlxme", "ٱلْمَاعُون", "The Daily Necessaries", "Makki", "7", "30", "onehundredseven"));
        list.add(new BookModel("108", "Al Kawthar", "uc?export=download&id=1voy33V4aETuiyqQuhveKooNR7KAPQOJ4", "ٱلْكَوْثَر", "Abundance", "Makki", "3", "30", "onehundredeight"));
        list.add(new BookModel("109", "Al Kafirun", "uc?export=download&id=1dmy2-7s7F5aMwG4IziCMpAdS6fwWjEZA", "ٱلْكَافِرُون", "The Unbelievers", "Makki", "6", "30", "onehundrednine"));
        list.add(new BookModel("110", "An Nasr", "uc?export=download&id=17RIJ28nbL5pZdxYTCWwWawLdfX_BnwS-", "ٱلنَّصْر", "The Help", "Madani", "3", "30", "onehundredten"));
        list.add(new BookModel("111", "Lahab(Al Masad)", "uc?export=download&id=1qOhWg3JPqFg5Uwyf_3JtC1erMjEOWp99", "ٱلْمَسَد", "The Palm Fibre", "Makki", "5", "30", "onehundredeleven"));
        list.add(new BookModel("112", "Al Ikhlas", "uc?export=download&id=1OvzrOyrJ7P5Dx29N1lODn-QEAfbHuGs8", "ٱلْإِخْلَاص", "The Unity", "Makki", "4", "30", "onehundredtwelve"));
        // This row and the next share display name, download path and tag, so both produce
        // BOOK_NAME = BASE_BOOK_NAME + "Al Falaq & An Nas" and point to the same file, although
        // their ids differ (113 and 114).
        list.add(new BookModel("113", "Al Falaq & An Nas", "uc?export=download&id=176rY87Zga1q8PRj4lPcQzhp3q7E0mOmV", "ٱلْفَلَق", "The Daybreak", "Makki", "5", "30", "onehundredthirteenfourteen"));
        list.add(new BookModel("114", "Al Falaq & An Nas", "uc?export=download&id=176rY87Zga1q8PRj4lPcQzhp3q7E0mOmV", "ٱلنَّاس", "The Men", "Makki", "6", "30", "onehundredthirteenfourteen"));

        // The two trailing rows use an eight-argument constructor with an empty-URL constant. They
        // are not books: the click handler spots them by their prefixed name and opens a developer
        // page on the store instead of a PDF.
        list.add(new BookModel("0", GlobalVariable.MORE_ISLAMIC_APPS, GlobalVariable.EMPTY_URL, "", "", "", "", ""));
        list.add(new BookModel("0", GlobalVariable.MORE_ISLAMIC_APPS2, GlobalVariable.EMPTY_URL, "", "", "", "", ""));

        mAdapter = new BooksAdapter(list, itemClickListener);
        recyclerView.setAdapter(mAdapter);


        // This adapter replaces the one set just above and is the one actually displayed. Its
        // listener publishes the chosen row through GlobalVariable static fields rather than
        // Intent extras, and the reader is later started with no extras, so these assignments must
        // finish before any startActivity call below.
        recyclerView.setAdapter(new BooksAdapter(list, (bookModel, position) -> {
            // BOOK_NAME is the row name with BASE_BOOK_NAME in front; for the first row that is
            // BASE_BOOK_NAME + "Al Fatiha", the same form used as the default by the last-read
            // button and turned into a file name by isFilePresent() by adding ".pdf".
            GlobalVariable.BOOK_NAME = GlobalVariable.BASE_BOOK_NAME + bookModel.book_name;
            GlobalVariable.BOOK_URL = bookModel.book_url;
            GlobalVariable.BOOK_ID = bookModel.book_id;
            GlobalVariable.toolbarTitle = bookModel.book_name;
            GlobalVariable.bookModel = bookModel;
            GlobalVariable.BOOK_TAG = bookModel.book_tag;


            // Link rows are recognised by comparing the prefixed name with the two constants, so
            // any numbered row whose display name equalled one of them would be routed to the
            // store page as well.
            if (GlobalVariable.BOOK_NAME.equals(GlobalVariable.BASE_BOOK_NAME + GlobalVariable.MORE_ISLAMIC_APPS)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
            } else if (GlobalVariable.BOOK_NAME.equals(GlobalVariable.BASE_BOOK_NAME + GlobalVariable.MORE_ISLAMIC_APPS2)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Two")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Two")));
                }
            } else if (Helper.isNetworkAvailable(this)) {
                showPDF();
            } else {
                showPDFwithoutInternet();
            }
        }));


        // ad part
        MobileAds.initialize(this, getString(R.string.app_id));

        // Preloaded here so showPDF can show it at once on the first tap; if it has not loaded by
        // then, showPDF opens the reader without an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Banner ad placed in the layout, requested once per onCreate.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //reward adds
        loadRewardAds();

        // Must run after recyclerView, fabText and lastReadFab are assigned, because it attaches
        // listeners to all three.
        handleFab();
        // sidebar part
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle's own indicator is disabled so that the hamburger drawable chosen below is
        // shown. With the indicator off, the toggle no longer opens the drawer itself, which is
        // why a toolbar navigation click listener is set further down.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);

        // Reads the same night-mode preference as setThemeMode, here only to pick the white icon
        // for night mode and the default icon otherwise.
        SharedPreferences preferences = getSharedPreferences("", Context.MODE_PRIVATE);
        boolean nightMode = preferences.getBoolean("", false);
        if (nightMode) {
            toggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_icon_white);
        } else {
            toggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_icon);
        }

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Opens or closes the start drawer by hand, standing in for the behaviour lost when the
        // drawer indicator was disabled.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);

                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        //sidebar part ends here


    }

    /**
     * Wires the last-read button: its label reacts to list scrolling, and a click restores the
     * saved reading position into GlobalVariable before opening the reader.
     */
    private void handleFab() {
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // hide the fab label while scrolling down, show it otherwise
                if (scrollY > oldScrollY) {
                    fabText.setVisibility(View.GONE);
                } else if (scrollX == scrollY) {
                    fabText.setVisibility(View.VISIBLE);

                } else {
                    fabText.setVisibility(View.VISIBLE);

                }

            }
        });

        // Only the name, tag, page and toolbar title are restored from preferences; BOOK_URL,
        // BOOK_ID and bookModel keep whatever the last tapped row set, or their initial values if
        // no row was tapped.
        lastReadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This flag is raised only on this path; a row tap in onCreate does not set it.
                GlobalVariable.isLastRead = true;
                SharedPreferences shrdPre = getSharedPreferences("", Context.MODE_PRIVATE);
                // With nothing saved yet, the defaults are BASE_BOOK_NAME + "Al Fatiha" and page
                // 0.
                String bookName = shrdPre.getString(GlobalVariable.BOOK_NAME_Prefs, GlobalVariable.BASE_BOOK_NAME + "Al Fatiha");
                int pageNum = shrdPre.getInt(GlobalVariable.BOOK_PAGE_Prefs, 0);
                // The tag and title fall back to the current in-memory values, so a first run
                // without saved data takes the tag of the last tapped row, or the initial
                // GlobalVariable value if none was tapped.
                String bookTag = shrdPre.getString(GlobalVariable.BOOK_TAG_Prefs, GlobalVariable.BOOK_TAG);

                String tool_title = shrdPre.getString(GlobalVariable.Toolbar_Title_Prefs, GlobalVariable.BOOK_NAME);

                GlobalVariable.BOOK_NAME = bookName;
                GlobalVariable.BOOK_TAG = bookTag;
                GlobalVariable.BOOK_PAGE = pageNum;
                GlobalVariable.toolbarTitle = tool_title;

                Intent intent = new Intent(HomeActivity.this, PdfReaderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivity(intent);
            }
        });
    }

    /**
     * Creates a fresh RewardedAd each time and starts loading it. A failed load calls this method
     * again from the callback, so loading repeats until one succeeds. The show and dismiss
     * callbacks registered below are tied to the instance created in this call.
     */
    private void loadRewardAds() {
        rewardedAd = new RewardedAd(this,
                "ca-app-pub-0000000000000000/0000000000");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                // Ad failed to load.
                loadRewardAds();
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        // Once the ad is on screen the field is cleared; the open and close callbacks in
        // showRewardAds call loadRewardAds again, which assigns a new instance.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Ad successfully shown.
                rewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Ad failed to show.

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Ad was dismissed.


            }
        });


    }

    /**
     * Shows the rewarded ad only if it has finished loading; otherwise it just logs and the user
     * gets no feedback. Earning the reward updates the database for the given id and opens a new
     * HomeActivity; opening, closing and failing to show each start a new load.
     */
    private void showRewardAds(String book_id) {
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    loadRewardAds();
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.

                    loadRewardAds();
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.
                    db.fileClass().update(false, Integer.parseInt(book_id));

                    // Starts a new HomeActivity on top of this one without finishing the current
                    // instance.
                    Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                    overridePendingTransition(0, 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    loadRewardAds();
                }
            };
            rewardedAd.show(this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }


    }

    /**
     * Handles only "message_progress" broadcasts, which carry a Download parcelable under the
     * "download" extra; the size numbers are shown against a fixed total of 10.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                // Example: a current size of 4 gives 4 * 100 / 10 = 40 percent; the integer
                // division drops fractions, and the ProgressBar clamps any value above its
                // maximum.
                mProgressBar.setProgress(download.getCurrentFileSize() * 100 / 10);
                // Completion is decided by the reported progress, not by the file size. At 100 the
                // bar is hidden, downloadFileID is reset to "-1" and a new HomeActivity is opened.
                if (download.getProgress() == 100) {

                    downloadLayout.setVisibility(View.GONE);
                    GlobalVariable.downloadFileID = "-1";
                    mProgressText.setText("100%");
                    pageTransition(HomeActivity.class);
                } else {
                    // For a current size of 4 this shows "(4/10) MB".
                    mProgressText.setText(String.format("(%d/%d) MB", download.getCurrentFileSize(), 10));

                }
            }
        }
    };

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process through the same
     * manager reach the receiver; this no-argument private method is separate from the framework's
     * registerReceiver overloads.
     */
    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Unregistering here pairs with onCreate's registration; without it the manager would keep the
     * receiver, and through that inner class the destroyed activity, alive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * This method is used to download the book
     */

    public void downloadFile() {
        boolean result = checkPermission();
        if (result) {
            startDownload();
        } else {
            requestPermission();
        }
    }

    /**
     * This method is used to start service to download the file..
     */
    private void startDownload() {
        // The service Intent carries no extras.
        startService(new Intent(HomeActivity.this, DownloadService.class));
    }


    /**
     * Offers a rewarded video for the given book id; only a positive button is set, so the dialog
     * can otherwise only be cancelled by back or an outside tap.
     */
    private void showVideoAdsDialog(String bookID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.req_header));
        builder.setMessage(getString(R.string.req_body));
        builder.setPositiveButton("Watch a video ", (dialogInterface, i) -> {
            showRewardAds(bookID);
        });

        AlertDialog dialog = builder.create();
        // The button colour is set in onShow because AlertDialog.getButton returns null until the
        // dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));

            }
        });
        dialog.show();

    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            exit();
        }
    }


    /**
     * Each branch starts its screen, link or action, and every path then closes the drawer and
     * returns true, which marks the tapped item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.

        int id = item.getItemId();

        if (id == R.id.rate) {
            // The market: scheme opens the store app; if no app handles it,
            // ActivityNotFoundException is caught and the same page is opened as a web URL
            // instead.
            PACKAGE_NAME = this.getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
            }
        } else if (id == R.id.about) {
            pageTransition(AboutUs.class);
        } else if (id == R.id.copyright) {
            pageTransition(Copyright.class);
        } else if (id == R.id.more) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        } else if (id == R.id.home) {
            // Starts another HomeActivity on top of the current one without finishing this one.
            startActivity(new Intent(this, HomeActivity.class));
        } else if (id == R.id.settings) {

            startActivity(new Intent(this, Settings.class));
        } else if (id == R.id.share) {
            shareApp();
        } else if (id == R.id.facebook_group) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example-group")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example-group")));
            }

        } else if (id == R.id.facebook_page) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page/")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page/")));
            }
        } else if (id == R.id.youtube) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/example-channel")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/example-channel")));
            }
        } else if (id == R.id.website) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/")));
            }
        } else if (id == R.id.bookmarks) {
            pageTransition(BookmarkedActivity.class);
        } else if (id == R.id.report_us) {
            String appName = getString(R.string.app_name);
            String packageName = this.getApplicationContext().getPackageName();
            // The subject is "About " + app name + "(" + package + ")", with no space before the
            // opening parenthesis.
            composeEmail(new String[]{"support@books.example"}, "About " + appName + "(" + packageName + ")");
        }


        // Runs for every item, including ones that have already started another screen, so the
        // drawer is closed when the user returns.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the given activity class with both the no-animation flag and a zero transition
     * override, so no transition animation is shown.
     */
    private void pageTransition(Class myPage) {
        Intent intent = new Intent(HomeActivity.this, myPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);
    }


    /***
     * This method will check whether the pdf is downloaded or not..
     */
    public boolean isFilePresent() {
        File mydir = this.context.getExternalFilesDir(null);
        String path = mydir.getPath() + "/" + GlobalVariable.BOOK_NAME + ".pdf";
        File file = new File(path);
        return file.exists();
    }

    /**
     * Builds the path in the public Downloads directory from GlobalVariable.BOOK_NAME, the same
     * way as the no-argument version.
     */
    public boolean isFilePresent(String fileName) {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + GlobalVariable.BOOK_NAME + ".pdf";
        File file = new File(path);
        return file.exists();
    }

    /***
     * Show the pdf without the ads..
     */
    private void showPDFwithoutInternet() {
        Intent intent = new Intent(HomeActivity.this, PdfReaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Sets a new ad listener on every call, replacing the previous one, before deciding whether to
     * show the ad. When an ad is shown, the reader opens only from onAdClosed, so the PDF appears
     * after the ad is dismissed. When no ad is loaded, the reader opens at once.
     */
    private void showPDF() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.

                mInterstitialAd.loadAd(new AdRequest.Builder().build());


                Log.d("home", "This is why: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "opened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "left page");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.d("home", "closed");

                // A new load is requested before the reader starts, so the next tap can show a
                // fresh interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                Intent intent = new Intent(HomeActivity.this, PdfReaderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        // The listener above must be in place before show(), because onAdClosed is the only path
        // that opens the reader once an ad has been displayed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            showPDFwithoutInternet();
        }


    }


    /***
     * Checks whether the storage permission is granted.
     * @return true if granted
     */
    private boolean checkPermission() {
        // Only WRITE_EXTERNAL_STORAGE decides the result, although requestPermission asks for both
        // read and write.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * request if required permission is not allowed..
     */
    private void requestPermission() {
        // Read and write storage are requested together under PERMISSION_REQUEST_CODE, and the two
        // results are read by index in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // both results are granted (0) only when their sum is 0
            boolean storageAccepted = grantResults.length > 0
                    && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // Example: results {0, -1} sum to -1, so the denied toast shows; only {0, 0} sums to
            // PERMISSION_GRANTED.
            if (storageAccepted) {
                // Only a toast is shown; nothing here restarts the download.
                Toast.makeText(this, "Permission granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Denied, Please allow to proceed!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Inflates home_menu; its taps are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);

        return true;
    }

    @Override
    protected void onResume() {

        // Runs each time the screen comes back to the foreground, in addition to the call in
        // onCreate.
        showUpdateVersionMessage();
        super.onResume();
    }

    /**
     * Builds a warning dialog with three choices: exit the app, open the store page to rate it, or
     * cancel. Tapping outside the dialog also dismisses it, because it is set as cancelable.
     */
    void exit() {

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.getProgressHelper().setBarColor(R.color.colorPrimaryDark);
        pDialog.setTitleText("Do you want to exit from the app?");
        pDialog.setCancelable(true);

        pDialog.setConfirmText("Exit");
        // Sends the user to the home screen, finishes every activity in this task, then calls
        // System.exit(0), which ends the whole process, so static state such as the GlobalVariable
        // fields is lost.
        pDialog.setConfirmClickListener(sDialog -> {
            sDialog.dismissWithAnimation();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);

            finishAffinity();
            finish();
            System.exit(0);
        });

        pDialog.setNeutralText("Rate 5 star");

        // Uses the same market:-then-web fallback as the drawer's rate item.
        pDialog.setNeutralClickListener(sweetAlertDialog -> {

            sweetAlertDialog.dismissWithAnimation();
            PACKAGE_NAME = this.getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));

            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
            }
        });


        pDialog.setCancelButton("Cancel", sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
        });

        pDialog.show();

    }


    /**
     * Handles toolbar menu taps; the more_apps item calls shareApp, the rate item shows the
     * rateThisApp dialog, and any id not listed is passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                pageTransition(Settings.class);
                return true;

            case R.id.more_apps:
                shareApp();
                return true;

            case R.id.rate:
                rateThisApp();
                return true;

            case R.id.bookmarks:
                pageTransition(BookmarkedActivity.class);
                return true;
            case R.id.video:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Sends a plain-text store link through ACTION_SEND; the package in the link is fixed text,
     * not the value of getPackageName().
     */
    private void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=islamicbooks.tafsiribnkathir.english");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }


    /**
     * Builds an update prompt in dialog form; the dismiss and do-not-show-again buttons are given
     * null, and cancelling with back or an outside tap is turned off.
     */
    private void showUpdateVersionMessage() {
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.setDisplay(Display.DIALOG);
        appUpdater.setButtonUpdate("Update now");
        appUpdater.setButtonDismiss(null);
        appUpdater.setButtonDoNotShowAgain(null);
        appUpdater.setCancelable(false);
        appUpdater.start();

    }

    /**
     * Schedules a daily RTC_WAKEUP alarm that sends a broadcast to MyReceiver at the next
     * 07:00:00. Cancelling with an equal PendingIntent first removes any earlier schedule.
     */
    private void fireNotification() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(HomeActivity.this, MyReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeActivity.this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        alarmManager.cancel(pendingIntent);

        Calendar calendar = Calendar.getInstance();
        Calendar setcalendar = Calendar.getInstance();
        setcalendar.set(Calendar.HOUR_OF_DAY, 7);
        setcalendar.set(Calendar.MINUTE, 0);
        setcalendar.set(Calendar.SECOND, 00);

        // Example: at 09:15 today's 07:00 has passed, so one day is added and the first alarm
        // fires tomorrow at 07:00; at 06:30 it fires today at 07:00.
        if (calendar.after(setcalendar)) {
            Log.d("Hey", "Added a day");
            setcalendar.add(Calendar.DATE, 1);
        }

        // repeat the daily notification alarm
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, setcalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        Log.d("Alarm", "Alarms set for everyday 7.30 am.");
    }


    /**
     * Requests the in-app review flow and launches it when the request succeeds; if the request
     * fails, the fallback dialog is shown instead. Nothing runs after the flow completes.
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {

                });
            } else {
                showRateAppFallbackDialog();
            }
        });
    }

    /**
     * Every button and the dismiss listener have empty handlers, so any choice simply closes the
     * dialog.
     */
    private void showRateAppFallbackDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialogInterface, i) -> {

                })
                .setNegativeButton(R.string.rate_btn_neg, (dialogInterface, i) -> {

                })
                .setNeutralButton(R.string.rate_btn_nut, (dialogInterface, i) -> {

                })
                .setOnDismissListener(dialogInterface -> {

                })
                .show();
    }

    /**
     * Shows a custom-image dialog whose confirm button opens the store page with the
     * market:-then-web fallback; Cancel only dismisses it.
     */
    void rateThisApp() {

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        pDialog.getProgressHelper().setBarColor(R.color.colorPrimaryDark);

        pDialog.setTitleText(getString(R.string.rate_description));

        pDialog.setConfirmText(getString(R.string.rate_title));

        pDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
            PACKAGE_NAME = this.getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));

            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
            }
        });

        pDialog.setCancelButton("Cancel", sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
        });

        pDialog.show();

    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; if resolveActivity
     * finds none, the method returns silently without starting anything.
     */
    public void composeEmail(String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Chooses the app-wide night mode from the stored flag, defaulting to day mode when no flag is
     * saved; setDefaultNightMode applies to every activity in the process, not just this one.
     */
    private void setThemeMode() {
        SharedPreferences preferences = getSharedPreferences("", Context.MODE_PRIVATE);
        boolean nightMode = preferences.getBoolean("", false);
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

}
