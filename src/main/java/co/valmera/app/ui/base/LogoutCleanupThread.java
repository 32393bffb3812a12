/*
 * Deletes every entry in the app's cache directory, children before parents, on its own thread. It
 * does nothing when the application context is not set.
 */
package co.valmera.app.ui.base;

import android.content.Context;

import co.valmera.app.ValmeraApplication;

import java.io.File;

/** Deletes what the app has cached, after a logout. */
public class LogoutCleanupThread extends Thread {

    @Override
    public void run() {
        Context context = ValmeraApplication.context;
        if (context == null) {
            return;
        }
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or on an I/O error, which ends the recursion.
        // Children go first because File.delete fails on a directory that is not empty. A failed
        // delete is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
