package app.quiz

import androidx.lifecycle.ViewModelStoreOwner

/**
 * View-model owner producer of the quiz screens: the owner whose store holds the shared
 * QuizViewModel (KoinViewModelLambda kind 3 reads [storeOwner]).
 */
class QuizDependencyProvider(@JvmField val storeOwner: ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = storeOwner
}
