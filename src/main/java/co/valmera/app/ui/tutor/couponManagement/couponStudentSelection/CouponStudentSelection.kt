package co.valmera.app.ui.tutor.couponManagement.couponStudentSelection

import co.valmera.app.ui.base.OutsideScreenActivity

/** Outside this program: the plainest screen, titled with its name. */
class CouponStudentSelection : OutsideScreenActivity()
