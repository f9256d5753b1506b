package app.data

/**
 * Takes no input besides repository; getUser's result is returned unchanged.
 */
private suspend fun RepositoryStartContinuation(repository: RemoteSource) =
    repository.api.getUser()
