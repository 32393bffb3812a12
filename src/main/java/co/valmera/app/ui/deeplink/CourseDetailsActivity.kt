package co.valmera.app.ui.deeplink

import co.valmera.app.ui.base.OutsideScreenActivity

/** Outside this program: the plainest screen, titled with its name. */
class CourseDetailsActivity : OutsideScreenActivity()
