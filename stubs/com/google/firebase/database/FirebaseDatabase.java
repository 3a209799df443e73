/*
 * Stand-in for the Firebase Realtime Database (a server that can't be had here): a small local
 * replacement that keeps each value as a file under <java.io.tmpdir>/firebase/database/.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
