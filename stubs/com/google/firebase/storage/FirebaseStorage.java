/*
 * Stand-in for Firebase Storage (a server that can't be had here): a small local replacement that
 * keeps each uploaded file under <java.io.tmpdir>/firebase/storage/.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
