/*
 * Keeps a reference to the MainActivity it was created for. Every page callback falls through to
 * the empty defaults of SimpleOnPageChangeListener.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import films.serfil.appx.MainActivity;

/**
 * Holds a MainActivity for ViewPager.OnPageChangeListener and adds no behaviour of its own.
 */
public final class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity mainActivity;

    public MainPageChangeListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
