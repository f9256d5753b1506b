package app.network

/**
 * Screens name the state of an [ApiResult] Status or ResultStatus; both are [LoadState].
 */
typealias Status = LoadState

typealias ResultStatus = LoadState
