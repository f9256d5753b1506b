package app.files

import android.content.Context
import app.network.FileApi

/**
 * Files of products and lessons: the app context for local storage and [api] for transfers.
 */
class FileRepository(
    val context: Context,
    val api: FileApi
)
