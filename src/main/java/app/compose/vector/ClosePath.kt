package app.compose.vector

/** A path's close command (Compose's PathNode.Close) in a PathBuilder's node list. */
class ClosePath private constructor() {
    companion object {
        @JvmField
        val Close = ClosePath()
    }
}
