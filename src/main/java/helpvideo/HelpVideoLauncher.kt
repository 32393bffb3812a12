package helpvideo

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.valmera.app.data.model.jwplayer.HelpVideoData

/** Opens a help video's URL in the app that plays it. */
object HelpVideoLauncher {
    fun launch(context: Context, video: HelpVideoData) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(video.url)))
    }
}
