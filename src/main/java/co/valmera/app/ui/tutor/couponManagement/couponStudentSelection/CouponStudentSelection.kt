package co.valmera.app.ui.tutor.couponManagement.couponStudentSelection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The student selection screen lies outside this program.
 */
class CouponStudentSelection : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("CouponStudentSelection")
    }
}
