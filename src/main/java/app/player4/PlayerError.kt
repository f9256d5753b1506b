package app.player4

import W2.S_2

/**
 * Wraps the error passed to f0 and replaces whatever state was published before.
 */
data class PlayerError(val error: S_2) : PlayerState()
