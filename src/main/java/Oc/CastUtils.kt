package Oc

/** Same Cast helper as app.cast.CastUtils. */
typealias CastUtils = app.cast.CastUtils
