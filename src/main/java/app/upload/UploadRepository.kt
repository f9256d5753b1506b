package app.upload

import android.content.Context
import app.session.UserSession as RepositoryDependency
import app.errors2.ProcessingException
import app.service.result.DataState
import app.service.result.ErrorResult
import app.service.result.Idle
import app.service.result.ProgressResult
import app.service.result.SuccessResult
import app.util4.randomUuid
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.result.StorageUploadFileResult
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A repository class for uploading files to storage.
 *
 * This class handles the logic for uploading files to a cloud storage service (Amplify Storage),
 * and it emits the upload status through a `StateFlow`.
 */
class UploadRepository(private val appContext: Context, private val maxFileSize: Long, dependency: RepositoryDependency) {
    private val _stateFlow = MutableStateFlow<DataState<String>>(Idle)
    /**
     * A public state flow that exposes upload state changes.
     * UI layers can collect from this flow to show progress, success, or error messages.
     */
    val stateFlowCopy = _stateFlow

    /**
     * Uploads a file to the specified remote path in the storage service.
     *
     * This is a suspend function that performs the upload on a background thread (`Dispatchers.IO`).
     * It checks that the file exists and does not exceed the size limit, generates a unique remote key,
     * and handles the upload process, updating the `stateFlow` with the progress and final status.
     * The local file is deleted once the upload has succeeded.
     *
     * @param file The file to be uploaded.
     * @param path The prefix for the remote storage path.
     */
    suspend fun uploadFile(file: File, path: String): Result<String> = withContext(Dispatchers.IO) {
        // Progress is reset to 0 before validation, so collectors see each new attempt even when
        // it fails at once.
        _stateFlow.value = ProgressResult(0f)
        if (!file.exists()) {
            val exception = ProcessingException(appContext.getString(2132017755))
            _stateFlow.value = ErrorResult(exception)
            return@withContext Result.failure(exception)
        }

        // A file of exactly maxFileSize bytes is accepted; only larger files are rejected, before
        // any network call.
        if (file.length() > maxFileSize) {
            val exception = ProcessingException(appContext.getString(2132017758))
            _stateFlow.value = ErrorResult(exception)
            return@withContext Result.failure(exception)
        }
        // The remote key is the path, then a random UUID, a dot and the file's extension, e.g.
        // "uploads/" and "photo.jpg" give "uploads/<uuid>.jpg". A name with no dot or ending in a
        // dot gets "file". The path is joined as is, so any separator must already be in it.
        val remotePath = path + "${randomUuid()}." + file.name.substringAfterLast('.', "").ifEmpty { "file" }
        try {
            val options = Amplify.Storage.uploadFile(StoragePath.fromString(remotePath), file)
            // Progress is collected in a child coroutine so that awaiting result() below runs
            // alongside the updates.
            launch {
                options.progress().collect({ progress ->
                    _stateFlow.value = ProgressResult(progress.getFractionCompleted().toFloat())
                })
            }
            val result: StorageUploadFileResult = options.result()
            // The local file is deleted only after result() returns; a failed upload leaves it in
            // place.
            file.delete()
            _stateFlow.value = SuccessResult(result.getPath())
            Result.success(result.getPath())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            _stateFlow.value = ErrorResult(e)
            Result.failure(e)
        }
    }
}

/** Sends a quiz question's answer file (QuizNextClickListener) to storage through the question's repository. */
suspend fun uploadAnswer(viewModel: viewmodel.QuestionViewModel, file: File): Result<String> =
    viewModel.uploader.uploadFile(file, "quiz-answers/")
