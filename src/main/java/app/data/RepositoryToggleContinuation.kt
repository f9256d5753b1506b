package app.data

/**
 * Takes no input besides repository; getCertificates' result is returned unchanged.
 */
private suspend fun RepositoryToggleContinuation(repository: RemoteSource) =
    repository.api.getCertificates()
