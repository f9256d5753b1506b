package app.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.RemoteSource

/**
 * View model of the profile screen as Koin builds it (ModuleFactories 11): the backend source and
 * the screen's saved state.
 */
class ProfileViewModel(
    val remoteSource: RemoteSource,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
