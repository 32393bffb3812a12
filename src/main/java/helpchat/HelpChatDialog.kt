/*
 * Builds its content in onCreate: a padded TextView whose message string is filled with the
 * deeplink's paramOne. A null paramOne leaves that part blank.
 */
package helpchat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

/** Offers the help chat on the topic its deeplink names. */
class HelpChatDialog(context: Context, private val deeplink: DeeplinkModel) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.help_chat)
        setContentView(TextView(context).apply {
            setPadding(48, 48, 48, 48)
            text = context.getString(R.string.help_chat_message, deeplink.paramOne.orEmpty())
        })
    }
}
