package items

import com.garreno.app.R

/** The fixed entries of the profile menu: label, icon and the screen each one opens. */
enum class ProfileMenuItem(val titleRes: Int, val iconRes: Int, val destination: Int) {
    MY_LIST(R.string.profile_menu_my_list, R.drawable.ic_profile_menu, R.id.favoriteContainerFragment),
    MY_ACTIVITY(R.string.profile_menu_my_activity, R.drawable.ic_profile_menu, R.id.myDownloadsFragment),
    MY_NOTEBOOK(R.string.profile_menu_my_notebook, R.drawable.ic_profile_menu, R.id.notebookFragment),
    CERTIFICATES(R.string.certificates_label, R.drawable.ic_profile_menu, R.id.certificatesFragment),
    MY_SUBSCRIPTIONS(R.string.title_my_subscriptions, R.drawable.ic_profile_menu, R.id.mySubscriptionsFragment),
    MY_PURCHASES(R.string.profile_menu_my_purchases, R.drawable.ic_profile_menu, R.id.myPurchasesFragment)
}
