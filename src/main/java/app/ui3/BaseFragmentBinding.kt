package app.ui3

import androidx.viewbinding.ViewBinding

/**
 * The screen's view binding under the name most screens use; a screen that declares its own
 * `binding` property keeps it, since members take precedence over this extension.
 */
var BaseFragment.binding: ViewBinding?
    get() = viewBinding
    set(value) {
        viewBinding = value
    }
