package app.log

/** Same logger as app.support.Logger2. */
typealias Logger2 = app.support.Logger2
