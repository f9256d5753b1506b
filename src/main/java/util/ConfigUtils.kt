package util

/** Same link helper as app.config.ConfigUtils. */
typealias ConfigUtils = app.config.ConfigUtils
