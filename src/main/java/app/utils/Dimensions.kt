package app.utils

import app.util3.AppUtils

/** This many dp in pixels, with the system density. */
fun Int.dpToPx(): Int = AppUtils.dpToPx(this)
