package co.valmera.app.ui.deeplink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The OPEN_VIDU_SCHEDULED screen, outside this program. */
class OpenViduScheduledActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "OPEN_VIDU_SCHEDULED"
    }
}
