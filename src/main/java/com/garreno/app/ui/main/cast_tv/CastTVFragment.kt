/*
 * Shows a text field whose contents are sent to CastTVViewModel.connect once they are non-empty,
 * plus a label rendered as HTML from a string resource. onCreateView binds the layout by hand into
 * _binding, and everything in onViewCreated reads it back through binding, so that order is
 * required. Error messages from the view model's state are shown on the input layout and cleared
 * again on every edit. Both back press and the toolbar arrow leave through checkCastAndNavigate,
 * which picks between the upgrade screen and navigating up.
 */
package com.garreno.app.ui.main.cast_tv

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.casttv.CastTVFragmentArgs
import app.casttv.CastTVViewModel
import app.motion.FadeThroughTransition
import app.ui3.BaseFragment
import com.garreno.app.R
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.InputFormBinding as CastTVFragmentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.slf4j.helpers.l

class CastTVFragment : BaseFragment() {

    val viewModel by viewModel<CastTVViewModel>()

    val args by navArgs<CastTVFragmentArgs>()

    /**
     * Read once, on first access: with no arguments bundle the value is true, while a bundle that
     * lacks the key gives false, because Bundle.getBoolean defaults to false.
     */
    private val isCastAllowed: Boolean by lazy {
        arguments?.getBoolean("isCastAllowed") ?: true
    }

    /**
     * Goes to upgradeFragment only when isCastAllowed is false and billingManager.isCastEnabled()
     * is true; in the other three combinations it navigates up, so back press and the toolbar
     * arrow both follow this same rule.
     */
    fun checkCastAndNavigate() {
        // Check if cast is allowed
        if (!isCastAllowed && billingManager.isCastEnabled()) {
            // Redirect to upgrade page
            navController.navigate(R.id.upgradeFragment)
        } else {
            navController.navigateUp()
        }
    }

    lateinit var castUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return transitions share a duration of 600 and differ only in their boolean
        // argument.
        enterTransition = FadeThroughTransition(1, true).apply {
            duration = 600
        }
        returnTransition = FadeThroughTransition(1, false).apply {
            duration = 600
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated without attaching it; its root is later cast to CoordinatorLayout,
        // so the layout's root must be one.
        val view = inflater.inflate(R.layout.cast_tv_fragment, container, false)
        // Bind the views by hand; the id of the first missing view is reported
        var missingId = R.id.app_bar
        // missingId is updated before each lookup, so when a lookup gives null and the nested ifs
        // fall through, it still holds that view's id; for example, a null input_layout leaves
        // R.id.input_layout, and the exception names it.
        val appBarView: View? = l.i(view, R.id.app_bar)
        if (appBarView != null) {
            val appBar = AppBarToolbarBinding.bind(appBarView)
            missingId = R.id.input_field
            val inputField: TextInputEditText? = l.i(view, R.id.input_field)
            if (inputField != null) {
                missingId = R.id.input_layout
                val inputLayout: TextInputLayout? = l.i(view, R.id.input_layout)
                if (inputLayout != null) {
                    missingId = R.id.container
                    val containerView: LinearLayoutCompat? = l.i(view, R.id.container)
                    if (containerView != null) {
                        missingId = R.id.frame
                        val frame: FrameLayout? = l.i(view, R.id.frame)
                        if (frame != null) {
                            missingId = R.id.label
                            val label: TextView? = l.i(view, R.id.label)
                            if (label != null) {
                                missingId = R.id.label_container
                                // label_container is only checked for presence; it is not passed
                                // into the binding.
                                if (l.i<LinearLayout>(view, R.id.label_container) != null) {
                                    missingId = R.id.action_button
                                    val actionButton: MaterialButton? = l.i(view, R.id.action_button)
                                    if (actionButton != null) {
                                        // Built only when every lookup was non-null; binding
                                        // becomes readable from here on.
                                        _binding = CastTVFragmentBinding(
                                            view as CoordinatorLayout, appBar, inputField, inputLayout,
                                            containerView, frame, label, actionButton
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into its full
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        setupToolbar(binding.appBar.toolbar, getString(R.string.cast_tv))
        applyInsetsAll()


        // Show errors reported by the view model
        viewModel.state.observe(viewLifecycleOwner) { message ->
            binding.inputLayout.error = message
        }


        // The callback is tied to viewLifecycleOwner, so it is removed with the view and only
        // intercepts back presses while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                checkCastAndNavigate()
            }
        })


        // Setup listeners
        binding.appBar.toolbar.setNavigationOnClickListener {
            checkCastAndNavigate()
        }
        
        // A tap anywhere on the container moves focus into the input field.
        binding.container.setOnClickListener {
            binding.inputField.requestFocus()
        }
        
        // Only onTextChanged does work: any edit clears an error set either by validateInput or by
        // the view model's state.
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        
        // Empty text sets the empty_field error and stops here; any other text, even only spaces,
        // goes to connect unchanged.
        binding.actionButton.setOnClickListener {
            if (validateInput()) {
                val originalUrl = binding.inputField.text.toString()
                viewModel.connect(originalUrl)
            }
        }

        // The lambda returns performClick()'s result, which is true when the click listener ran,
        // so each editor action is consumed and treated like a button tap.
        binding.inputField.setOnEditorActionListener { _, _, _ ->
            binding.actionButton.performClick()
        }

        // Highlight color as #rrggbb, alpha dropped
        val cARBG = String.format("#%06x", ContextCompat.getColor(requireContext(), R.color.primary2) and 0xffffff)
        // The cast URL comes from the billing configs and is substituted into the label as plain
        // text.
        val cast =  billingManager.configs()?.cast_url.toString()
        var label = getString(R.string.cast_tv_label) // Get the string from the resources

        // Fill in the placeholders
        label = label.replace("{highlightColorHolder}", cARBG).replace("{castURLHolder}", cast)
        // The placeholders are replaced textually before parsing; for example, a primary2 of
        // 0xFF3366CC becomes #3366cc, and the %06x padding turns 0xFF0000FF into #0000ff.
        // FROM_HTML_MODE_LEGACY then renders the resulting markup.
        binding.label.text = Html.fromHtml(label, Html.FROM_HTML_MODE_LEGACY)

    }

    /**
     * _binding is cast on every read, so this throws if it is read before onCreateView has set it.
     */
    val binding: CastTVFragmentBinding
        get() = _binding as CastTVFragmentBinding


    /**
     * Only emptiness is checked. On failure the error goes on inputLayout and the result is false;
     * otherwise the result is true with no side effect.
     */
    fun validateInput(): Boolean {
        val text = binding.inputField.text.toString()
        return when {
            text.isEmpty() -> {
                binding.inputLayout.error = getString(R.string.empty_field)
                false
            }
            else -> true
        }
    }


}
