// Stand-in for Firebase Installations (not served by any registry here): a locally generated installation id kept in SharedPreferences; no network.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Unlike Firebase, getInstance here never throws: a missing default FirebaseApp shows only as a
 * failed task from getId or delete, whose tasks come back already complete.
 */
public class FirebaseInstallations {

    private static final String PREFS = "firebase_installations_stand_in";
    private static final String KEY_ID = "installation_id";
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    @NonNull
    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    @NonNull
    public synchronized Task<String> getId() {
        try {
            SharedPreferences prefs = prefs();
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return Tasks.forResult(id);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }

    @NonNull
    public synchronized Task<Void> delete() {
        try {
            prefs().edit().remove(KEY_ID).commit();
            return Tasks.forResult(null);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }

    private static SharedPreferences prefs() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
