package mg

import android.content.Context
import android.os.Environment
import java.io.File

object VideoFileHelper {
    /** The app's own file for a video of this name; null while external storage is unavailable. */
    fun getFile(context: Context, fileName: String): File? =
        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.let { File(it, "$fileName.mp4") }
}
