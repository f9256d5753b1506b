package files

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.util3.AppUtils
import java.io.File

/** A copy of the content at [uri] in the app's cache (see AppUtils.copyUriToFile); null when it cannot be read. */
fun copyUriToFile(context: Context, uri: Uri): File? = AppUtils.copyUriToFile(context, uri)

/**
 * The file extension of the content at [uri], from its MIME type (e.g. "jpg" for image/jpeg); for
 * a plain file uri without a known type, the extension of its last path segment; null when
 * neither gives one.
 */
fun getFileExtension(context: Context, uri: Uri): String? {
    val mimeType = context.contentResolver.getType(uri)
    if (mimeType != null) {
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let { return it }
    }
    return uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
}
