// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3, not served here):
// uploads are copied into a local file store (system property "amplify.storage.dir", else
// <app files dir>/s3) under their storage key.
package com.amplifyframework.storage.s3

import android.content.Context
import com.amplifyframework.annotations.InternalAmplifyApi
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.StringStoragePath
import java.io.File

@OptIn(InternalAmplifyApi::class)
class AWSS3StoragePlugin {
    private var root: File? = null

    fun configure(context: Context) {
        root = System.getProperty("amplify.storage.dir")?.let { File(it) } ?: File(context.filesDir, "s3")
    }

    /** Copies [local] to the store under the path's key and returns the key. */
    fun uploadFile(path: StoragePath, local: File, onProgress: (Long) -> Unit): String {
        val key = (path as StringStoragePath).resolvePath()
        val dir = root ?: throw IllegalStateException("AWSS3StoragePlugin is not configured")
        val target = File(dir, key)
        target.parentFile?.mkdirs()
        local.inputStream().use { input ->
            target.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                var copied = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    copied += read
                    onProgress(copied)
                }
            }
        }
        return key
    }
}
