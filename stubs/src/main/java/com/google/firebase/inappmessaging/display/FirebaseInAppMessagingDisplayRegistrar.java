package com.google.firebase.inappmessaging.display;

import core.ComponentContainer;

/** Stand-in for an internal of Firebase in-app messaging display (the library is served by no registry here) that no served package holds publicly; only the members the first commit's dead cases call. */
public class FirebaseInAppMessagingDisplayRegistrar {
    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, ComponentContainer container) {
        return null;
    }
}
