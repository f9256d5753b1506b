package app.player4

/**
 * The state published before the player reports anything.
 */
object InitialState : PlayerState()
