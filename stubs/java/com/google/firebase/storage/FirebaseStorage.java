// Stand-in for Firebase Storage, which is not served: it reads objects from a local folder that
// stands for the storage server, <root>/<bucket>/<path>, the root named by the system property
// storage.root (default stubs/storage).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** A local read is never retried, so there is no retry time to keep. */
    public void setMaxDownloadRetryTimeMillis(long maxDownloadRetryTimeMillis) {
    }

    /** Takes a gs://bucket/path address. */
    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
        }
        File root = new File(System.getProperty("storage.root", "stubs/storage"));
        return new StorageReference(new File(root, url.substring("gs://".length())));
    }
}
