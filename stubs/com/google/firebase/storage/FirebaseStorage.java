// Stand-in for Firebase Storage: objects are the files of a local folder, set by the system property "logomaker.remote.dir" (default stubs/remote).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    /**
     * Unlike the real getInstance, this works before FirebaseApp is initialized.
     */
    public static FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    static File rootFolder() {
        return new File(System.getProperty("logomaker.remote.dir", "stubs/remote"));
    }
}
