package com.garreno.app.ui.stories.preview

import android.view.View

/** The read-only tag field of the story preview: gaining focus opens the tag picker. */
class FocusChangeHandler(private val fragment: StoriesPreviewFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.showTagPicker()
        }
    }
}
