/*
 * Immutable progress value carried in the broadcasts of DownloadService. writeToParcel writes
 * progress and then size, and the Parcel constructor reads them back in that same order, so the
 * two must change together. CREATOR is the factory Android uses to rebuild the object from the
 * intent extra.
 */
package com.soldavex.booksapp.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a download: percent done, and the size downloaded so far in whole megabytes.
 */
public class Download implements Parcelable {
    private final int progress;
    private final int currentFileSize;

    public Download(int progress, int currentFileSize) {
        this.progress = progress;
        this.currentFileSize = currentFileSize;
    }

    protected Download(Parcel in) {
        // Reads in writeToParcel's order: progress first, then size.
        this(in.readInt(), in.readInt());
    }

    public int getProgress() {
        return progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
