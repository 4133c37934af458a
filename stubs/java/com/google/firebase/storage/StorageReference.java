// Stand-in for Firebase Storage, which is not served: a reference to one object in the local
// folder that stands for the storage server (see FirebaseStorage).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final File object;

    StorageReference(File object) {
        this.object = object;
    }

    /** Reads the whole object off the main thread; fails when it is missing, unreadable or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                if (object.length() > maxDownloadSizeBytes) {
                    throw new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.");
                }
                source.setResult(Files.readAllBytes(object.toPath()));
            } catch (IOException | RuntimeException e) {
                // A missing object fails with the raw NoSuchFileException here, where the SDK
                // reports a StorageException.
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }
}
