/*
 * Shows the coupon share layout, then injects this activity's dependencies and attaches the
 * presenter to it.
 */
package co.valmera.app.ui.tutor.couponManagement.couponShare

import android.os.Bundle
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject
import mvp.MvpPresenter

class CouponShare : BaseActivity() {

    @Inject
    lateinit var presenter: MvpPresenter<Any>


    fun setup() {
        // Injection must come before the next line, because reading the lateinit presenter earlier
        // throws.
        getActivityComponent().injectCouponShare(this)
        presenter.onAttach(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_share)
        setup()
    }
}
