package jb

import androidx.annotation.StringRes

/** One failed check of the sign-up form; [messageRes] is the text shown for it. */
class FormError(@StringRes val messageRes: Int)
