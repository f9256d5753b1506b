package app.feature

import androidx.lifecycle.ViewModel
import app.data.UserRepository

/**
 * Profile editing view model as Koin builds it (ModuleFactories 16), over the repository of the
 * signed-in user's calls.
 */
class ProfileEditViewModel(val repository: UserRepository) : ViewModel()
