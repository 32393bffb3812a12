package co.valmera.app.ui.deeplink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The COURSE_DETAILS screen, outside this program. */
class CourseDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "COURSE_DETAILS"
    }
}
