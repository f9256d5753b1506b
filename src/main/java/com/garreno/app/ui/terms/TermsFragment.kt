/*
 * Terms screen: it loads text through TermsViewModel's query trigger, renders it as HTML, and
 * leaves only after an acceptance request answers. Both the accept button and the close icon run
 * goBack, which shows the loading frame and sets detailTrigger. The detailResults observer then
 * pops the back stack once a non-loading result arrives. System back is swallowed while the view
 * exists, so back presses do not leave the screen.
 */
package com.garreno.app.ui.terms

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.ui3.BaseFragment
import com.garreno.app.databinding.TermsFragmentBinding
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.slf4j.helpers.l
import app.ui.misc.TermsViewModel
import app.network.ApiResult
import app.network.LoadState
import androidx.core.text.HtmlCompat
import okhttp3.ResponseBody

class TermsFragment : BaseFragment() {
  private val mainHandler = Handler(Looper.getMainLooper())
  val viewModel: TermsViewModel by viewModel()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
    val view = inflater.inflate(2131558668, container, false)
    // Id of the view being looked up, reported if it is missing
    var missingId = 2131361811
    // Each lookup first records its id in missingId, so the thrown message names the first absent
    // view; the last view is only checked and not stored.
    val acceptButton: MaterialButton? = l.i(view, 2131361811)
    if (acceptButton != null) {
      missingId = 2131362003
      val closeIcon: ImageView? = l.i(view, 2131362003)
      if (closeIcon != null) {
        missingId = 2131362581
        val contentFrame: FrameLayout? = l.i(view, 2131362581)
        if (contentFrame != null) {
          missingId = 2131363133
          val termsText: TextView? = l.i(view, 2131363133)
          if (termsText != null) {
            missingId = 2131363165
            if (l.i<TextView>(view, 2131363165) != null) {
              _binding = TermsFragmentBinding(view as CoordinatorLayout, acceptButton, closeIcon, contentFrame, termsText)
              return binding.root
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onStop() {
    // Pending handler work is dropped before the base class stops.
    mainHandler.removeCallbacksAndMessages(null)
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstance: Bundle?) {
    super.onViewCreated(view, savedInstance)
    applyInsetsAll()

    viewModel.queryResults.observe(viewLifecycleOwner, Observer<Any?> {
      onQueryResults(it)
    })
    viewModel.detailResults.observe(viewLifecycleOwner, Observer<Any?> {
      onMediaFiles(it)
    })
    // The callback is tied to viewLifecycleOwner, so it stops consuming back presses once the view
    // is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
      // Back presses are consumed without action
      override fun handleOnBackPressed() {
      }
    })

    binding.acceptButton.setOnClickListener { goBack() }
    binding.closeIcon.setOnClickListener { goBack() }

    // The request goes out only after both observers are registered.
    viewModel.queryTrigger.value = billingManager.configs()?.terms.toString()
  }

  /** Shows the terms text once it is loaded; the loading frame goes away on any answer. */
  private fun onQueryResults(result: Any?) {
    val answer = result as? ApiResult<*> ?: return
    // While loading, the frame stays shown; any other status hides it, and a failure leaves the
    // text unchanged.
    if (answer.status == LoadState.LOADING) return
    binding.contentFrame.visibility = View.GONE
    if (answer.status == LoadState.SUCCESS) {
      // A ResponseBody is read with string(), which consumes it; any other body falls back to
      // toString(), and a null body to an empty string.
      val text = (answer.body as? ResponseBody)?.string() ?: answer.body?.toString().orEmpty()
      binding.termsText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
  }

  /** The acceptance was answered: the screen is left. */
  private fun onMediaFiles(result: Any?) {
    val answer = result as? ApiResult<*> ?: return
    if (answer.status == LoadState.LOADING) return
    // A failed answer leaves the screen too, since only LOADING is ignored.
    navController.popBackStack()
  }

  /** Leaving the screen records the acceptance of the terms first. */
  private fun goBack() {
    // The frame that onQueryResults hid is shown again while the acceptance request is pending.
    binding.contentFrame.visibility = View.VISIBLE
    viewModel.detailTrigger.value = true
  }

  /**
   * Valid only after onCreateView has stored the binding; the cast throws if _binding holds null
   * or another type.
   */
  val binding: TermsFragmentBinding
    get() = _binding as TermsFragmentBinding
}
