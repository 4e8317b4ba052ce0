package com.bumptech.glide;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's day/night switch (not Glide). Settings stores the choice as "dark" in the "push"
 * preferences (on unless switched off); every screen calls w first in onCreate, so it is in force
 * before any view is built.
 */
public final class e {

    public static void w(Activity activity) {
        boolean dark = activity.getSharedPreferences("push", 0).getBoolean("dark", true);
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
