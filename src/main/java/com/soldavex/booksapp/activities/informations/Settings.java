/*
 * Builds a single SwitchCompat in code. It starts from the boolean stored in shared preferences,
 * off when nothing is stored yet. Each change is written with apply() and then passed to
 * AppCompatDelegate.setDefaultNightMode, which applies the mode to the app's AppCompat activities
 * at once. The off state is an explicit MODE_NIGHT_NO, so the app stays light even when the system
 * is dark.
 */
package com.soldavex.booksapp.activities.informations;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import islamicbooks.tafsiribnkathir.english.R;

/**
 * Night mode switch, kept in the preference file and key that HomeActivity reads.
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("", Context.MODE_PRIVATE);
        SwitchCompat nightMode = new SwitchCompat(this);
        nightMode.setPadding(48, 48, 48, 48);
        nightMode.setText(R.string.night_mode);
        nightMode.setChecked(preferences.getBoolean("", false));
        nightMode.setOnCheckedChangeListener((button, checked) -> {
            preferences.edit().putBoolean("", checked).apply();
            // The preference is written before the mode changes, so activities recreated by the
            // change read the new value.
            AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });
        setContentView(nightMode);
    }
}
