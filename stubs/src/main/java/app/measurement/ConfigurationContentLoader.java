package app.measurement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an internal of Play services measurement (a settings-cache content source) that no served package holds publicly; only the members the first commit's dead case (BrightnessObserver action 1) uses. */
public class ConfigurationContentLoader {
    public final Object cacheLock = new Object();
    public volatile Object cachedFlags;
    public Runnable cacheInvalidator;
    public final List<Object> listeners = new ArrayList<>();
}
