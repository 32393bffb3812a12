/*
 * Shows a tabbed notification screen with a received list for everyone, plus sent and scheduled
 * lists and a create button only when the presenter reports a tutor who can send notifications.
 * onCreate inflates the binding, injects and attaches the presenter, then builds the toolbar,
 * pager, create button and help video in that order. List fragments report scheduled counts back
 * through the listener callback, which rewrites the scheduled tab's title. The create button opens
 * the creation screen or a help chat dialog, depending on a yes/no setting read from the
 * presenter.
 */
package co.valmera.app.ui.common.notifications.recieve

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import analytics.Analytics
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import co.valmera.app.utils.AppConstants
import app.binding.NotificationPanelBinding
import helpchat.HelpChatDialog
import helpvideo.HelpVideoLauncher
import mvp.MvpView
import mvp.Presenter
import notificationlist.NotificationListFragment
import tabs.TabsAdapter
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class NotificationPanelActivity : BaseActivity(), NotificationListFragment.NotificationListListener {


    @Inject
    lateinit var presenter: Presenter<MvpView>

    private lateinit var binding: NotificationPanelBinding

    /**
     * Holds the first help video whose type matches the notification-bottom type; it stays null if
     * none match or the presenter returns no list.
     */
    private var bottomHelpVideo : HelpVideoData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setupUi, because every setup step calls the presenter, and reading a
        // lateinit property before injection throws.
        setupDependencies()
        setupUi()

    }


    private fun setupDependencies() {
        getActivityComponent().inject(this)
        presenter.onAttach(this)
    }


    private fun setupUi() {
        setupToolbar()
        setupViewPager(binding.viewPager)
        setupCreateButton()
        setupBottomHelpVideo()
    }


    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The setSupportActionBar call on the line before is what makes supportActionBar non-null
        // here.
        supportActionBar!!.setTitle(R.string.notification_text)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = TabsAdapter(supportFragmentManager)


        adapter.addFragment(NotificationListFragment().withType("RECEIVED"), getString(R.string.received_notifications))

        // Sent and scheduled tabs exist only under this check, so tab indices 1 and 2 exist only
        // for tutors allowed to send.
        if (presenter.isTutor() && presenter.canSendNotifications()) {
            adapter.addFragment(NotificationListFragment().withType("SENT"), getString(R.string.sent_notifications))
            adapter.addFragment(NotificationListFragment().withType("SCHEDULED"), getString(R.string.scheduled_notifications))
        }
        viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(PageChangeListener())
    }


    private fun setupCreateButton() {

        // Uses the same condition as setupViewPager, so other users see no tab strip and only the
        // received list.
        if (presenter.isTutor() && presenter.canSendNotifications()) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.fab.show()
            binding.fab.setOnClickListener {
                val params  = HashMap<String, Any?>()
                params["screen_name"] = "notification"
                params["tutor_id"] = presenter.getDataManager().getTutorId()
                // The click is logged before the permission check, so it is recorded whether or
                // not creation is allowed.
                Analytics.logEvent("create_notification_click",params,this)
                if(isCreateNotificationAllowed) {
                    val intent = Intent(this, CreateNotificationsActivity::class.java)
                    startActivity(intent)
                }
                else{
                    // Without create permission, offer the help chat instead
                    val deeplinkModel = DeeplinkModel().apply {
                        screen = "SCREEN_HELP_CHAT"
                        paramOne = presenter.getDataManager().getHelpChatParam()
                        paramTwo = ""
                    }
                    HelpChatDialog(this,deeplinkModel).show()
                }
            }

        } else {
            binding.tabLayout.visibility = View.GONE
            binding.fab.hide()
        }
    }

    private fun setupBottomHelpVideo() {
        // A null list returns early, which leaves the help view at its layout visibility and
        // without a click listener.
        val videos = presenter.getHelpVideos() ?: return
        for (videoObj in videos) {
            // The safe call lets a null entry simply fail to match instead of throwing.
            if (videoObj?.type == AppConstants.HelpVideoType.NOTIFICATION_BOTTOM.value){
                bottomHelpVideo = videoObj
                break
            }
        }

        if (bottomHelpVideo != null && presenter.isTutor()) {
            binding.helpVideos.root.visibility = View.VISIBLE
            binding.helpVideos.helpVideosButton.text = bottomHelpVideo?.buttonText
        }
        else {
            binding.helpVideos.root.visibility = View.GONE
        }
        // The listener is set even when the view is hidden; with no matching video, a click does
        // nothing.
        binding.helpVideos.root.setOnClickListener {
            bottomHelpVideo?.let { helpVideoData ->
                HelpVideoLauncher.launch(this@NotificationPanelActivity, helpVideoData)
            }
        }

    }


    /**
     * For example, a count of 3 gives the scheduled title followed by "(3)", while null or 0 gives
     * the plain title.
     */
    override fun onScheduledCountChanged(count: Int?) {
        if (presenter.isTutor() && presenter.canSendNotifications()) {
            // Index 2 is the scheduled tab; getTabAt returns null if fewer tabs exist.
            val tab = binding.tabLayout.getTabAt(2)
            if (tab != null) {
                val title = if ((count ?: 0) > 0) {
                    getString(R.string.scheduled_notifications) + String.format(Locale.getDefault(), "(%d)", count ?: 0)
                } else {
                    getString(R.string.scheduled_notifications)
                }
                tab.setText(title)
            }
        }
    }


    /**
     * Closes the screen directly instead of using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                // The toolbar's up arrow behaves the same as back and closes the screen.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Recomputed on each access, so a click uses the setting as it is at that moment.
     */
    private val isCreateNotificationAllowed : Boolean
        get() = presenter.getCreateNotificationSetting() == AppConstants.YesNo.YES.value

}
