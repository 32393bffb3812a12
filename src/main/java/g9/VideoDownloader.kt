/*
 * Calling download only wraps its arguments in a Download; nothing runs until show is called. show
 * opens a cancelable progress dialog and runs save on the io scheduler. save rejects any status
 * other than 200 and copies the response body into the file named for fileName. Results return on
 * the main thread, close the dialog and reach the callback.
 */
package g9

import android.app.ProgressDialog
import android.content.Context
import co.valmera.app.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mg.VideoFileHelper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object VideoDownloader {

    interface DownloadCallback {
        fun onSuccess(file: File)

        /** code is the server's status, or 1001 when the file could not be saved. */
        fun onError(message: String?, code: Int)
        fun onCancel()
    }

    fun download(context: Context, fileName: String, url: String, callback: DownloadCallback) =
        Download(context, fileName, url, callback)

    /** Showing its progress dialog starts the download into VideoFileHelper's file; cancelling it drops it. */
    class Download(
        private val context: Context,
        private val fileName: String,
        private val url: String,
        private val callback: DownloadCallback
    ) {
        fun show() {
            // work is declared before the dialog so the dialog's cancel handler can dispose it; it
            // stays null only until subscribe returns.
            var work: Disposable? = null
            val dialog = ProgressDialog.show(context, null, context.getString(R.string.downloading_video), true, true) {
                // Disposing keeps a cancelled download from reaching onSuccess or onError
                // afterwards.
                work?.dispose()
                callback.onCancel()
            }
            work = Single.fromCallable { save() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file ->
                    dialog.dismiss()
                    callback.onSuccess(file)
                }, { error ->
                    dialog.dismiss()
                    // For example, a server 404 reports 404, while missing storage or a failed
                    // copy is not an HttpError and reports 1001.
                    callback.onError(error.message, (error as? HttpError)?.code ?: 1001)
                })
        }

        private fun save(): File {
            val connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw HttpError(connection.responseCode)
            val file = VideoFileHelper.getFile(context, fileName) ?: throw IOException("No storage for $fileName")
            // use closes both streams even when the copy throws.
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            return file
        }
    }

    /**
     * Carries the status so onError can tell a server refusal from a save failure.
     */
    private class HttpError(val code: Int) : IOException("Download failed: server status $code")
}
