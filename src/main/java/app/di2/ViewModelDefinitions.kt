package app.di2

import androidx.lifecycle.SavedStateHandle
import app.chat.ChatAiLessonViewModel
import app.community.postdetail.AttachmentViewModel
import app.data.LessonRepository
import app.data.MediaRepository
import app.data.UploadRepository
import app.ui.rating.CatalogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the view models DiModuleLambda registers under ids 21, 27 and 28 (the ids
 * of the first commit's holder); each call builds a new instance with its dependencies from the
 * scope.
 */
class ViewModelDefinitions(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (id) {
        // PostDetailFragmentV2's comment and attachment view model.
        21 -> AttachmentViewModel(
            scope.get<MediaRepository>(),
            scope.get<UploadRepository>(),
            scope.get<SavedStateHandle>()
        )
        // RatingDialogFragment's view model.
        27 -> CatalogViewModel(scope.get<LessonRepository>())
        // The lesson's AI tutor chat; the lesson comes with the screen's arguments.
        28 -> ChatAiLessonViewModel(scope.get<LessonRepository>(), scope.get<SavedStateHandle>())
        else -> throw IllegalStateException("no Koin definition $id")
    }
}
