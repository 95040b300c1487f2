/*
 * Hosts the container every screen is swapped into, showing the home screen on a fresh start.
 */
package com.evmevex.bcsexam;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evmevex.bcsexam.screens.HomeFragment;

/**
 * The start: every screen replaces the one in R.id.fragment_holder, beginning with HomeFragment.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder);
        // On recreation the fragment manager restores the current screen; replacing again would
        // reset it to home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, new HomeFragment())
                    .commit();
        }
    }
}
