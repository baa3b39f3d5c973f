/*
 * Plain static fields shared by screens and DownloadService in one process. They last only as long
 * as the process. The *_Prefs keys name the shared preference entries in which PdfReaderActivity
 * keeps the last read book across restarts.
 */
package com.soldavex.booksapp.global;

import com.soldavex.booksapp.models.BookModel;

/**
 * State shared by the screens and the download service: the chosen book, the download state and
 * the preference keys of the last read book.
 */
public class GlobalVariable {
    /**
     * Base of every BOOK_URL; the books are downloaded from here.
     */
    public static String DOWNLOAD_BASE_URL = "https://drive.google.com/";
    /**
     * Prefix of BOOK_NAME: tapping "Aal E-Imran" gives "Book_Aal E-Imran", the base name of its
     * PDF file.
     */
    public static final String BASE_BOOK_NAME = "Book_";
    public static final String EMPTY_URL = "";
    public static final String MORE_ISLAMIC_APPS = "More Islamic Apps";
    public static final String MORE_ISLAMIC_APPS2 = "More Islamic Apps (2)";

    public static final String BOOK_NAME_Prefs = "book_name";
    public static final String BOOK_PAGE_Prefs = "book_page";
    public static final String Toolbar_Title_Prefs = "toolbar_title";
    public static final String BOOK_TAG_Prefs = "book_tag";

    /**
     * Set by DownloadService.onStartCommand and cleared when onHandleIntent ends, including after
     * a failure. downloadFileID stays "-1" until a download starts, and then holds that start's
     * BOOK_ID.
     */
    public static boolean isIntentServiceRunning = false;
    /**
     * Set by BookmarkedActivity and cleared by the reader after it has used BOOK_PAGE once.
     */
    public static boolean isLastRead = false;
    public static String downloadFileID = "-1";

    /**
     * Filled when a book is chosen and read later by the reader and the download service; they
     * stay null until then.
     */
    public static String BOOK_NAME;
    public static String BOOK_URL;
    public static String BOOK_ID;
    public static String BOOK_TAG;
    public static int BOOK_PAGE;
    public static String toolbarTitle;
    public static BookModel bookModel;
}
