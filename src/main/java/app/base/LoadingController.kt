package app.base

/** Base of the app's activities: AppCompat's activity. */
typealias LoadingController = androidx.appcompat.app.AppCompatActivity
