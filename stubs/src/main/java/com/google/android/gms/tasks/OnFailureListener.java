package com.google.android.gms.tasks;

/** Stand-in for play-services-tasks' OnFailureListener (not on this build's class path). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
