package com.garreno.app.ui.main.home_menu

import com.garreno.persistence.model.HomeMenuItem

/**
 * Runs the action of a home menu entry through the main screen, in an external browser when the
 * entry asks for it. Nothing happens without a main screen.
 */
fun HomeMenuItem.handleMenuItemClick(fragment: HomeMenuFragment) {
    val mainFragment = fragment.mainFragment ?: return
    mainFragment.handleAction(action, null, null, open_external == true)
}
