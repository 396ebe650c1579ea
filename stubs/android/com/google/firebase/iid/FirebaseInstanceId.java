/*
 * Plain stand-in for FirebaseInstanceId (com.google.firebase:firebase-iid). The real one needs the
 * app's Google service settings (project, API key) and Google's servers, neither of which exists
 * here: this one hands out one random instance token per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here, unlike the real one.
     */
    public String getToken() {
        return token;
    }
}
