package items

import com.garreno.app.R

/** The fixed entries of the profile menu: label and icon; a tap runs the [app.profile.nav.ProfileAction] of the same name. */
enum class ProfileMenuItem(val titleRes: Int, val iconRes: Int) {
    MY_LIST(R.string.profile_menu_my_list, R.drawable.ic_profile_menu),
    MY_ACTIVITY(R.string.profile_menu_my_activity, R.drawable.ic_profile_menu),
    MY_NOTEBOOK(R.string.profile_menu_my_notebook, R.drawable.ic_profile_menu),
    CERTIFICATES(R.string.certificates_label, R.drawable.ic_profile_menu),
    MY_SUBSCRIPTIONS(R.string.title_my_subscriptions, R.drawable.ic_profile_menu),
    MY_PURCHASES(R.string.profile_menu_my_purchases, R.drawable.ic_profile_menu)
}
