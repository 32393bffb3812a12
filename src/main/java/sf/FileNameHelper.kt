package sf

object FileNameHelper {
    /** Storage type 0 keeps the title; any other replaces the characters a file name may not hold. */
    fun buildFileName(title: String, storageType: Int): String =
        if (storageType == 0) title else title.replace(Regex("[\\\\/:*?\"<>|]"), "_")
}
