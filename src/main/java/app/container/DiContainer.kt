package app.container

/** The app's dependency container: the running Koin instance. */
typealias DiContainer = org.koin.core.Koin
