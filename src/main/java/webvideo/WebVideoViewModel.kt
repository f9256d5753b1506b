package webvideo

import androidx.lifecycle.ViewModel

/**
 * View model of WebVideoPlayerFragment (Koin builds it with no arguments). The web player keeps
 * its state (url, retries, live flag) in the fragment, so this holds nothing itself.
 */
class WebVideoViewModel : ViewModel()

/** The name LoginViewModelProvider resolves it by. */
typealias WebVideoPlayerViewModel = WebVideoViewModel
