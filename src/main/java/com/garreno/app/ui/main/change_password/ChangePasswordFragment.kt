/*
 * Takes an old and a new password and sends both to ChangePasswordViewModel.changePassword when
 * the button is tapped and neither field is empty. onCreateView binds the layout by hand and
 * throws with the name of the first view it cannot get. onViewCreated wires the toolbar and the
 * button, plus an observer that shows each response as a short toast. The two fields are checked
 * in order, old then new, and the first empty one gets the error and the focus.
 */
package com.garreno.app.ui.main.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.password.ChangePasswordViewModel
import app.ui3.BaseFragment
import com.garreno.app.R
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.InputButtonBinding as ChangePasswordFragmentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.slf4j.helpers.l

class ChangePasswordFragment : BaseFragment() {

    val changePasswordViewModel by viewModel<ChangePasswordViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated without attaching it; its root is later cast to CoordinatorLayout,
        // so the layout's root must be one.
        val view = inflater.inflate(R.layout.change_password_fragment, container, false)
        // Bind the views by hand; the id of the first missing view is reported
        var missingId = R.id.app_bar
        // missingId is updated before each lookup, so a null result is reported by its own id; for
        // example, a null input_field2 leaves R.id.input_field2, and the exception message names
        // that resource.
        val appBarView: View? = l.i(view, R.id.app_bar)
        if (appBarView != null) {
            val appBar = AppBarToolbarBinding.bind(appBarView)
            missingId = R.id.input_field1
            val inputField1: TextInputEditText? = l.i(view, R.id.input_field1)
            if (inputField1 != null) {
                missingId = R.id.input_layout1
                val inputLayout1: TextInputLayout? = l.i(view, R.id.input_layout1)
                if (inputLayout1 != null) {
                    missingId = R.id.input_field2
                    val inputField2: TextInputEditText? = l.i(view, R.id.input_field2)
                    if (inputField2 != null) {
                        missingId = R.id.input_layout2
                        val inputLayout2: TextInputLayout? = l.i(view, R.id.input_layout2)
                        if (inputLayout2 != null) {
                            missingId = R.id.frame
                            val frame: FrameLayout? = l.i(view, R.id.frame)
                            if (frame != null) {
                                missingId = R.id.description
                                // description is only checked for presence and is not stored in
                                // the binding.
                                if (l.i<TextView>(view, R.id.description) != null) {
                                    missingId = R.id.button
                                    val button: MaterialButton? = l.i(view, R.id.button)
                                    if (button != null) {
                                        // Reached only when every lookup succeeded; the binding
                                        // holds the root, the app bar and six views, without
                                        // description.
                                        _binding = ChangePasswordFragmentBinding(
                                            view as CoordinatorLayout, appBar, inputField1, inputLayout1,
                                            inputField2, inputLayout2, frame, button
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
        // Reached only after a failed lookup; getResourceName gives the id's full
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adjust header paddings
        applyInsetsAll()

        // Setup toolbar
        setupToolbar(binding.appBar.toolbar, getString(R.string.change_password))

        // Setup listeners
        binding.button.setOnClickListener {
            // Both values are read before validation; if either field is empty, the click returns
            // early and the values go unused.
            val oldPassword = binding.inputField1.text.toString()
            val newPassword = binding.inputField2.text.toString()

            // Old password
            binding.inputField1.apply {
                if (text.isNullOrEmpty()) {
                    error = getString(R.string.empty_field)
                    requestFocus()
                    return@setOnClickListener
                }
            }

            // New password
            binding.inputField2.apply {
                // Emptiness is the only rule here: there is no comparison with the old password
                // and no length check.
                if (text.isNullOrEmpty()) {
                    error = getString(R.string.empty_field)
                    requestFocus()
                    return@setOnClickListener
                }
            }

            // Change password
            changePasswordViewModel.changePassword(oldPassword, newPassword)
        }

        // Observe response
        changePasswordViewModel.response.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * _binding is cast on every read, so this throws if it is read before onCreateView has set it.
     */
    val binding: ChangePasswordFragmentBinding
        get() = _binding as ChangePasswordFragmentBinding
}
