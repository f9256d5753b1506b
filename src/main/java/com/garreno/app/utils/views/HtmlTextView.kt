/*
 * Text view that treats every setText value as HTML, trims it, auto-links web addresses, emails
 * and phone numbers, and keeps the links that the HTML itself defined.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class HtmlTextView : AppCompatTextView {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun setText(text: CharSequence, type: TextView.BufferType) {
    val text_ = Html.fromHtml(text.toString().trim(), 0)
    val trimmedText = text_.trim()
    val spans = SpannableString(trimmedText).getSpans(0, trimmedText.length, URLSpan::class.java)

    // Linkify the text
    val text_ess = SpannableString(trimmedText)
    // Linkify.addLinks drops URLSpans already on the text, so the HTML anchors collected above are
    // reattached afterwards.
    Linkify.addLinks(text_ess, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)

    // Restore the links taken from the HTML
    for (span in spans) {
      // Each copy carries the same span objects, so their start and end are found in a fresh copy
      // too.
      val start = SpannableString(trimmedText).getSpanStart(span)
      val end = SpannableString(trimmedText).getSpanEnd(span)
      val flags = 0
      text_ess.setSpan(span, start, end, flags)
    }

    super.setText(text_ess, type)
  }
}
