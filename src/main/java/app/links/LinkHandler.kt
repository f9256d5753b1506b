package app.links

/** Opens a link's URI (Compose's UriHandler under its R8 name). */
typealias LinkHandler = y1.Y_2
