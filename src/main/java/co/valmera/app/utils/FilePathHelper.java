/*
 * Turns a URI string into a filesystem path: a file URI gives its path directly, and any other URI
 * is queried through the content resolver for the media DATA column, with a runtime failure, a
 * missing cursor or an empty result all giving null.
 */
package co.valmera.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class FilePathHelper {
    private FilePathHelper() {
    }

    /** The file behind a file: or content: URI, or null when it has none. */
    public static String getPath(Context context, String uriString) {
        Uri uri = Uri.parse(uriString);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
