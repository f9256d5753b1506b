package app.webvideo

/** The Koin modules register the web video player's view model under this name. */
typealias VideoPlayerViewModel = webvideo.WebVideoViewModel
