package com.google.android.gms.tasks;

/** Stand-in for play-services-tasks' OnCompleteListener (not on this build's class path). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
