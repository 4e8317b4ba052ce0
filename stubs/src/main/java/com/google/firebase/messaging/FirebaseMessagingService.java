package com.google.firebase.messaging;

import android.app.Service;

/** Stand-in for an internal of Firebase messaging (the service base class; the library is served by no registry here) that no served package holds publicly; only the members the first commit's dead cases call. */
public abstract class FirebaseMessagingService extends Service {
}
