// Stand-in for Firebase (not served by any registry here): the base exception Firebase APIs report errors with.
package com.google.firebase;

import androidx.annotation.NonNull;

public class FirebaseException extends Exception {

    public FirebaseException(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
