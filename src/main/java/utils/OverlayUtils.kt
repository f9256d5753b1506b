package utils

import android.content.Context
import android.content.res.Configuration

/**
 * The dark shade over the home background image is drawn in day mode only; in night mode the
 * blurred background is dark enough for the white texts on top.
 */
fun shouldShowOverlay(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
