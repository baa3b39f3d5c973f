/*
 * Two static helpers shared by the screens and DownloadService. isNetworkAvailable uses
 * NetworkInfo and returns false when there is no active network. bookFile puts BOOK_NAME plus
 * ".pdf" in the app's external files directory, for example "Book_Aal E-Imran.pdf". The
 * downloader, the reader and the presence check all use this one path, so they always agree on it.
 */
package com.soldavex.booksapp.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class Helper {

    /**
     * @return true when the active network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return the chosen book's file, where DownloadService writes it and the reader opens it
     * (the place HomeActivity.isFilePresent() looks at)
     */
    public static File bookFile(Context context) {
        return new File(context.getExternalFilesDir(null), GlobalVariable.BOOK_NAME + ".pdf");
    }
}
