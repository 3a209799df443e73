/*
 * Stand-in for a Firebase Storage location (a server that can't be had here): the file at a path
 * is <java.io.tmpdir>/firebase/storage/<path>.
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    /** Uploads the file that the Uri names to this path. */
    public UploadTask putFile(Uri uri) {
        return new UploadTask(new File(uri.getPath()),
                new File(System.getProperty("java.io.tmpdir"), "firebase/storage/" + path));
    }
}
