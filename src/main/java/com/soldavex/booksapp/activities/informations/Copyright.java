package com.soldavex.booksapp.activities.informations;

import islamicbooks.tafsiribnkathir.english.R;

public class Copyright extends AboutUs {

    @Override
    protected int textId() {
        return R.string.copyright_text;
    }
}
