// Stand-in for Amplify's Kotlin facade (com.amplifyframework:core-kotlin, not served here): plugins,
// configuration and Auth go to the Java Amplify core; Storage goes to the AWSS3StoragePlugin stand-in
// (a local file store).
package com.amplifyframework.kotlin.core

import android.content.Context
import com.amplifyframework.annotations.InternalAmplifyApi
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.core.plugin.Plugin
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.result.StorageTransferProgress
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.amplifyframework.core.Amplify as CoreAmplify

@OptIn(InternalAmplifyApi::class)
object Amplify {
    private var storagePlugin: AWSS3StoragePlugin? = null

    fun addPlugin(plugin: Plugin<*>) {
        CoreAmplify.addPlugin(plugin)
    }

    fun addPlugin(plugin: AWSS3StoragePlugin) {
        storagePlugin = plugin
    }

    fun configure(context: Context) {
        storagePlugin?.configure(context)
        CoreAmplify.configure(context)
    }

    fun configure(configuration: AmplifyConfiguration, context: Context) {
        storagePlugin?.configure(context)
        CoreAmplify.configure(configuration, context)
    }

    object Auth {
        suspend fun fetchAuthSession(): AuthSession = suspendCoroutine { continuation ->
            CoreAmplify.Auth.fetchAuthSession(
                { session -> continuation.resume(session) },
                { error: AuthException -> continuation.resumeWithException(error) }
            )
        }
    }

    object Storage {
        fun uploadFile(path: StoragePath, local: File): InProgressStorageOperation<StorageUploadFileResult> {
            val operation = InProgressStorageOperation<StorageUploadFileResult>(local.length())
            val plugin = storagePlugin
            if (plugin == null) {
                operation.fail(StorageException("Storage category is not configured.", "Add AWSS3StoragePlugin and configure Amplify."))
            } else {
                Thread {
                    try {
                        val key = plugin.uploadFile(path, local) { bytes -> operation.progressed(bytes) }
                        operation.complete(StorageUploadFileResult(key, key))
                    } catch (e: Exception) {
                        operation.fail(StorageException("Upload of ${local.name} failed.", e, "Check the local file."))
                    }
                }.start()
            }
            return operation
        }
    }

    class InProgressStorageOperation<T>(private val totalBytes: Long) {
        private val progress = MutableStateFlow(StorageTransferProgress(0, totalBytes))
        private val outcome = CompletableDeferred<T>()

        /**
         * The transfer's progress from now on; the flow ends once every byte is sent or the transfer has
         * ended (a collector that starts or resumes after the end gets nothing more).
         */
        fun progress(): Flow<StorageTransferProgress> = flow {
            emitAll(progress.asStateFlow().transformWhile {
                if (!outcome.isCompleted) emit(it)
                it.currentBytes < totalBytes && !outcome.isCompleted
            })
        }

        suspend fun result(): T = outcome.await()

        internal fun progressed(bytes: Long) {
            progress.value = StorageTransferProgress(bytes, totalBytes)
        }

        internal fun complete(value: T) {
            outcome.complete(value)
        }

        internal fun fail(error: Throwable) {
            outcome.completeExceptionally(error)
            progress.value = StorageTransferProgress(progress.value.currentBytes, totalBytes)
        }
    }
}
