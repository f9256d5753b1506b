package app.support

import java.io.File

/**
 * Removes a downloaded file from disk; a directory goes with everything in it. A missing file is
 * not an error.
 */
object FileDeleter {
    fun delete(file: File): Boolean = if (file.isDirectory) file.deleteRecursively() else file.delete()
}
