package app.compose.vector

/** A relative vertical line by dy (Compose's PathNode.RelativeVerticalTo) in a PathBuilder's node list. */
class VerticalLineNode(val dy: Float)
