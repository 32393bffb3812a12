/*
 * Stores the end-of-session screen's values through one setter each and gives them back through
 * getters, with no requests or logic beyond the list-flow check. Until a setter runs, strings are
 * empty, flags false, the session id 0 and agora -1.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * What the end-of-session screen was opened with; the session screen is reopened with the live
 * session id (paramOne) and its video service (paramSix).
 */
class EndSessionViewModel @Inject constructor() : ViewModel() {
    private var title = ""
    private var newServicesEnabled = false
    private var studentCount = ""
    private var tutor = false
    private var tutorEnd = false
    private var liveSessionId = 0
    private var whoCalledMe = ""
    private var agora = -1
    private var screenType = ""
    private var entityType = ""
    private var appLogoUrl = ""
    private var trialCourseUrl = ""
    private var trialCourseDescription = ""
    private var trialCourseName = ""

    fun setTitle(title: String) { this.title = title }
    fun setNewServicesEnabled(enabled: Boolean) { newServicesEnabled = enabled }
    fun setStudentCount(count: String) { studentCount = count }
    fun setTutor(tutor: Boolean) { this.tutor = tutor }
    fun setTutorEnd(tutorEnd: Boolean) { this.tutorEnd = tutorEnd }
    fun setLiveSessionId(id: Int) { liveSessionId = id }
    fun setWhoCalledMe(caller: String) { whoCalledMe = caller }
    fun setAgora(agora: Int) { this.agora = agora }
    fun setScreenType(type: String) { screenType = type }
    fun setEntityType(type: String) { entityType = type }
    fun setAppLogoUrl(url: String) { appLogoUrl = url }
    fun setTrialCourseUrl(url: String) { trialCourseUrl = url }
    fun setTrialCourseDescription(description: String) { trialCourseDescription = description }
    fun setTrialCourseName(name: String) { trialCourseName = name }

    /** Opened from a list of sessions, which it reopens with that list. */
    fun isListFlow() = whoCalledMe == "LIST"
    /**
     * The session id comes back boxed as Any?; if it was never set, it is 0, not null.
     */
    fun getParamOne(): Any? = liveSessionId
    /**
     * Agora likewise comes back boxed, and is -1 when never set.
     */
    fun getParamSix(): Any? = agora
    /**
     * The batch name is the stored title; there is no separate field for it.
     */
    fun getBatchName(): String = title
    fun getScreenType() = screenType
    fun getEntityType() = entityType
    fun getAppLogoUrl() = appLogoUrl
    fun getStudentCount() = studentCount
    fun isTutor() = tutor
    fun isTutorEnd() = tutorEnd
    /**
     * The trial-course getters read fields under other names: the course title is trialCourseName,
     * and the image URL below is trialCourseUrl.
     */
    fun getCourseTitle() = trialCourseName
    fun getCourseDescription() = trialCourseDescription
    fun getCourseImageUrl() = trialCourseUrl
}
