package bundles

/** Same Bundle helper as app.bundle.BundleBuilder. */
typealias BundleBuilder = app.bundle.BundleBuilder
