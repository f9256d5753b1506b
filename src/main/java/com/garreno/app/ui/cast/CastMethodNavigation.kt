package com.garreno.app.ui.cast

import android.content.Intent
import app.casttv.CastTVFragmentArgs
import com.garreno.app.R
import cast.isCastConnected
import com.garreno.app.ui.cast.views.ExpandedControlsActivity
import com.google.android.gms.cast.framework.CastContext

/** One cast method of the chooser; it reports whether a Cast session is already connected. */
class CastMethodFactory(private val castContext: CastContext?) {
    fun checkIfCastConnected(): Boolean = castContext?.isCastConnected() == true
}

/** Hands out the chooser's three cast methods, all working on the fragment's Cast context. */
class CastMethodViewProvider(private val castContext: CastContext?) {
    fun getFactoryFFmpegCast() = CastMethodFactory(castContext)
    fun getFactoryPresetCast() = CastMethodFactory(castContext)
    fun getFactoryStagefrightCast() = CastMethodFactory(castContext)
}

val ChooseCastMethodFragment.castMethodViewProvider: CastMethodViewProvider
    get() = CastMethodViewProvider(castContext)

/** The Cast context the sample method loads its stream into. */
val ChooseCastMethodFragment.generalExtractor: CastContext?
    get() = castContext

/**
 * Opens the Cast expanded controller for what is playing on the TV. [leaveChooser] also takes the
 * chooser off the back stack, so returning from the controller does not show it again.
 */
fun ChooseCastMethodFragment.openExpandedController(leaveChooser: Boolean = false) {
    startActivity(Intent(requireContext(), ExpandedControlsActivity::class.java))
    if (leaveChooser) {
        navController.popBackStack()
    }
}

/**
 * Leaves the chooser after a failed cast. With no Cast session the fallback method is a Smart TV
 * paired by code (the chooser's action to the cast TV screen, with the lesson or post); with no
 * media to cast ([untitled]) the chooser only closes. Nothing of [episode] is played.
 */
fun ChooseCastMethodFragment.releaseVideoPlayerAndGoSearchPopBackStack(episode: EpisodeEntity, untitled: Boolean) {
    if (untitled) {
        navController.popBackStack()
    } else {
        navController.navigate(R.id.action_chooseCastMethodFragment_to_castTVFragment, CastTVFragmentArgs(lesson, post).toBundle())
    }
}
