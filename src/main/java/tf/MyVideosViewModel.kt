/*
 * Tracks paging of the current user's videos and publishes each page and each delete as loading,
 * success or error through two LiveData fields. fetchVideos moves offset forward by each answer's
 * size and sets isLoading and hasMore, which a screen can read before asking again. All requests
 * join one disposable bag, which is disposed when the model is cleared.
 */
package tf

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.grow.MyVideosModel
import co.valmera.app.ui.base.Resource
import co.valmera.app.utils.AppConstants
import datamanager.DataManager
import io.reactivex.disposables.CompositeDisposable
import mg.VideoFileHelper
import scheduler.SchedulerProvider
import sf.FileNameHelper
import javax.inject.Inject

/** The signed-in tutor's videos, 10 a page, and their deletion. */
class MyVideosViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val application: Application
) : ViewModel() {

    val videoList = MutableLiveData<Resource<MyVideosModel>>()
    val deleteResult = MutableLiveData<Resource<BaseResponseModel>>()
    var isLoading = false
        private set
    var hasMore = true
        private set
    private var offset = 0

    val hasSelectedTutor: Boolean
        get() = dataManager.currentUserType == AppConstants.UserType.TUTOR.value

    /**
     * Built anew on every read, holding only the current user's id.
     */
    val selectedTutor: UserBaseModel
        get() = UserBaseModel().apply { id = dataManager.currentUserId }

    /**
     * refresh loads from the first page, with the loader, and that page replaces the list; a short
     * page is the last, and an empty next page only ends the paging.
     */
    fun fetchVideos(refresh: Boolean) {
        if (refresh) {
            // Resetting offset before the request makes a refresh ask for the first page.
            offset = 0
            videoList.value = Resource.loading()
        }
        isLoading = true
        compositeDisposable.add(dataManager.getMyVideos(dataManager.accessToken, selectedTutor.id, PAGE_SIZE, offset)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ page ->
                val count = page.list?.myVideosList?.size ?: 0
                isLoading = false
                // Only a full page leaves hasMore true; e.g. 10 videos from offset 0 move it to 10
                // and keep paging, while 4 videos move it to 4 and stop it.
                hasMore = count == PAGE_SIZE
                offset += count
                // An empty follow-up page publishes nothing and leaves the shown list alone; an
                // empty refresh still goes out, marked to clear.
                if (count == 0 && !refresh) return@subscribe
                page.toClear = refresh
                videoList.value = Resource.success(page)
            }, { error ->
                isLoading = false
                // Offset and hasMore stay as they were, so the same page can be asked for again.
                videoList.value = Resource.error(error)
            }))
    }

    fun deleteVideo(videoId: String) {
        deleteResult.value = Resource.loading()
        compositeDisposable.add(dataManager.deleteVideo(dataManager.accessToken, videoId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ deleteResult.value = Resource.success(it) }, { deleteResult.value = Resource.error(it) }))
    }

    /** 0 when the title is itself a valid file name, 1 when FileNameHelper must mend it. */
    fun getStorageType(title: String): Int = if (FileNameHelper.buildFileName(title, 1) == title) 0 else 1

    fun clearVideoFile(title: String) {
        // Nothing is deleted when no file is found for the title.
        VideoFileHelper.getFile(application, title)?.delete()
    }

    fun getPermissions(permission: String): Array<String> = arrayOf(permission)

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
