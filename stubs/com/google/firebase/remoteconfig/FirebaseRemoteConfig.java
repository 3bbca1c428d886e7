// Stand-in for Firebase Remote Config's FirebaseRemoteConfig. There is no config server here: a
// fetch always fails, so only values already activated (none) are ever read.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Completes unsuccessfully: no server answers, and the activated values stay as they were.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new java.io.IOException("Remote Config server not reachable"));
    }

    /**
     * The activated value read as a boolean; false for a key that was never activated.
     */
    public boolean getBoolean(String key) {
        String value = activated.get(key);
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("y") || v.equals("on");
    }
}
