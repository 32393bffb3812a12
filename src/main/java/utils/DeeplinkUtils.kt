/*
 * createIntent picks the activity class from the model's screen name and copies five of its values
 * into extras; launchScreen builds that intent, adds any caller extras and starts it.
 */
package utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.deeplink.CourseDetailsActivity
import co.valmera.app.ui.deeplink.OpenViduScheduledActivity

/**
 * Opens a screen by its name, with the model's values as extras; null for a name it doesn't know.
 */
object DeeplinkUtils {
    fun createIntent(context: Context, model: DeeplinkModel): Intent? {
        val screen = when (model.screen) {
            "OPEN_VIDU_SCHEDULED" -> OpenViduScheduledActivity::class.java
            "COURSE_DETAILS" -> CourseDetailsActivity::class.java
            else -> return null
        }
        return Intent(context, screen).putExtra("PARAM_ONE", model.paramOne).putExtra("PARAM_TWO", model.paramTwo)
                .putExtra("PARAM_FIVE", model.paramFive).putExtra("PARAM_SIX", model.paramSix)
                .putExtra("PARAM_LIST", model.paramList)
    }

    fun launchScreen(context: Context, model: DeeplinkModel, extras: Bundle?) {
        // An unknown screen gives null here, so nothing starts.
        val intent = createIntent(context, model) ?: return
        // Caller extras go in after the model's, so on a shared key the caller's value wins.
        extras?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
