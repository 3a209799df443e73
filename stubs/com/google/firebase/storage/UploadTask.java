/*
 * Stand-in for a Firebase Storage upload (a server that can't be had here). On the main thread,
 * after the call that started it has returned, it copies the source file to the stored one,
 * reporting progress with the real byte counts, then succeeds; a source that can't be read ends in
 * failure with that exception, and nothing is stored. The result is a real Task.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadTask {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    UploadTask(File from, File to) {
        new Handler(Looper.getMainLooper()).post(() -> upload(from, to));
    }

    private void upload(File from, File to) {
        try (InputStream in = new FileInputStream(from)) {
            to.getParentFile().mkdirs();
            long total = from.length();
            long sent = 0;
            try (OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                        listener.onProgress(new TaskSnapshot(sent, total));
                    }
                }
            } catch (IOException e) {
                to.delete();
                throw e;
            }
            source.setResult(new TaskSnapshot(sent, total));
        } catch (IOException e) {
            source.setException(e);
        }
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
