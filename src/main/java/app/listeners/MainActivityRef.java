package app.listeners;

import films.serfil.appx.MainActivity;

/**
 * Holds a MainActivity for s1.e and adds no behaviour of its own.
 */
public final class MainActivityRef implements s1.e {
    public final MainActivity mainActivity;

    public MainActivityRef(MainActivity activity) {
        this.mainActivity = activity;
    }
}
