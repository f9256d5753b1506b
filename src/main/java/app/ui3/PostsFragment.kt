package app.ui3

/** Which window insets a screen's root is padded by (BaseFragment.applyWindowInsets). */
enum class PostsFragment {
    /** Keyboard, status bar, system bars and cutout at the top and the sides; navigation bar and gestures at the bottom. */
    INSETS_ALL,

    /** Top and sides only; the bottom padding is left as it is. */
    INSETS_TOP,

    /** Bottom and sides only; the top padding is left as it is. */
    INSETS_BOTTOM
}
