/*
 * Splash screen that moves on through StartupDirections as soon as its view exists; when stopped,
 * it clears its handler and resets its two images.
 */
package com.garreno.app.ui.splash

import startup.StartupDirections
import app.ui3.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.ImagePairBinding as SplashFragmentBinding
import app.ui3.binding

class SplashFragment : BaseFragment() {
    private val handler5 = Handler(Looper.getMainLooper())
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SplashFragmentBinding.inflate(inflater, container, false)
        return splashBinding.root
    }
    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback and message on this handler.
        handler5.removeCallbacksAndMessages(null)
        splashBinding.imageStart.clearAnimation()
        splashBinding.imageStart.animation?.cancel()
        splashBinding.imageEnd.clearAnimation()
        splashBinding.imageEnd.animation?.cancel()
        // Both images are left fully transparent after their animations are cleared and cancelled.
        splashBinding.imageStart.alpha = 0f
        splashBinding.imageEnd.alpha = 0f
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigates as soon as the view is created, with no delay.
        navigateSafely(navController, StartupDirections("null"))
    }

    val splashBinding: SplashFragmentBinding
        get() = binding as SplashFragmentBinding
}
