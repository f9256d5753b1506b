package base

/** Which window insets a screen's root is padded by (BaseFragment.applyWindowInsets). */
typealias InsetsType = app.ui3.PostsFragment
