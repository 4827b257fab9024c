// Small working replacement for Firebase Remote Config (not served): defaults, plus values
// fetched from a local JSON file (an object of key to value). The file is the one the system
// property "remoteconfig.file" names, else remote_config.json in the app's files folder; a
// missing or unreadable file makes the fetch fail, as an offline fetch does.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final File source;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(File source) {
        this.source = source;
    }

    public static synchronized FirebaseRemoteConfig getInstance(Context context) {
        String path = System.getProperty("remoteconfig.file");
        File file = path != null ? new File(path) : new File(context.getFilesDir(), "remote_config.json");
        if (instance == null || !instance.source.equals(file)) instance = new FirebaseRemoteConfig(file);
        return instance;
    }

    /**
     * Applies the defaults at once and returns nothing, where the library returns a Task.
     */
    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
    }

    /** Reads the source off the main thread; the values wait for activate. */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        // Ignores minimumFetchIntervalSeconds and rereads the file on every call, where the
        // library throttles server fetches by that interval.
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        Executors.newSingleThreadExecutor().execute(() -> {
            try (Reader reader = new FileReader(source)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                Map<String, String> values = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                synchronized (this) {
                    fetched.clear();
                    fetched.putAll(values);
                }
                result.setResult(null);
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    /**
     * Always answers true at once, where the library gives a Task that yields false when nothing
     * new was activated.
     */
    public synchronized boolean activate() {
        active.clear();
        active.putAll(fetched);
        return true;
    }

    public synchronized String getString(String key) {
        String v = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
