package app.profile.nav

/** The entries of the profile screen's menu list; a click on a row runs the matching screen. */
enum class ProfileAction {
    SUBSCRIBE,
    MY_LIST,
    MY_ACTIVITY,
    CERTIFICATES,
    MY_PURCHASES,
    MY_SUBSCRIPTIONS,
    MY_NOTEBOOK
}
