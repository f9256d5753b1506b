/*
 * Shows a full-screen message whose text comes in as a navigation argument, and makes the back
 * button close the whole activity instead of returning to an earlier screen. onCreateView inflates
 * the layout, builds the binding by hand and stores it in the shared binding property.
 * onViewCreated then casts that property back to set the label, so it relies on onCreateView
 * having run first.
 */
package com.garreno.app.ui.app_disabled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import args.AppDisabledViewModel
import app.ui3.BaseFragment
import app.ui3.binding
import app.ui.binding2.ConstraintTextBinding2
import com.garreno.app.R

/**
 * Displays a message when the application is disabled.
 *
 * This fragment should be shown when the application is disabled.
 */

class AppDisabledFragment : BaseFragment() {
  /**
   * Read lazily from the fragment's navigation arguments, the first time it is used in
   * onViewCreated.
   */
  val viewModel by navArgs<AppDisabledViewModel>()

  override fun onCreateView(
  inflater: LayoutInflater,
  container: ViewGroup?,
  savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_disabled, container, false)
    val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
    // The binding cannot exist without the label, so a layout that lacks it fails here with the
    // full resource name.
    if (label == null) {
      val resourceName = view.resources.getResourceName(R.id.label)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    val constraintTextBinding = ConstraintTextBinding2(view as ConstraintLayout, label)
    binding = constraintTextBinding
    return constraintTextBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    applyInsetsAll()
    // The callback is tied to viewLifecycleOwner, so it is removed with the view. Finishing the
    // activity means back never pops to a screen behind this one.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        requireActivity().finish()
      }
    })

    // This cast holds only because onCreateView stored a ConstraintTextBinding2 in binding.
    val constraintTextBinding = binding as ConstraintTextBinding2
    constraintTextBinding.label.text = viewModel.text
  }
}
