package co.valmera.app.ui.common.notifications.recieve

import androidx.viewpager.widget.ViewPager

/** The notification tabs' page change listener; switching tabs needs nothing more. */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener()
