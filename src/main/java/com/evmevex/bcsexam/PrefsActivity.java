package com.evmevex.bcsexam;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: "exam_size", how many questions an exam has.
 */
public class PrefsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
    }
}
