/*
 * Stand-in for the update-check library. No store can be reached here, so the newest version is
 * unknown and nothing is shown, unless setLatestVersion (a test's own call) names one; when that
 * is newer than the installed versionName, the dialog shows as configured.
 */
package com.github.javiersantos.appupdater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.appupdater.enums.Display;

public class AppUpdater {
    private static String latestVersion;

    private final Context context;
    private Display display = Display.DIALOG;
    private String buttonUpdate = "Update";
    private String buttonDismiss = "Dismiss";
    private String buttonDoNotShowAgain = "Don't show again";
    private boolean cancelable = true;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /** The version the store would report; null when the store can't be reached. */
    public static void setLatestVersion(String version) {
        latestVersion = version;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setButtonUpdate(String text) {
        buttonUpdate = text;
        return this;
    }

    public AppUpdater setButtonDismiss(String text) {
        buttonDismiss = text;
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        buttonDoNotShowAgain = text;
        return this;
    }

    public AppUpdater setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void start() {
        // Snackbar and notification displays show nothing here, though the real library shows
        // them.
        if (latestVersion == null || display != Display.DIALOG || !isNewer(latestVersion, installedVersion())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage("Version " + latestVersion + " is available.")
                .setCancelable(cancelable)
                .setPositiveButton(buttonUpdate, (dialog, which) -> openStore());
        if (buttonDismiss != null) {
            builder.setNegativeButton(buttonDismiss, null);
        }
        if (buttonDoNotShowAgain != null) {
            builder.setNeutralButton(buttonDoNotShowAgain, null);
        }
        builder.show();
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Compares dotted versions number by number; a missing part counts as 0. */
    static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private void openStore() {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
