/*
 * Screen that slides in along a shared axis, pulses its icon each time it resumes, and hands
 * R.id.storiesFragment to the base class's dest when its button is tapped. onCreateView must
 * succeed first, because onResume and onViewCreated cast the base _binding to
 * FragmentStoriesSuccessBinding and would throw on anything else.
 */
package com.garreno.app.ui.stories.success

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.databinding.FragmentStoriesSuccessBinding
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import com.google.android.material.transition.MaterialSharedAxis

class StoriesSuccessFragment : BaseFragment() {
  private val mainHandler = Handler(Looper.getMainLooper())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Enter plays the transition forward and return plays it backward, each over 600 ms.
    enterTransition = MaterialSharedAxis(0, true).setDuration(600)
    returnTransition = MaterialSharedAxis(0, false).setDuration(600)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
    val view = inflater.inflate(2131558530, container, false)
    // Id of the view being looked up, reported if it is missing
    var missingId = 2131362394
    // Views are checked one at a time, and missingId is advanced before each lookup, so the
    // exception names the first required view that is absent; the third view is only checked, not
    // kept in the binding.
    val actionButton: MaterialButton? = ViewBindings.findChildViewById(view, 2131362394)
    if (actionButton != null) {
      missingId = 2131363104
      val iconView: ImageView? = ViewBindings.findChildViewById(view, 2131363104)
      if (iconView != null) {
        missingId = 2131363166
        if (ViewBindings.findChildViewById<TextView>(view, 2131363166) != null) {
          val binding = FragmentStoriesSuccessBinding(view as ConstraintLayout, actionButton, iconView)
          _binding = binding
          return binding.root
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onResume() {
    super.onResume()
    // The pulse grows the icon to 1.3 times over 500 ms, then the end action shrinks it back to 1,
    // about one second in all; it replays on every resume.
    with ((_binding as FragmentStoriesSuccessBinding).iconView) {
      animate()
          .setDuration(500)
          .scaleX(1.3f)
          .scaleY(1.3f)
          .withEndAction {
            animate()
                .setDuration(500)
                .scaleX(1f)
                .scaleY(1f)
                .start()
          }
          .start()
    }
  }

  override fun onStop() {
    super.onStop()
    // A null token removes every pending callback and message on this handler.
    mainHandler.removeCallbacksAndMessages(null)
  }

  override fun onViewCreated(view: View, savedInstance: Bundle?) {
    super.onViewCreated(view, savedInstance)
    applyInsetsAll()
    val binding = _binding as FragmentStoriesSuccessBinding
    binding.actionButton.setOnClickListener { dest(R.id.storiesFragment) }
  }
}
