package registry

/** The Koin container under the name the post video worker uses. */
typealias ServiceRegistry = org.koin.core.Koin
