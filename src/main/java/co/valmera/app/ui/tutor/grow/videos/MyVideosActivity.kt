/*
 * Shows a tutor's paged list of videos and lets the user delete, download or share each one. The
 * video list and delete results arrive as LiveData resources from MyVideosViewModel, and their
 * LOADING, SUCCESS and ERROR states drive the swipe-refresh spinner, the empty state and the
 * adapter. Adapter callbacks send deletes through a confirmation dialog, and send downloads and
 * shares through a storage-permission check, VideoDownloader and a FileProvider share intent. The
 * view model must exist before the observers and the adapter listener use it.
 */
package co.valmera.app.ui.tutor.grow.videos

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.Status
import d9.toVisibility
import app.binding.MyVideosBinding
import g9.ConfirmDialog
import g9.VideoDownloader
import mg.VideoFileHelper
import rf.MyVideosAdapter
import sf.FileNameHelper
import tf.MyVideosViewModel
import java.io.File

class MyVideosActivity : BaseActivity() {

    private lateinit var viewModel: MyVideosViewModel
    private lateinit var binding: MyVideosBinding
    /**
     * Nullable because it is created in setupRecyclerView, after the observers are registered;
     * until then the observers' adapter calls are skipped through the safe calls.
     */
    private var adapter: MyVideosAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is set up before the observers because it is lateinit and each observer
        // reads it at once.
        setupToolbar()
        setupViewModel()
        observeVideoList()
        // Observed once, so each deletion is heard once and no earlier result is replayed.
        observeDeleteResult()
        setupRecyclerView()

        // With no tutor selected, no first page is requested, so the list stays as it is until a
        // refresh or a scroll triggers a fetch.
        if (viewModel.hasSelectedTutor) {
            viewModel.fetchVideos(true)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setupViewModel() {
        // Injection must run before the provider call so that viewModelFactory is set when it is
        // read.
        activityComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[MyVideosViewModel::class.java]
    }

    private fun observeVideoList() {
        viewModel.videoList.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    // The empty state is shown for a null or empty list even if the adapter still
                    // holds earlier items. toClear is passed to setVideos so that a fresh first
                    // page and a next page are handled differently by the adapter.
                    val myVideosList = resource.data?.list?.myVideosList
                    if (myVideosList != null && myVideosList.isNotEmpty()) {
                        setEmptyState(false)
                        adapter?.setVideos(myVideosList, resource.data?.toClear ?: false)
                    } else {
                        setEmptyState(true)
                    }
                    hideLoading()
                }

                Status.ERROR -> {
                    // On error the empty state is shown only when nothing is loaded. If the
                    // adapter is still null, itemCount is null, which is not 0, so the empty state
                    // is left unchanged.
                    if (adapter?.itemCount == 0) {
                        setEmptyState(true)
                    }
                    hideLoading()
                }

                else -> {}
            }
        }
    }

    private fun observeDeleteResult() {
        viewModel.deleteResult.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    showMessage(resources.getString(R.string.video_deleted))
                    // Clearing the adapter and then fetching with true reloads the list from the
                    // first page, so the deleted item disappears.
                    adapter?.clear()
                    viewModel.fetchVideos(true)
                }

                Status.ERROR -> {
                    hideLoading()
                    onError(resource.error?.localizedMessage)
                }

                else -> {}
            }
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        // The empty state and the list are always given opposite visibilities.
        binding.emptyState.root.visibility = isEmpty.toVisibility()
        binding.recyclerView.visibility = (!isEmpty).toVisibility()
    }

    private fun setupRecyclerView() {
        adapter = MyVideosAdapter().apply {
            setListener(object : MyVideosAdapter.AdapterListener {
                override fun onDeleteClick(videoId: String) = confirmDelete(videoId)
                override fun onShareClick(
                    shareWhatsApp: Boolean,
                    title: String?,
                    url: String?,
                    bundleId: String?
                ) = downloadAndShare(shareWhatsApp, title, url, bundleId)

                override fun onDownloadClick(title: String?, url: String?, bundleId: String?) {
                    downloadOrRequestPermission(null, title, url, bundleId)
                }

                // Returns null when no tutor is selected, so the adapter gets no tutor id in that
                // case.
                override fun getTutorId(): Int? =
                    if (viewModel.hasSelectedTutor) viewModel.selectedTutor.id else null

            })
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyVideosActivity)
            adapter = this@MyVideosActivity.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // If no layout manager is attached yet, the listener returns without loading.
                    val lm = (recyclerView.layoutManager ?: return) as LinearLayoutManager
                    val lastVisible = lm.findLastVisibleItemPosition()
                    val adapter = recyclerView.adapter
                    // Load the next page once the last item becomes visible
                    if (adapter != null && lastVisible + 1 == adapter.itemCount
                        && !viewModel.isLoading && viewModel.hasMore
                    ) {
                        viewModel.fetchVideos(false)
                    }
                }
            })
        }

        binding.swipeRefresh.setOnRefreshListener {
            // SwipeRefreshLayout is already refreshing when a swipe calls this listener, so
            // isRefreshIdle is false at that point and the fetch from the first page runs.
            if (!isRefreshIdle()) {
                if (::viewModel.isInitialized) viewModel.fetchVideos(true)
            }
        }
    }

    fun confirmDelete(videoId: String) {
        val popup = ConfirmDialog(
            this,
            5,
            R.drawable.ic_delete_dialog,
            resources.getString(R.string.delete_video),
            resources.getString(R.string.delete_video_msg),
            resources.getString(R.string.delete_caps),
            object : ConfirmDialog.ConfirmDialogListener {
                // Only a confirmed choice starts the delete. Its progress and result come back
                // through the deleteResult observer. Cancelling does nothing.
                override fun onConfirm(flowId: Int) {
                    viewModel.deleteVideo(videoId)
                }

                override fun onCancel(flowId: Int) {}
            },
            false,
            "",
            true
        )
        popup.show()
    }

    private fun downloadAndShare(
        shareWhatsApp: Boolean,
        title: String?,
        downloadUrl: String?,
        bundleId: String?
    ) {
        // If either title or URL is null, nothing is shared or downloaded, and only a debug log
        // line is written.
        if (title != null && downloadUrl != null) {
            // Storage type 0 keeps the plain title as the file name
            val fileName: String =
                if (viewModel.getStorageType(title) == 0) {
                    title
                } else {
                    FileNameHelper.buildFileName(title, viewModel.getStorageType(title))
                }
            // The local copy is looked up under the same name that downloadVideo saves it under.
            // That way a file downloaded earlier is shared directly instead of being downloaded
            // again.
            val path = VideoFileHelper.getFile(this, fileName)
            if (path != null && path.exists()) {
                // The file is exposed through a content URI, and the read-permission flag lets the
                // receiving app open it.
                val videoURI = FileProvider.getUriForFile(
                    this,
                    resources.getString(R.string.valmera_provider_authority), path
                )
                if (videoURI != null) {
                    val shareVideoIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(videoURI, contentResolver.getType(videoURI))
                        putExtra(Intent.EXTRA_STREAM, videoURI)
                        putExtra(Intent.EXTRA_TEXT, bundleId)

                        // Limits the share to the WhatsApp package. If no app can handle the
                        // intent, the exception is caught and the share quietly does nothing.
                        if (shareWhatsApp) setPackage("com.whatsapp")
                    }

                    try {
                        startActivity(shareVideoIntent)
                    } catch (ignored: ActivityNotFoundException) {
                    }
                }
            } else {
                // The WhatsApp flag is passed on as shareAfterDownload, so that a successful
                // download calls back into this method, finds the file and shares it.
                downloadOrRequestPermission(shareWhatsApp, title, downloadUrl, bundleId)
            }
        } else Log.d(
            "GrowVideoPlayActivity",
            "downloadAndShare: Either Video title or download url was null for video"
        )
    }

    private fun downloadOrRequestPermission(
        shareAfterDownload: Boolean?,
        title: String?,
        downloadUrl: String?,
        bundleId: String?
    ) {
        // Without the write permission, only a permission request with code 345 is made here, and
        // this call does not go on to download.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadVideo(shareAfterDownload, title, downloadUrl, bundleId)
        } else {
            val permissions = viewModel.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(
                345,
                *permissions
            )
        }
    }

    private fun downloadVideo(
        shareAfterDownload: Boolean?, title: String?, downloadUrl: String?,
        bundleId: String?, retryCount: Int = 0
    ) {
        if (title != null && downloadUrl != null) {
            val fileName =
                if (viewModel.getStorageType(title) == 0) {
                    title
                } else FileNameHelper.buildFileName(title, viewModel.getStorageType(title))
            val file = VideoFileHelper.getFile(this, fileName)
            // An existing file stops the download, and only a message is shown. A share is not
            // started from this point.
            if (file != null && file.exists()) {
                showMessage(getString(R.string.video_already_downloaded))
                return
            }
            // The file is saved under the name it is looked up by. Retries pass the storage-type
            // name in as the title.
            VideoDownloader.download(
                context = this,
                fileName = fileName,
                url = downloadUrl,
                callback = object : VideoDownloader.DownloadCallback {
                    override fun onSuccess(file: File) {
                        showMessage(getString(R.string.video_downloaded))
                        // A plain download click passes null, so it does not share. A share click
                        // passes the WhatsApp flag, so it shares after the download.
                        shareAfterDownload?.let {
                            downloadAndShare(it, title, downloadUrl, bundleId)
                        }
                    }

                    override fun onError(message: String?, code: Int) {
                        // Error code 1001 is retried up to three times under the storage-type file name
                        if (code == 1001 && retryCount < 3) {
                            viewModel.clearVideoFile(title)
                            val correctedFileName = viewModel.getStorageType(title).let { type ->
                                FileNameHelper.buildFileName(title, type)
                            }
                            downloadVideo(
                                shareAfterDownload,
                                correctedFileName,
                                downloadUrl,
                                bundleId,
                                retryCount + 1
                            )
                        } else {
                            // Other errors, and a 1001 error after the retries are used up, only
                            // show the message, and only if it is not null.
                            message?.let { showMessage(it) }
                        }
                    }

                    override fun onCancel() {}
                }
            ).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showLoading() {
        // The swipe-refresh spinner is the only loading indicator on this screen, so isRefreshIdle
        // also reflects any list or delete request in progress.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun isRefreshIdle(): Boolean = !binding.swipeRefresh.isRefreshing
}
