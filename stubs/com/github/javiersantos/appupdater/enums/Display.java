/* Stand-in for the update-check library: no store can be reached here (see AppUpdater). */
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG, SNACKBAR, NOTIFICATION
}
