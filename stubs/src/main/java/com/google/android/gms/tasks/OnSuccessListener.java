package com.google.android.gms.tasks;

/** Stand-in for play-services-tasks' OnSuccessListener (not on this build's class path). */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
