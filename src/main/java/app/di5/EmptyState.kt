package app.di5

/** The value Koin definition 4 of DefinitionLambda provides: an empty state holding no content. */
class EmptyState(val content: Any?)
