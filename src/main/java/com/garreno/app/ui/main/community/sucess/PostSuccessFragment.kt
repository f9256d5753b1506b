/*
 * Inflates a screen with an action button and an icon, checks that its required child views exist,
 * and stores the resulting binding in the base class's _binding, which postBinding casts back.
 * onCreateView must run before onViewCreated and onResume because both read postBinding. On each
 * resume the icon scales up and ScaleEndAction takes over when that animation ends, and onStop
 * clears the main-thread handler.
 */
package com.garreno.app.ui.main.community.sucess

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.ScaleEndAction
import app.ui3.BaseFragment
import com.garreno.app.databinding.FragmentPostVideoSuccessBinding
import com.google.android.material.button.MaterialButton
import app.handlers.ClickHandler
import androidx.viewbinding.ViewBindings

class PostSuccessFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558517, container, false)
        // Bind the views of the layout, failing on the first missing one
        var missingId = 2131362394
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362394)
        if (actionButton != null) {
            missingId = 2131363104
            val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131363104)
            if (iconView != null) {
                missingId = 2131363166
                // This view must exist but is not kept in the binding.
                if ((ViewBindings.findChildViewById<TextView>(view, 2131363166)) != null) {
                    val successBinding = FragmentPostVideoSuccessBinding(view as ConstraintLayout, actionButton, iconView)
                    _binding = successBinding
                    return successBinding.root
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This is valid only once onCreateView has assigned _binding, and any other binding type fails
     * the cast.
     */
    private val postBinding get() = _binding as FragmentPostVideoSuccessBinding

    override fun onResume() {
        super.onResume()
        val iconView = postBinding.iconView
        // This grows the icon to 1.3 times its size over 500 ms and runs again on every resume.
        iconView.animate().setDuration(500L).scaleX(1.3f).scaleY(1.3f)
            .withEndAction(ScaleEndAction(iconView, 1)).start()
    }
    override fun onStop() {
        super.onStop()
        // A null token removes every callback and message queued on this handler, so none of them
        // runs after the fragment stops.
        handler.removeCallbacksAndMessages(null)
    }
    val handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAll()
        postBinding.actionButton.setOnClickListener(ClickHandler(this, 9))
    }
}
