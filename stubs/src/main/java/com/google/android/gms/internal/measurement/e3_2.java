package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an internal of Play services measurement (a settings-cache content source) that no served package holds publicly; only the members the first commit's dead case (BrightnessObserver action 1) uses. */
public class e3_2 {
    public final Object e = new Object();
    public volatile Object f;
    public Runnable c;
    public final List<Object> g = new ArrayList<>();
}
