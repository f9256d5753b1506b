/*
 * Comment entry view built from the comment_input layout: a text field, a send button (the
 * closeButton view), an image preview with a delete icon, an anonymous-mode checkbox and a
 * progress bar. Whether there is content depends on the trimmed text and imageAttached, and
 * inputLocked blocks sending; updateSendButton turns these into the send button's enabled state
 * and icon. Text changes run through sendComment, and a send click runs through
 * submitWithAnonymous, which shows progress until hideSendProgress is called. Every method reads
 * binding, which the constructor sets or else throws.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garreno.app.R
import app.ui.binding2.CheckboxFormBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.util3.AppUtils
import java.io.File
import org.slf4j.helpers.l
import app.di5.ViewAttrs
import watchers.TextChangeWatcher

class CommentInput : FrameLayout {
  companion object {
    /**
     * Zero is passed as both defStyleAttr and defStyleRes, so no default style is applied.
     */
    val defaultValue = 0

    /**
     * Runs on each text change: it hands the trimmed text to the listener and refreshes the send
     * button, and while input is locked it wipes any non-empty text.
     */
    internal fun sendComment(it: CommentInput, k: (String) -> Unit, nix: String) {
      val text = it.binding.editText.text.toString().trim()
      k.invoke(text)
      with (it) {
        updateSendButton()
        if (inputLocked && text.isNotEmpty()) clearText()
      }
    }

    /**
     * Progress is shown before the callback, so the field is already disabled and locked when the
     * caller receives the text and the checkbox state.
     */
    fun submitWithAnonymous(it: CommentInput, n: (String, Boolean) -> Unit) {
      with (it) {
        showSendProgress()
        n.invoke(binding.editText.text.toString().trim(),
            binding.checkAnonymousMode.isChecked)
      }
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, defaultValue, defaultValue) {
    // Inflated with attachToRoot false and then added by hand, so view is the layout's own root
    // rather than this FrameLayout.
    val view = LayoutInflater.from(context)
        .inflate(R.layout.comment_input, this, false)
    addView(view)
    // Id of the view being looked up, reported if it is missing
    var missingId = 2131362114
    // Stays null unless every lookup below succeeds; missingId holds the id being checked, so the
    // exception names the first absent child. The inflated root fills two binding positions, and
    // several views are only checked for presence.
    var found: CheckboxFormBinding? = null
    val checkAnonymousMode: MaterialCheckBox? = l.i(view, 2131362114)
    if (checkAnonymousMode != null) {
      missingId = 2131362124
      val content: ConstraintLayout? = l.i(view, 2131362124)
      if (content != null) {
        val root = view as FrameLayout
        missingId = 2131362221
        val deleteImageSelected: ImageView? = l.i(view, 2131362221)
        if (deleteImageSelected != null) {
          missingId = 2131362222
          if (l.i<MaterialCardView>(view, 2131362222) != null) {
            missingId = 2131362280
            val editText: TextInputEditText? = l.i(view, 2131362280)
            if (editText != null) {
              missingId = 2131362477
              if (l.i<MaterialCardView>(view, 2131362477) != null) {
                missingId = 2131362499
                if (l.i<TextInputLayout>(view, 2131362499) != null) {
                  missingId = 2131362537
                  if (l.i<ConstraintLayout>(view, 2131362537) != null) {
                    missingId = 2131362560
                    val divider: View? = l.i(view, 2131362560)
                    if (divider != null) {
                      missingId = 2131363013
                      val selectedImage: ImageView? = l.i(view, 2131363013)
                      if (selectedImage != null) {
                        missingId = 2131363016
                        val closeButton: ImageButton? = l.i(view, 2131363016)
                        if (closeButton != null) {
                          missingId = 2131363017
                          val sendProgressComment: ProgressBar? = l.i(view, 2131363017)
                          if (sendProgressComment != null) {
                            missingId = 2131363132
                            val takePictureBtn: ImageView? = l.i(view, 2131363132)
                            if (takePictureBtn != null) {
                              found = CheckboxFormBinding(root, checkAnonymousMode, content, root,
                                  deleteImageSelected, editText, divider, selectedImage, closeButton,
                                  sendProgressComment, takePictureBtn)
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    _binding = found ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(missingId))
    // Installs the only text watcher with a no-op listener, so typing still refreshes the send
    // button and applies the locked-input clearing.
    setInputTextListener { }
    // Index 0 is the first entry of ViewAttrs.appAttrs. Without it, overlayBackground is used.
    // recycle runs even if getColor throws.
    val attr = context.theme.obtainStyledAttributes(attrs, ViewAttrs.appAttrs, 0, 0)
    try {
      binding.overlay.setBackgroundColor(
          attr.getColor(0, ContextCompat.getColor(context, R.color.overlayBackground)))
    } finally {
      attr.recycle()
    }
  }

  private fun setInputTextListener(listener: (String) -> Unit) {
    binding.editText.addTextChangedListener(TextChangeWatcher(null) { sendComment(this, listener, it) })
  }

  /**
   * The listener is detached while the value is set, so the change does not reach
   * anonymousModeListener; the stored listener is then reattached.
   */
  fun setAnonymousModeCheckedSilently(checked: Boolean) {
    binding.checkAnonymousMode.setOnCheckedChangeListener(null)
    binding.checkAnonymousMode.isChecked = checked
    binding.checkAnonymousMode.setOnCheckedChangeListener(anonymousModeListener)
  }

  /**
   * With the image gone, the send button stays enabled only if there is non-blank text.
   */
  fun clearSelectedImage() {
    binding.content.visibility = View.GONE
    binding.selectedImage.setImageDrawable(null)
    imageAttached = false
    updateSendButton()
  }

  fun clearText() {
    binding.editText.setText("")
  }

  /**
   * Removing the key listener stops keyboard edits, while clickable keeps taps reaching the
   * listener from setOnInputClickListener.
   */
  fun lockInput() {
    inputLocked = true
    binding.closeButton.isEnabled = false
    binding.editText.keyListener = null
    binding.editText.isClickable = true
  }

  /**
   * Text of only spaces counts as empty: "  " with no image gives false.
   */
  fun hasContent(): Boolean {
    return binding.editText.text.toString().trim().isNotEmpty() || imageAttached
  }

  fun getAddMediaBtn(): ImageView {
    return binding.takePictureBtn
  }

  fun getDeleteImage(): ImageView {
    return binding.deleteImageSelected
  }

  fun getEditText(): TextInputEditText {
    return binding.editText
  }

  fun getSelectedImage(): ImageView {
    return binding.selectedImage
  }

  /**
   * The send button is not re-enabled here; it stays off until updateSendButton next runs, for
   * example on a text change.
   */
  fun hideSendProgress() {
    sending = false
    inputLocked = false
    binding.closeButton.visibility = View.VISIBLE
    binding.editText.isEnabled = true
    binding.takePictureBtn.isEnabled = true
    binding.sendProgressComment.visibility = View.GONE
  }

  /**
   * The click runs the input click listener; focusing an unfocused field then fires the focus
   * listener as well, so that callback can run twice.
   */
  fun focusInput() {
    binding.editText.performClick()
    binding.editText.requestFocus()
  }

  fun hideExtras() {
    binding.divider.visibility = View.GONE
    setAnonymousModeVisible(false)
    getAddMediaBtn().visibility = View.GONE
  }

  fun showSendProgress() {
    sending = true
    // INVISIBLE keeps the button's space in the layout while the progress bar shows.
    binding.closeButton.visibility = View.INVISIBLE
    binding.editText.isEnabled = false
    binding.takePictureBtn.isEnabled = false
    binding.sendProgressComment.visibility = View.VISIBLE
    inputLocked = true
    binding.closeButton.isEnabled = false
  }
  fun updateSendButton() {
    val pickButton = binding.closeButton
    // For example, the text "hi" while unlocked enables the button with the on icon; the same text
    // during a send leaves it disabled with the off icon.
    pickButton.isEnabled = hasContent() && !inputLocked
    pickButton.setImageResource(
        if (pickButton.isEnabled) R.drawable.ic_send_button_on
        else R.drawable.ic_send_button_off)
  }

  fun setAnonymousModeCheckedListener(listener: CompoundButton.OnCheckedChangeListener) {
    // Kept in a field so setAnonymousModeCheckedSilently can reattach it.
    anonymousModeListener = listener
    binding.checkAnonymousMode.setOnCheckedChangeListener(anonymousModeListener)
  }

  fun setAnonymousModeVisible(visible: Boolean) {
    binding.checkAnonymousMode.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setImageSelected(imageFile: File?) {
    if (imageFile != null) {
      imageAttached = true
      // Choosing an image also clears inputLocked, so the send button is enabled even after
      // lockInput.
      inputLocked = false
      binding.content.visibility = View.VISIBLE
      AppUtils.loadImage(binding.selectedImage, imageFile.path)
      updateSendButton()
    }
  }

  fun setOnInputClickListener(clicked: () -> Unit) {
    binding.editText.setOnFocusChangeListener({ v, status ->
      if (status) {
        clicked.invoke()
      }
    })
    binding.editText.setOnClickListener {
      clicked.invoke()
    }
  }

  fun setSendBtnListener(listener: (String, Boolean) -> Unit) {
    binding.closeButton.setOnClickListener {
      submitWithAnonymous(this, listener)
    }
  }

  private val _binding: CheckboxFormBinding?
  private val binding: CheckboxFormBinding
    get() = _binding!!
  private var anonymousModeListener: CompoundButton.OnCheckedChangeListener? = null
  private var inputLocked = false
  private var sending = false
  private var imageAttached = false
}
