package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: push can't run here (no Google Play
 * services, no Firebase project), so every call answers with a task that failed with
 * SERVICE_NOT_AVAILABLE, as the real client does without the service. Only the members the app calls.
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    /** For a dead case of app.listeners.DispatchAdapter (flushPending): the library's auto-init holder. */
    public final AutoInit e = new AutoInit();

    /** Stand-in for the library's auto-init holder: push never initialises itself here. */
    public static final class AutoInit {
        public boolean o() {
            return false;
        }
    }

    /**
     * Always answers here; the library's getInstance throws IllegalStateException when no default
     * FirebaseApp is initialised.
     */
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return unavailable();
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return unavailable();
    }

    public Task<String> getToken() {
        return unavailable();
    }

    private static <T> Task<T> unavailable() {
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
