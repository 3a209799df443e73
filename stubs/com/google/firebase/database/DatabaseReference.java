/*
 * Stand-in for a Firebase Realtime Database location (a server that can't be had here): the value
 * at a path is the text of the file <java.io.tmpdir>/firebase/database/<path>.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /** Stores the value's text at this path, replacing what was there; null removes it. */
    public Task<Void> setValue(Object value) {
        File file = new File(System.getProperty("java.io.tmpdir"), "firebase/database/" + path);
        if (value == null) {
            file.delete();
            return Tasks.forResult(null);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
