package app.util3

/** Same Bundle helper as app.bundle.BundleBuilder. */
typealias BundleBuilder = app.bundle.BundleBuilder
