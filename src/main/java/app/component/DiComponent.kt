package app.component

/** Classes that resolve their dependencies from the app's Koin container. */
typealias DiComponent = org.koin.core.component.KoinComponent
