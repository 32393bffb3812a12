package helper;

import android.util.Log;

import com.google.gson.JsonObject;

import java.util.List;

import datamanager.DataManager;

/** Pushes pending content items back to the server. */
public final class ContentSyncHelper {
    private static final String TAG = "ContentSyncHelper";

    private ContentSyncHelper() {
    }

    /**
     * Posts each item in turn and waits for each answer, so call it off the main thread. An item
     * that fails is logged and skipped.
     */
    public static void syncContent(DataManager dataManager, List<JsonObject> items) {
        String token = dataManager.getAccessToken();
        for (JsonObject item : items) {
            try {
                dataManager.syncContent(token, item).blockingGet();
            } catch (RuntimeException e) {
                Log.w(TAG, "content item not synced: " + e.getMessage());
            }
        }
    }
}
