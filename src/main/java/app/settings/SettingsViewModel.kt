package app.settings

import androidx.lifecycle.ViewModel

/**
 * View model of the settings screen, registered in Koin and built with no dependencies
 * (ModuleFactories 7); the settings screen reads its values from the session directly.
 */
class SettingsViewModel : ViewModel()
