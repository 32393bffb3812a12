package co.valmera.app.ui.common.notifications.create

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Outside this program: the plainest screen, titled with its name. */
class CreateNotificationsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "CreateNotificationsActivity"
    }
}
