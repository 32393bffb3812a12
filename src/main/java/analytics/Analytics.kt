package analytics

import android.content.Context
import android.util.Log

/** Records the app's analytics events in the log. */
object Analytics {
    fun logEvent(name: String, params: HashMap<String, Any?>, context: Context) {
        Log.i("Analytics", "$name $params")
    }
}
