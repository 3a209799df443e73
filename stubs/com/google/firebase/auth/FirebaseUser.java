/*
 * Stand-in for Firebase Authentication's user (not served here): a signed-in user and its UID.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
