/*
 * Drives a sign-up form that also serves as a profile edit screen, and the avatar chosen for it.
 * onCreateView looks up every view and stores a ComposeFormBinding in viewBinding. onViewCreated
 * then switches the form by login state, wires listeners, validators and observers, and hosts
 * Compose content. The avatar path runs through requestImagePick, the permission and picker
 * launchers, a bottom-sheet result listener and uploadAvatar, which hands the file to the view
 * model. avatarFile is state shared by the picker results, clearTempFiles and uploadAvatar, and
 * binding is only usable after onCreateView has assigned viewBinding.
 */
package com.garreno.app.ui.auth.register

import validation.ValidationTextWatcher as JsDialogListener
import app.commands.ValueSupplier as CaseInsensitiveMap
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import register.BottomSheetDirections
import jb.RegisterClickListener
import jb.RegisterFragmentHandler
import jb.RegisterResultCallback
import jb.RegisterViewModel
import jb.CaseSupplier
import results.FragmentResultDispatcher
import app.ui3.BaseFragment
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.ComposeFormBinding
import app.commands.BackPressCallback
import app.commands.ContentLambda
import app.commands.FunctionObserver
import app.events.LoginViewModelProvider
import app.format.MaskTextWatcher
import app.http.values.FunctionAdapter
import app.ignore.ValueMapper
import app.util3.AppUtils
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.slf4j.helpers.l
import androidx.activity.result.contract.ActivityResultContracts
import com.garreno.app.R

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.File

class RegisterFragment : BaseFragment() {
    /**
     * The getter only casts viewBinding, so it relies on onCreateView having stored a
     * ComposeFormBinding first; reading it earlier cannot yield a binding.
     */
    val binding: ComposeFormBinding
        get() = viewBinding as ComposeFormBinding
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must not race across threads; on
     * a fragment that is normally the main thread.
     */
    val viewModel: RegisterViewModel by lazy(LazyThreadSafetyMode.NONE, LoginViewModelProvider(this, CaseInsensitiveMap(this, 11), 2))
    var pendingCode: String? = null
    var pendingToken: String? = null
    var pendingInput: String? = null
    var avatarFile: File? = null
    var isActive = true
    /** Where the uploaded avatar is stored; sent as photo_url. Null until an upload succeeds. */
    var avatarUrl: String? = null
    /** The referral code sent with the sign-up; nothing on this screen fills it in. */
    var referralCode: String? = null
    /** Ticked in the compose consent row: the user confirms being of age. */
    var ageConfirmed = false

    /** The activation coupon, typed in the coupon section when the configs enable it. */
    val voucher: String?
        get() = if (binding.contentLayout.isVisible) binding.emailInput.text?.toString() else null

    /** Offers the avatar sources once the permissions are granted. */
    fun openImagePicker() {
        showImageSourceDialog()
    }

    /**
     * Built on first use and then reused, so every bottom-sheet request from showImageSourceDialog
     * carries the same option array.
     */
    val bottomSheetOptions: Array<BottomSheetDialogOption> by lazy(CaseSupplier(this, 0))

    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * they are field initializers rather than set up in onViewCreated. Each one passes its result
     * to a RegisterResultCallback built with its own number.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), RegisterResultCallback(this, 0))

    val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), RegisterResultCallback(this, 1))

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), RegisterResultCallback(this, 2))

    /**
     * The checkbox acts as a gate: while it is unticked, no permission request or picker is
     * opened, and the method only shows a red snackbar and scrolls.
     */
    fun requestImagePick() {
        if (!binding.checkBox.isChecked) {
            val anchorView: View = binding.submitButton
            val message = getString(R.string.accept_terms_and_conditions)
            val snackbar = Snackbar.make(anchorView, message, 0)
            val color = ContextCompat.getColor(anchorView.context, R.color.red)
            snackbar.view.setBackgroundColor(color)
            snackbar.setTextColor(ContextCompat.getColor(anchorView.context, 2131100838))
            snackbar.show()
            // post defers the scroll until after the pending layout pass. Aiming at the root's
            // full height overshoots on purpose, and the scroll view clamps it to the end of its
            // content.
            binding.scrollView.post {
                binding.scrollView.smoothScrollTo(0, binding.root.height)
            }
            return
        }

        // If the permissions are already held, the source dialog opens at once; otherwise the
        // request goes through permissionLauncher and its callback decides what follows.
        if (hasPermissions(permissions)) {
            showImageSourceDialog()
        } else {
            permissionLauncher.launch(permissions)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, which runs once per fragment instance, so the listener exists
        // before the bottom sheet posts the user's choice under this key.
        FragmentResultDispatcher.setResultListener(this, "request_key_bottom_dialog", FunctionAdapter(this, 11))
    }

    /**
     * Clears temporary files and resets avatarFile
     */
    fun clearTempFiles() {
        // Clear temporary file from ViewModel if it exists
        viewModel.tempFile?.delete()
        // Clear local temporary file if it exists
        avatarFile?.delete()
        // Reset the references
        viewModel.setTempFile(null)
        // The files are deleted before the references are cleared; clearing first would lose the
        // only handle to them. delete on a file that is already gone just returns false.
        avatarFile = null
    }

    /**
     * Builds the request from the two picture prompts and the shared options, then navigates to
     * the bottom sheet that reports back through the listener set up in onCreate.
     */
    fun showImageSourceDialog() {
        val dialogContent = BottomSheetDialogRequest(
            2,
            getString(R.string.select_profile_picture),
            getString(R.string.please_select_yuo_profile_picture),
            bottomSheetOptions,
        )

        navigateSafely(navController, BottomSheetDirections(dialogContent))
    }

    /**
     * The upload only starts when avatarFile is set and still exists on disk. Otherwise, for
     * example after clearTempFiles nulled it or the file was removed, the same red snackbar is
     * shown anchored on the avatar image.
     */
    fun uploadAvatar() {
        avatarFile?.let { file ->
            if (file.exists()) {
                val requestFileUpload = com.garreno.persistence.model.RequestFileUpload("profile", avatarFile, type = "profile")
                // Assigning the value is the whole trigger; the fragment does not wait for a
                // result here.
                viewModel.uploadRequest.value = requestFileUpload
                return
            }
        }
        val anchorView: View = binding.imageView
        val message = getString(R.string.select_your_profile_picture)
        val snackbar = Snackbar.make(anchorView, message, 0)
        val color = ContextCompat.getColor(anchorView.context, R.color.red)
        snackbar.view.setBackgroundColor(color)
        snackbar.setTextColor(ContextCompat.getColor(anchorView.context, 2131100838))
        snackbar.show()
    }

    // Inflates the layout and binds its views, failing on any missing required view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558657, container, false)
        // Before each lookup the id is stored, so when a lookup fails the throw names the first
        // view that was absent rather than a later one.
        var missingId = 2131361974
        val appBarView = l.i<View>(view, 2131361974)
        if (appBarView != null) {
            val appBarLayout = appBarView as AppBarLayout
            // Kept apart from missingId because the two app bar children are searched inside
            // appBarView, not the root.
            var missingAppBarId = 2131362141
            if ((l.i(appBarView, 2131362141) as CollapsingToolbarLayout?) != null) {
                missingAppBarId = 2131363170
                val toolbar = l.i(appBarView, 2131363170) as MaterialToolbar?
                if (toolbar != null) {
                    val appBar = AppBarToolbarBinding(appBarLayout, toolbar, 3)
                    // Each missing view leaves the labelled block through return@bind and falls
                    // through to the throw below. Only when every lookup succeeds does
                    // onCreateView return normally.
                    run bind@{
                        missingId = 2131362108
                        val title = l.i(view, 2131362108) as TextView? ?: return@bind
                        missingId = 2131362157
                        val composeView = l.i(view, 2131362157) as ComposeView? ?: return@bind
                        missingId = 2131362182
                        val emailInput = l.i(view, 2131362182) as TextInputEditText? ?: return@bind
                        missingId = 2131362183
                        val emailLayout = l.i(view, 2131362183) as TextInputLayout? ?: return@bind
                        missingId = 2131362184
                        val contentLayout = l.i(view, 2131362184) as LinearLayout? ?: return@bind
                        missingId = 2131362185
                        val subtitle = l.i(view, 2131362185) as TextView? ?: return@bind
                        missingId = 2131362287
                        val passwordInput = l.i(view, 2131362287) as TextInputEditText? ?: return@bind
                        missingId = 2131362288
                        val passwordLayout = l.i(view, 2131362288) as TextInputLayout? ?: return@bind
                        missingId = 2131362292
                        // This view, and the ones checked the same way further down, must exist,
                        // but the binding does not keep a reference to it.
                        if ((l.i(view, 2131362292) as LinearLayout?) == null) return@bind
                        missingId = 2131362597
                        val scrollView = l.i(view, 2131362597) as NestedScrollView? ?: return@bind
                        missingId = 2131362598
                        if ((l.i(view, 2131362598) as ProgressBar?) == null) return@bind
                        missingId = 2131362647
                        if ((l.i(view, 2131362647) as LinearLayout?) == null) return@bind
                        missingId = 2131362748
                        val phoneInput = l.i(view, 2131362748) as TextInputEditText? ?: return@bind
                        missingId = 2131362749
                        val phoneLayout = l.i(view, 2131362749) as TextInputLayout? ?: return@bind
                        missingId = 2131362845
                        val codeInput = l.i(view, 2131362845) as TextInputEditText? ?: return@bind
                        missingId = 2131362846
                        val codeLayout = l.i(view, 2131362846) as TextInputLayout? ?: return@bind
                        missingId = 2131362905
                        val frameLayout = l.i(view, 2131362905) as FrameLayout? ?: return@bind
                        missingId = 2131362907
                        val progressBar = l.i(view, 2131362907) as ProgressBar? ?: return@bind
                        missingId = 2131362940
                        val submitButton = l.i(view, 2131362940) as MaterialButton? ?: return@bind
                        missingId = 2131363133
                        val footerText = l.i(view, 2131363133) as TextView? ?: return@bind
                        missingId = 2131363135
                        val checkBox = l.i(view, 2131363135) as AppCompatCheckBox? ?: return@bind
                        missingId = 2131363137
                        if ((l.i(view, 2131363137) as LinearLayout?) == null) return@bind
                        missingId = 2131363215
                        val imageView = l.i(view, 2131363215) as ImageView? ?: return@bind
                        // The root is cast to CoordinatorLayout, so the layout's top-level element
                        // has to be of that type.
                        viewBinding = ComposeFormBinding(
                            view as CoordinatorLayout, appBar, title,
                            composeView, emailInput, emailLayout, contentLayout, subtitle,
                            passwordInput, passwordLayout, scrollView, phoneInput, phoneLayout,
                            codeInput, codeLayout, frameLayout, progressBar, submitButton,
                            footerText, checkBox, imageView
                        )
                        return binding.root
                    }
                    // Worked case: if the ComposeView lookup returns null, missingId already holds
                    // that view's id, so the message names the ComposeView resource.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
            throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(missingAppBarId))
        }
        // Reached when the app bar itself is missing; missingId still holds its initial value, the
        // app bar id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.register))

        // A logged-in user gets the edit variant: password, Compose consent row, code and coupon
        // section are hidden, and phoneInput is prefilled with the current user's name.
        if (billingManager.isLoggedIn()) {
            binding.passwordLayout.visibility = View.GONE
            binding.composeView.visibility = View.GONE
            binding.codeLayout.visibility = View.GONE
            val user = billingManager.currentUser()
            binding.phoneInput.setText(user?.name)
            binding.contentLayout.visibility = View.GONE

            val image = billingManager.currentUser()?.image
            // Only a non-empty image URL loads the avatar and replaces the title; otherwise the
            // title keeps its layout text.
            if (!image.isNullOrEmpty()) {
                AppUtils.loadImage(
                    binding.imageView,
                    billingManager.currentUser()?.image.toString(),
                    placeholder = R.drawable.defultavatar,
                    enableCaching = true
                )
                binding.title.text = getString(2132017409)
            }
        } else {
            // The comparison with true means a missing configs object, feature or flag all leave
            // the coupon section hidden.
            binding.contentLayout.isVisible = billingManager.getConfigs()?.features?.activation_coupon?.enabled == true
            // The subtitle shows only for a non-empty hint, but its text is assigned either way,
            // so a null hint clears it.
            binding.subtitle.isVisible = billingManager.getConfigs()?.features?.activation_coupon?.hint.isNullOrEmpty().not()
            binding.subtitle.text = billingManager.getConfigs()?.features?.activation_coupon?.hint
        }

        val terms = billingManager.config()?.terms
        val privacy = billingManager.config()?.privacy
        val fullText = getString(R.string.agree_text, terms, privacy)
        // The terms and privacy values are formatted into the agree_text string and then parsed as
        // HTML, so any anchor tags in it become spans.
        val spanned = Html.fromHtml(fullText, Html.FROM_HTML_MODE_COMPACT)

        binding.footerText.text = spanned
        // Without LinkMovementMethod the parsed links would be drawn but would not respond to
        // taps.
        binding.footerText.movementMethod = LinkMovementMethod.getInstance()
        // Handle system back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 14))

        binding.title.setOnClickListener(RegisterClickListener(this, 0))
        binding.imageView.setOnClickListener(RegisterClickListener(this, 1))

        binding.emailInput.apply {
            // emailInput gets two watchers, this one and a validation watcher added below, and
            // both run on each edit in the order they were added.
            addTextChangedListener(MaskTextWatcher(this, 0))
        }

        binding.submitButton.setOnClickListener(RegisterClickListener(this, 2))
        // Field validation watchers
        binding.emailInput.addTextChangedListener(JsDialogListener(binding.emailLayout, ValueMapper(17)))

        binding.phoneInput.addTextChangedListener(
            JsDialogListener(binding.phoneLayout, ValueMapper(14))
        )
        binding.passwordInput.addTextChangedListener(
            JsDialogListener(binding.passwordLayout, ValueMapper(15))
        )
        binding.codeInput.addTextChangedListener(
            JsDialogListener(binding.codeLayout, ValueMapper(16))
        )
        // Runs here because viewLifecycleOwner is only available once the view exists.
        initObservers()
        binding.composeView.run {
            // This strategy disposes the composition with the fragment's view lifecycle rather
            // than with the view's window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ContentLambda(this@RegisterFragment, 5) }
        }
    }

    /**
     * All three LiveData observers use viewLifecycleOwner, so they are dropped on view destruction
     * and registered afresh each time onViewCreated runs.
     */
    private fun initObservers(){
        viewModel.resend.observe(viewLifecycleOwner, FunctionObserver(17,
            RegisterFragmentHandler(this,0)
        ))

        viewModel.requestOtp.observe(viewLifecycleOwner, FunctionObserver(17,
            RegisterFragmentHandler(this,1)
        ))

        viewModel.upload.observe(viewLifecycleOwner, FunctionObserver(17,
            RegisterFragmentHandler(this,2)
        ))

    }
}
