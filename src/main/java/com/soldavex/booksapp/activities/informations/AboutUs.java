/*
 * Builds its view in code: one padded TextView holding the string that textId() returns. A
 * subclass changes only that hook to show a different text with the same layout.
 */
package com.soldavex.booksapp.activities.informations;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import islamicbooks.tafsiribnkathir.english.R;

/**
 * A screen of one text under its title; Copyright shows another text in the same way.
 */
public class AboutUs extends AppCompatActivity {

    protected int textId() {
        return R.string.about_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The padding is in pixels, not dp, so it looks smaller on denser screens: 48 px is 24 dp
        // at xhdpi.
        text.setPadding(48, 48, 48, 48);
        text.setText(textId());
        setContentView(text);
    }
}
