package co.valmera.app.ui.common.notifications.create

import co.valmera.app.ui.base.OutsideScreenActivity

/** Outside this program: the plainest screen, titled with its name. */
class CreateNotificationsActivity : OutsideScreenActivity()
