/*
 * Shows the Cast framework's expanded controller screen. On Android 10 (API 29) and later it draws
 * behind the system bars. The root view is padded by the window insets, and the menu gets a media
 * route button. Edge-to-edge must be enabled before super.onCreate, while the inset listener is
 * attached after it.
 */
package com.garreno.app.ui.cast.views

import android.os.Build
import android.os.Bundle
import android.view.Menu
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.garreno.app.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class ExpandedControlsActivity : ExpandedControllerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // Enable edge-to-edge before super.onCreate()
        val transparentDark = ContextCompat.getColor(this, R.color.cast_transparent_system_bar)

        // The same color is passed as both the light and the dark scrim, so the bar scrim looks
        // the same in either theme.
        val style = SystemBarStyle.auto(transparentDark, transparentDark)
        // Below API 29 the window keeps its default system bars, but the inset padding further
        // down is still installed.
        if (Build.VERSION.SDK_INT >= 29) {
            enableEdgeToEdge(
                style,
                style,
            )
        }

        super.onCreate(savedInstanceState)

        // Handle window insets
        val rootView = window.decorView.rootView
        try {
            // Inset types: system bars, IME, system gestures and display cutout
            var insetTypes = 0x9f or 0x12
            // The root view is padded by each side's inset, so a 24 px top inset gives 24 px of
            // top padding. The insets are returned unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val bars = insets.getInsets(insetTypes)
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        } catch (e: java.lang.Exception) {
            // Ignore if the listener setup fails
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The base menu setup still runs, but its result is ignored and true is returned so this
        // menu is always shown.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast_expanded_controller, menu)
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }
}
