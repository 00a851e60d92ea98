// Stand-in for Firebase Realtime Database: the tree is the JSON file database.json in the storage stand-in's folder (property "logomaker.remote.dir", default stubs/remote).
package com.google.firebase.database;

import java.io.File;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /**
     * Unlike the real getInstance, this works before FirebaseApp is initialized.
     */
    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    static File databaseFile() {
        return new File(System.getProperty("logomaker.remote.dir", "stubs/remote"), "database.json");
    }
}
