/*
 * Writes debug-level messages to the Android log under the given tag.
 */
package utils

import android.util.Log

object AppLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
