// Stand-in for Firebase App Check: holds the installed provider factory, checks nothing.
package com.google.firebase.appcheck;

import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;
    private PlayIntegrityAppCheckProviderFactory factory;

    /**
     * Unlike the real getInstance, this works before FirebaseApp is initialized.
     */
    public static FirebaseAppCheck getInstance() {
        if (instance == null) {
            instance = new FirebaseAppCheck();
        }
        return instance;
    }

    public void installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory factory) {
        this.factory = factory;
    }
}
