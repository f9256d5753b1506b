package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.UserSession
import app.upload.UploadRepository
import java.io.File

/**
 * View model of a quiz question answered with a file (QuizQuestionFragment). [uploader] sends the
 * picked answer file to storage and reports the upload through its state flow
 * (`uploader.stateFlowCopy`: idle, progress, success with the remote path, or error); [holder] is
 * the signed-in session the upload is made for. Koin builds it with the repository resolved with
 * the Long the caller passes as parameter (DependencyDefinition 9).
 */
class QuestionViewModel(
    val uploader: UploadRepository,
    val holder: UserSession,
) : ViewModel() {

    /** The answer file the user picked; null until one is chosen. */
    val file = MutableLiveData<File?>()
}
