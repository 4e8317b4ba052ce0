/*
 * Reads the stored dark-mode choice and sets it as the local night mode on one AppCompat
 * activity's delegate, so only that screen changes and no other open screen is recreated.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's day/night switch. Settings stores the choice as "dark" in the "push"
 * preferences (on unless switched off); every screen calls apply first in onCreate, so it is in force
 * for that screen before any view is built, without recreating the screens already open.
 */
public final class NightMode {

    public static void apply(Activity activity) {
        // A missing key reads as true, so a fresh install starts dark.
        boolean dark = activity.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("dark", true);
        ((AppCompatActivity) activity).getDelegate().setLocalNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
