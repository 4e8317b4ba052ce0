package com.google.firebase.inappmessaging;

import core.ComponentContainer;

/** Stand-in for an internal of Firebase in-app messaging (the library is served by no registry here) that no served package holds publicly; only the members the first commit's dead cases call. */
public class FirebaseInAppMessagingRegistrar {
    public static Object a(FirebaseInAppMessagingRegistrar registrar, ComponentContainer container) {
        return null;
    }
}
