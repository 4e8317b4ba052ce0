/*
 * A ContentObserver whose behaviour is fixed by the constructor used. Each constructor stores an
 * action code and a target, and onChange casts the target back to the matching type by switching
 * on that code. The activity form reads the system brightness setting and pushes it to both the
 * seek bar and the window. The loader form clears a cache under its lock before scanning the
 * loader's listeners. The adapter form requeries the adapter's cursor. Both fields are final and
 * are set only in the constructors, so the code and target always match.
 */
package app.listeners;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.Settings;

import adapters.CursorListAdapter;
import app.measurement.ConfigurationContentLoader;

import films.serfil.appx.DetailsActivity;

import widgets.QueryCursorAdapter;

import java.util.Iterator;

/**
 * One ContentObserver serving three purposes, chosen by action. 0 mirrors the system brightness
 * into the details screen, 1 notifies a ConfigurationContentLoader, and 2 requeries a cursor adapter.
 */
public final class BrightnessObserver extends ContentObserver {
    /**
     * Selects the branch in deliverSelfNotifications and onChange; the three constructors set 0, 2
     * and 1.
     */
    public final int action;
    /**
     * Stored as Object and cast in onChange to the type that its action implies.
     */
    public final Object target;
    public BrightnessObserver(DetailsActivity detailsActivity, Handler handler) {
        super(handler);
        this.action = 0;
        this.target = detailsActivity;
    }
    public BrightnessObserver(QueryCursorAdapter adapter) {
        // A Handler built with no Looper argument binds to the constructing thread, so that thread
        // needs a Looper, and onChange is posted back to it.
        super(new Handler());
        this.action = 2;
        this.target = adapter;
    }
    public BrightnessObserver(ConfigurationContentLoader source) {
        // With a null Handler, onChange runs directly on whichever thread dispatches the change
        // instead of being posted.
        super((Handler) null);
        this.action = 1;
        this.target = source;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Only the adapter form asks for changes that it triggered itself; the other forms keep
        // the ContentObserver default.
        switch (this.action) {
            case 2:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.action) {
            case 0:
                super.onChange(z);
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                boolean z2 = DetailsActivity.accessGranted;
                ContentResolver contentResolver = detailsActivity.getContentResolver();
                // If the setting is missing, the value stays 0, so the bar and setScreenBrightness
                // both receive 0 instead of the call failing.
                int i = 0;
                try {
                    i = Settings.System.getInt(contentResolver, "screen_brightness");
                } catch (Settings.SettingNotFoundException unused) {
                }
                detailsActivity.brightnessBar.setValue(i);
                detailsActivity.setScreenBrightness(i);
                return;
            case 1:
                ConfigurationContentLoader source = (ConfigurationContentLoader) this.target;
                // cachedFlags is cleared and cacheInvalidator run under cacheLock. The listeners are then checked
                // while holding the source's own monitor.
                synchronized (source.cacheLock) {
                    source.cachedFlags = null;
                    source.cacheInvalidator.run();
                }
                synchronized (source) {
                    Iterator it = source.listeners.iterator();
                    if (it.hasNext()) {
                        if (it.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                return;
            default:
                CursorListAdapter adapter = (QueryCursorAdapter) this.target;
                // Adapters without autoRequery ignore the change, and a null or closed cursor
                // leaves dataValid untouched.
                if (adapter.autoRequery) {
                    Cursor cursor = adapter.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        // dataValid takes the result of Cursor.requery, which is false when the
                        // cursor could not be refreshed.
                        adapter.dataValid = adapter.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
