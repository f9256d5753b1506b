package com.garreno.app.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.ui3.BaseFragment
import app.ui3.binding
import app.ui.binding2.FragmentHostBinding
import com.garreno.app.R
import app.navigation.ActionAuthFragmentToMainFragment
import transition.FadeThroughTransition

/**
 * Controls the initial App loading screen
 *
 * It starts with an animation of the logo and hosts the auth navigation container.
 */

class AuthFragment : BaseFragment() {
  /**
   * This is a plain field that is not saved in the Bundle, so a recreated fragment animates again.
   */
  var animationStarted = false

  val authBinding: FragmentHostBinding
    get() = binding as FragmentHostBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Apply the loading transition
    enterTransition = FadeThroughTransition(2, true).apply {
      // Enter and return transitions both last 650 ms.
      duration = 650L
    }

    returnTransition = FadeThroughTransition(2, false).apply {
      duration = 650L
    }
  }

  override fun onCreateView(
  inflater: LayoutInflater,
  container: ViewGroup?,
  savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_auth, container, false)

    // Id reported when a required view is missing
    var missingId = R.id.image_auth_header
    // missingId is set before each lookup, so the exception names the first view not found. The
    // loader image is only checked, never kept in the binding.
    val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.image_auth_header)
    if (iconView != null) {
      missingId = R.id.image_loader
      if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_loader) != null) {
        missingId = R.id.auth_container
        val authContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.auth_container)
        if (authContainer != null) {
          binding = FragmentHostBinding(view as CoordinatorLayout, iconView, authContainer)
          return authBinding.root
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The insets are returned unconsumed, so child views still receive them after the root is
    // padded.
    ViewCompat.setOnApplyWindowInsetsListener(authBinding.root) { insetsView, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      insetsView.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
      insets
    }
    // A session stored on the device skips the sign-in form: the user goes on to the main screen.
    if (billingManager.isLoggedIn()) setLoggedIn(true)
  }

  /**
   * Starts the logo animation on the first resume
   */
  override fun onResume() {
    super.onResume()

    // Only animate the logo the first time
    if (animationStarted) {
      // Later resumes never start a new animation.
      cancelAnimation()
      authBinding.iconView.visibility = View.VISIBLE
      authBinding.iconView.alpha = 1f
    } else {
      animationStarted = true
      // The delay is 0 only when the duration resource truncates to 0, e.g. 0.9f becomes 0.
      // Otherwise the fade waits 500 ms.
      val delay = if (ResourcesCompat.getFloat(requireContext().resources, R.dimen.main_animation_duration).toLong() == 0L) {
        0L
      } else {
        500L
      }
      authBinding
      .iconView
      .animate()
      .setStartDelay(delay)
      .setDuration(ResourcesCompat.getFloat(requireContext().resources, R.dimen.main_animation_duration).toLong())
      .withStartAction { authBinding.iconView.visibility = View.VISIBLE }
      .alpha(1f)
      .start()
    }
  }

  override fun onStop() {
    // Cancel before super.onStop() while the binding is still reachable.
    cancelAnimation()
    super.onStop()
  }

  fun cancelAnimation() {
    // Any exception, including a failed binding cast, is swallowed so that onStop always reaches
    // super.onStop().
    try {
      authBinding.iconView.animation?.cancel()
      authBinding.iconView.clearAnimation()
      // The fade runs as a property animation: left running, its start action would reach the
      // binding after the view is gone.
      authBinding.iconView.animate().cancel()
    } catch (exception: Exception) {
      // Do nothing
    }
  }

  /**
   * Passes the login result back to the previous screen, or navigates to the main screen when there is none.
   */
  fun setLoggedIn(state: Boolean) {
    // If there is a previous screen, hand it the result and go back
    if (navController.previousBackStackEntry != null) {
      // The result is written into the previous entry's SavedStateHandle under "isLogged" before
      // popping, so that screen can read it when it resumes.
      navController.previousBackStackEntry?.savedStateHandle?.set("isLogged", state)
      navController.popBackStack()
    } else { // Navigate into the graph
      // The argument is the text "null", not a null reference.
      navigateSafely(navController, ActionAuthFragmentToMainFragment("null"))
    }
  }
}
