package utils

import app.util3.AppUtils

/** This many dp in pixels, with the system density. */
val Int.dpToPx: Int
    get() = AppUtils.dpToPx(this)
