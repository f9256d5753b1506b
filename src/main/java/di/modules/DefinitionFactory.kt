package di.modules

import android.content.Context
import app.data.LessonRepository
import app.data.MediaRepository
import app.favorites.FavoritesViewModel
import app.live.LiveCommentViewModel
import app.quiz.QuizViewModel
import app.session.UserSession
import app.story.title.CertificatesViewModel
import app.zenretec.LessonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.EmptyViewModel

/**
 * Koin definitions of view models registered by DiModuleLambda; [id] selects which one is built,
 * each time with its dependencies from the scope. Ids 15, 16 (kind 5's singletons), 21
 * (PostDetailViewModel), 27 (CatalogViewModel) and 28 (ChatAiLessonViewModel) are not defined
 * here yet.
 */
class DefinitionFactory(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (id) {
        22 -> QuizViewModel(scope.get<LessonRepository>())
        23 -> LiveCommentViewModel(scope.get<MediaRepository>())
        24 -> LessonViewModel(scope.get<LessonRepository>(), scope.get<UserSession>())
        25 -> FavoritesViewModel(scope.get<LessonRepository>())
        26 -> EmptyViewModel()
        29 -> CertificatesViewModel(scope.get<LessonRepository>(), scope.get<Context>())
        else -> throw IllegalStateException("no Koin definition $id")
    }
}
