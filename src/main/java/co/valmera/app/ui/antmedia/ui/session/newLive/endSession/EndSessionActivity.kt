/*
 * Shows the screen a user sees after leaving or ending a live session, and offers to rejoin, exit,
 * or buy a trial course. The caller builds the launch Intent with newIntent. onCreate then copies
 * every extra into EndSessionViewModel through readIntentExtras, and setupViews picks the status
 * text and buttons from those values. The call order matters: setupViews and bindCourseDetails
 * read only what readIntentExtras has already stored. The rejoin path hands off to openNextScreen,
 * which rebuilds a DeeplinkModel from the stored screen type and closes this screen.
 */
package co.valmera.app.ui.antmedia.ui.session.newLive.endSession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import com.bumptech.glide.Glide
import components.DefaultComponent
import datamanager.DataManager
import app.binding.ActivityEndSessionBinding
import extensions.gone
import extensions.visible
import registry.ComponentRegistry
import utils.AppLogger
import utils.DeeplinkUtils
import viewmodel.EndSessionViewModel
import viewmodel.LiveSessionViewModel
import javax.inject.Inject

/**
 * Holds two flags locally instead of in the view model, and reads PARAM_LIST and PARAM_COURSE_ID
 * from the Intent only when they are needed.
 */
class EndSessionActivity : BaseActivity() {

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var binding: ActivityEndSessionBinding

    private lateinit var mEndSessionViewModel: EndSessionViewModel

    /**
     * Declared nullable but only ever assigned from getBooleanExtra, so after readIntentExtras it
     * is true or false. That is why it is checked with == true.
     */
    private var isTrialClass: Boolean? = false
    private var isCoursePurchased: Boolean = false

    /**
     * Every missing extra falls back to a default: an empty string, false, 0, "0", or -1 for the
     * agora flag. A missing student count therefore reads as "0", which setupViews treats as no
     * students.
     */
    private fun readIntentExtras() {
        mEndSessionViewModel.setTitle(intent.extras?.getString("PARAM_TITLE") ?: "")
        mEndSessionViewModel.setNewServicesEnabled(intent.extras?.getBoolean("PARAM_IS_NEW_SERVICES_ENABLED")
                ?: false)
        mEndSessionViewModel.setStudentCount(intent.extras?.getString("PARAM_IS_STUDENT_COUNT")
                ?: "0")
        mEndSessionViewModel.setTutor(intent.getBooleanExtra("PARAM_IS_TUTOR", false))
        mEndSessionViewModel.setTutorEnd(intent.getBooleanExtra("PARAM_IS_TUTOR_END", false))
        mEndSessionViewModel.setLiveSessionId(intent.extras?.getInt("LIVE_SESSION_ID") ?: 0)
        mEndSessionViewModel.setWhoCalledMe(intent.getStringExtra("PARAM_WHO_CALLED_ME") ?: "")
        mEndSessionViewModel.setAgora(intent.getIntExtra("PARAM_IS_AGORA", -1))
        mEndSessionViewModel.setScreenType(intent.getStringExtra("PARAM_SCREEN_TYPE") ?: "")
        mEndSessionViewModel.setEntityType(intent.getStringExtra("PARAM_ENTITY_TYPE") ?: "")
        mEndSessionViewModel.setAppLogoUrl(intent.getStringExtra("PARAM_APP_LOGO_URL") ?: "")

        isTrialClass = intent.getBooleanExtra("PARAM_IS_TRIAL_CLASS", false)
        mEndSessionViewModel.setTrialCourseUrl(intent.getStringExtra("PARAM_IS_TRIAL_COURSE_URL") ?: "")
        mEndSessionViewModel.setTrialCourseDescription(intent.getStringExtra("PARAM_IS_TRIAL_COURSE_DEC") ?: "")
        mEndSessionViewModel.setTrialCourseName(intent.getStringExtra("PARAM_IS_TRIAL_COURSE_NAME") ?: "")
        isCoursePurchased = intent.getBooleanExtra("PARAM_IS_COURSE_PURCHASED", false)
    }
    /**
     * In the list flow the saved list string is passed through unchanged as paramList. Otherwise
     * the stored paramOne value goes into a single slot chosen by screen type. Either way this
     * screen finishes after starting the next one, so back navigation skips it.
     */
    private fun openNextScreen() {
        if (mEndSessionViewModel.isListFlow()) {
            val classParam: String = intent.getStringExtra("PARAM_LIST").toString()
            val launchModel = DeeplinkModel()
                    .apply {
                        paramList = classParam
                        screen = mEndSessionViewModel.getScreenType()
                    }
            startActivity(DeeplinkUtils.createIntent(this, launchModel)
                    ?.putExtra("PARAM_BATCH_NAME", mEndSessionViewModel.getBatchName()))
        } else {
            val launchModel = DeeplinkModel().apply {
                screen = mEndSessionViewModel.getScreenType()
                // For this one screen type the value is sent in paramTwo rather than paramOne, so
                // the target screen reads it from a different field.
                if (mEndSessionViewModel.getScreenType() == "OPEN_VIDU_SCHEDULED") {
                    paramTwo = mEndSessionViewModel.getParamOne().toString()
                } else {
                    paramOne = mEndSessionViewModel.getParamOne().toString()
                }
                paramSix = mEndSessionViewModel.getParamSix().toString()
            }
            startActivity(DeeplinkUtils.createIntent(this, launchModel)?.putExtra("PARAM_BATCH_NAME", mEndSessionViewModel.getBatchName()))
        }
        finish()
    }

    /**
     * Builds the labels in two passes. The if/else chain first sets the message and status for one
     * of four cases, and later lines then adjust the action text and the course card.
     */
    private fun setupViews() {
        binding.tvBatchName.text = mEndSessionViewModel.getBatchName()

        Glide.with(this)
                .load(mEndSessionViewModel.getAppLogoUrl()).into(binding.ivAppLogo)

        AppLogger.debug("@@LiveSessionActivity", "mEndSessionViewModel.studentCount: " + mEndSessionViewModel.getStudentCount())
        AppLogger.debug("@@LiveSessionActivity", "mEndSessionViewModel.studentCount.toInt(): " + mEndSessionViewModel.getStudentCount().toInt())

        // The student count is a string and must parse as an integer here. For example, a tutor
        // with count "0" gets the no-recording message, while a tutor with "3" takes the next
        // branch.
        if (mEndSessionViewModel.isTutor() && (mEndSessionViewModel.getStudentCount().toInt()) <= 0) {
            binding.tvMessage.text = getString(R.string.video_recording_will_not_be_available)
            binding.tvSessionStatus.text = getString(R.string.you_ended_the_session)
        } else if (mEndSessionViewModel.isTutor() && (mEndSessionViewModel.getStudentCount().toInt()) >= 1) {
            // For batch entities the tutor branch leaves tvMessage with its layout text and
            // visibility.
            if (!mEndSessionViewModel.getEntityType().contains("BATCH")) {
                binding.tvMessage.text = getString(R.string.more_then_one_studnet)
                binding.tvMessage.visible()
            }
            binding.tvSessionStatus.text = getString(R.string.you_ended_the_session)
        } else if (mEndSessionViewModel.isTutorEnd()) {
            binding.tvMessage.text = getString(R.string.recordings_will_be_available_soon)
            binding.tvSessionStatus.text = getString(R.string.educator_has_ended_the_session)
            binding.tvExit.gone()
            binding.tvAction.text = getString(R.string.exit)
        } else {
            binding.tvMessage.gone()
            binding.tvSessionStatus.text = getString(R.string.you_left_the_session)
            binding.tvExit.visible()
            binding.tvAction.text = getString(R.string.rejoin_live_session)
        }

        // Runs after the if/else chain, so any tutor ends up with the overview label, whichever
        // branch ran.
        if (mEndSessionViewModel.isTutor())
            binding.tvAction.text = getString(R.string.go_to_overview)

        // The click action is decided by comparing the current label text. Only the student-left
        // case, labelled rejoin, reopens the session through openNextScreen. Every other label
        // just closes the screen.
        binding.tvAction.setOnClickListener {
            if (binding.tvAction.text == getString(R.string.rejoin_live_session)) {
                openNextScreen()
            } else finish()
        }
        // The buy-course card appears only for a trial class when the viewer is not a tutor and
        // has not bought the course. All three conditions must hold.
        if (isTrialClass == true) {
            if (!mEndSessionViewModel.isTutor() && !isCoursePurchased) {
                binding.cvBuyCourses.visible()
            }
        }
        binding.tvExit.setOnClickListener {
            finish()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.btnViewCourse.setOnClickListener {
            // A value of -1 means no course id was supplied. In that case the button does nothing
            // and the screen stays open.
            val courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
            if (courseId != -1) {
                DeeplinkUtils.launchScreen(this, DeeplinkModel().apply {
                    this.screen = "COURSE_DETAILS"
                    this.paramOne = courseId.toString()
                    this.paramFive = "1"
                }, null)
                finish()
            }
        }
    }

    /**
     * Fills the course card whether or not it is visible, using the trial course values stored by
     * readIntentExtras.
     */
    private fun bindCourseDetails() {
        binding.tvCourseTitle.text = mEndSessionViewModel.getCourseTitle()
        binding.tvCourseDescription.text = mEndSessionViewModel.getCourseDescription()
        Glide.with(this@EndSessionActivity)
                .load(mEndSessionViewModel.getCourseImageUrl())
                .placeholder(R.drawable.ic_default_placeholder_course)
                .into(binding.ivCourseImage)
    }

    /**
     * The registry is reset and given a fresh DefaultComponent each time this screen is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reset the registry and register the default component before the view is created
        ComponentRegistry.clear()
        ComponentRegistry.register(DefaultComponent())
        // requestWindowFeature must run before any content view is set, so it comes before
        // super.onCreate and the inflate. FLAG_SECURE stops screenshots and screen capture of this
        // window, and KEEP_SCREEN_ON stops the display from sleeping.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        binding = ActivityEndSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewModelProvider(this, viewModelFactory).get(LiveSessionViewModel::class.java)
        // The view model must exist before readIntentExtras, because every setter call goes
        // through it.
        mEndSessionViewModel = ViewModelProvider(this, viewModelFactory).get(EndSessionViewModel::class.java)

        readIntentExtras()
        setupViews()
        bindCourseDetails()
    }

    companion object IntentFactory {
        /**
         * Puts each argument under the key that readIntentExtras or a click handler reads back, so
         * renaming a key here requires the same change there. The description and imageUrl
         * arguments are stored under the trial course keys.
         */
        fun newIntent(context: Context, sessionName: String, isTutor: Boolean, isNewServicesEnabled: Boolean,
                      isTutorEnd: Boolean, studentCount: String?, liveSessionId: Int, whoCalledMe: String?,
                      agora: Int?, list: String?, screenType: String?, entityType: String?, appLogoUrl: String?,
                      isTrialClass: Boolean?, trialCourseName: String?, description: String, imageUrl: String,
                      isCoursePurchased: Boolean, baseCourseId: Int?): Intent {
            return Intent(context, EndSessionActivity::class.java).putExtra(
                    "PARAM_TITLE", sessionName).putExtra("PARAM_IS_TUTOR", isTutor)
                    .putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServicesEnabled)
                    .putExtra("PARAM_IS_TUTOR_END", isTutorEnd)
                    .putExtra("PARAM_IS_STUDENT_COUNT", studentCount)
                    .putExtra("LIVE_SESSION_ID", liveSessionId)
                    .putExtra("PARAM_WHO_CALLED_ME", whoCalledMe)
                    .putExtra("PARAM_IS_AGORA", agora)
                    .putExtra("PARAM_LIST", list)
                    .putExtra("PARAM_SCREEN_TYPE", screenType)
                    .putExtra("PARAM_ENTITY_TYPE", entityType)
                    .putExtra("PARAM_APP_LOGO_URL", appLogoUrl)
                    .putExtra("PARAM_IS_TRIAL_CLASS", isTrialClass)
                    .putExtra("PARAM_IS_TRIAL_COURSE_NAME", trialCourseName)
                    .putExtra("PARAM_IS_TRIAL_COURSE_DEC", description)
                    .putExtra("PARAM_IS_TRIAL_COURSE_URL", imageUrl)
                    .putExtra("PARAM_IS_COURSE_PURCHASED", isCoursePurchased)
                    .putExtra("PARAM_COURSE_ID", baseCourseId)

        }
    }
}
