/*
 * Lets the user edit their name, phone number and profile photo, and wires the change password and
 * delete account buttons. Photo sources (gallery, camera, any file) are offered in a bottom sheet,
 * whose choice returns through a fragment result registered in onCreate. Each source's activity
 * result goes to an EditProfileResultCallback kind. A Compose phone input writes countryCode and
 * phoneNumber. Save and delete clicks go to EditProfileClickListener kinds, and the view model's
 * upload, update and delete results go to EditProfileStateObserver kinds. Temp photo files are
 * tracked here and in the view model, and are cleared on cancel and on back.
 */
package com.garreno.app.ui.main.edit_profile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings
import app.ui3.BaseFragment
import app.util3.AppUtils
import com.garreno.app.R
import app.ui.binding2.AppBarToolbarBinding as AppBarBinding
import com.garreno.app.databinding.EditProfileFragmentBinding
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.RequestFileUpload
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import countries.getCountries
import device.getDeviceCountry
import extensions.loadImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import ac.EditProfileClickListener
import ac.EditProfileResultCallback
import ac.EditProfileStateObserver
import ac.EditProfileToBottomSheetAction
import profile.EditProfileViewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import validation.ValidationTextWatcher
import com.garreno.app.databinding.LayoutPlaceholderBinding as StateLayoutBinding
import java.io.File

class EditProfileFragment : BaseFragment() {

    val binding: EditProfileFragmentBinding
        get() = viewBinding as EditProfileFragmentBinding

    var shouldRefresh = true

    /**
     * This is lazy because getString needs the fragment attached. Each option carries its id, and
     * the result listener in onCreate reads the chosen option back.
     */
    val dialogOptions by lazy {
        arrayOf(
            BottomSheetDialogOption(1, getString(R.string.title_add_photo_select_gallery)),
            BottomSheetDialogOption(2, getString(R.string.title_add_photo_take_photo)),
            BottomSheetDialogOption(3, getString(R.string.title_add_photo_select_file))
        )
    }

    /**
     * The file that uploadPhoto sends if it still exists; clearTempFiles deletes it and sets it
     * back to null.
     */
    var photoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one the bottom sheet posts its result under. The option's id
        // selects the launcher: 1 opens the gallery for images, 2 the camera, 3 any file type. A
        // missing option or any other id does nothing. getParcelable(String) is deprecated from
        // API 33, hence the suppression.
        setFragmentResultListener("request_key_bottom_dialog") { _, option ->
            @Suppress("DEPRECATION")
            when (option.getParcelable<BottomSheetDialogOption>("BottomSheetDialogOption")?.id) {
                1 -> galleryLauncher.launch("image/*")
                2 -> cameraLauncher.launch(null)
                3 -> filePickerLauncher.launch("*/*")
            }
        }
    }

    val viewModel: EditProfileViewModel by viewModel()

    /**
     * Registered during construction, as the Activity Result API requires launchers to be
     * registered early in the fragment's lifecycle. A null Uri means nothing was picked, so
     * leftover temp files are cleared; otherwise the Uri goes to result kind 0, the same path the
     * file picker uses.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
        if (result == null) clearTempFiles() else EditProfileResultCallback(this, 0).onResult(result)
    }

    /** The camera's picture is written to a fresh temp file, which the capture result (kind 1) compresses and uploads. */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { result ->
        if (result == null) clearTempFiles() else {
            // Older temp files are deleted before the new one is created, so an earlier capture
            // does not linger.
            clearTempFiles()
            // The preview bitmap is written as JPEG at quality 90. use closes the stream even if
            // compress throws, and the new file is stored as the view model's photoFile.
            viewModel.photoFile = AppUtils.createTempImageFile(requireContext()).also { file ->
                file.outputStream().use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            EditProfileResultCallback(this, 1).onResult(true)
        }
    }

    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
        if (result == null) clearTempFiles() else EditProfileResultCallback(this, 0).onResult(result)
    }

    /** Asks for [permissions]; the result opens the image source dialog or explains the refusal. */
    val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        EditProfileResultCallback(this, 2).onResult(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.edit_profile_fragment, container, false)
        // Binds the required child views, failing on the first one that is missing.
        var missingId = 2131361974
        // missingId always holds the id being looked up, so the exception below names the first
        // view found missing. Three of these lookups only confirm that a view exists; those views
        // are not passed into the binding.
        val appBarView = ViewBindings.findChildViewById<View>(view, 2131361974)
        if (appBarView != null) {
            val appBar = AppBarBinding.bindCollapsingToolbar(appBarView)
            missingId = 2131361999
            val photoCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131361999)
            if (photoCard != null) {
                missingId = 2131362108
                val photoLabel = ViewBindings.findChildViewById<TextView>(view, 2131362108)
                if (photoLabel != null) {
                    missingId = 2131362109
                    val photoLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362109)
                    if (photoLayout != null) {
                        missingId = 2131362157
                        val phoneComposeView = ViewBindings.findChildViewById<ComposeView>(view, 2131362157)
                        if (phoneComposeView != null) {
                            missingId = 2131362218
                            val actionsLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362218)
                            if (actionsLayout != null) {
                                missingId = 2131362292
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362292) != null) {
                                    missingId = 2131362582
                                    val loadingView = ViewBindings.findChildViewById<View>(view, 2131362582)
                                    if (loadingView != null) {
                                        val loadingLayout = StateLayoutBinding.bindLoading(loadingView)
                                        missingId = 2131362597
                                        if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131362597) != null) {
                                            missingId = 2131362647
                                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362647) != null) {
                                                missingId = 2131362748
                                                val nameInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362748)
                                                if (nameInput != null) {
                                                    missingId = 2131362749
                                                    val nameInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131362749)
                                                    if (nameInputLayout != null) {
                                                        missingId = 2131362907
                                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362907)
                                                        if (progressBar != null) {
                                                            missingId = 2131362940
                                                            val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362940)
                                                            if (saveButton != null) {
                                                                missingId = 2131363215
                                                                val profileImage = ViewBindings.findChildViewById<ImageView>(view, 2131363215)
                                                                if (profileImage != null) {
                                                                    // Reached only when every lookup above succeeded;
                                                                    // the root is cast to CoordinatorLayout, so the
                                                                    // layout's root must be one.
                                                                    viewBinding = EditProfileFragmentBinding(
                                                                        view as CoordinatorLayout, appBar, photoCard,
                                                                        photoLabel, photoLayout, phoneComposeView,
                                                                        actionsLayout, loadingLayout, nameInput,
                                                                        nameInputLayout, progressBar, saveButton,
                                                                        profileImage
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id left in missingId is the one whose lookup failed, and its resource name goes into
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs on every resume, so the toolbar setup from onViewCreated is applied again whenever the
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar(binding.appBar.toolbar, getString(R.string.action_edit_profile))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()

        setupToolbar(binding.appBar.toolbar, getString(R.string.action_edit_profile))

        // Bound to the view lifecycle, so it is removed with the view. It clears temp files,
        // disables itself and then dispatches back again, so the next handler performs the
        // navigation. Without isEnabled = false, that second dispatch would reach this callback
        // again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                clearTempFiles()
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })

        // The watcher gets the input layout and a rule that the name must not be blank.
        binding.nameInput.addTextChangedListener(ValidationTextWatcher(binding.nameInputLayout) { it.isNotBlank() })

        // The photo card, the photo label and the photo layout all open the same image source
        // dialog.
        binding.photoCard.setOnClickListener {
            showImageSourceDialog()
        }

        binding.photoLabel.setOnClickListener {
            showImageSourceDialog()
        }

        binding.saveButton.setOnClickListener(EditProfileClickListener(this, 1))
        // These two buttons are not in the binding, so they are found by id on the root. Delete
        // goes to listener kind 3, and save above goes to kind 1.
        binding.root.findViewById<View>(R.id.delete_account_button).setOnClickListener(EditProfileClickListener(this, 3))
        binding.root.findViewById<View>(R.id.change_password_button).setOnClickListener {
            navigateSafely(navController, ActionOnlyNavDirections(R.id.action_editProfileFragment_to_changePasswordFragment))
        }

        binding.photoLayout.setOnClickListener {
            showImageSourceDialog()
        }

        // Tapping the actions area takes focus off the name field.
        binding.actionsLayout.setOnClickListener {
            binding.nameInput.clearFocus()
        }

        val user = appSession().getUser()
        val composeView = binding.phoneComposeView
        // The composition is disposed when the view tree's lifecycle is destroyed, which here
        // follows the fragment's view rather than the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // The country comes from the user, falling back to the device, and is matched
        // case-insensitively against getCountries(). With no match, the country becomes "br" and
        // the dial code "+55". With a match whose dial code is blank, the original country is kept
        // but "+55" is still used. For example, "FR" would match a listed code "fr" and take that
        // entry's dial code.
        var country = user?.country
        val context = requireContext()
        if (country == null) {
            country = getDeviceCountry(context)
        }
        val matchingCountry = getCountries().firstOrNull { it.code.equals(country, true) }
        if (matchingCountry == null) {
            country = "br"
        }
        var dialCode = "+55"
        if (matchingCountry != null) {
            val countryDialCode = matchingCountry.dialCode
            if (!countryDialCode.isBlank()) {
                dialCode = countryDialCode
            }
        }
        val countryPair = Pair(country, dialCode)
        // The callback keeps the latest code and number from the phone input in countryCode and
        // phoneNumber.
        composeView.setContent {
            PhoneNumberInput(countryPair, user) { code, number ->
                countryCode = code
                phoneNumber = number
            }
        }

        // Only a logged-in session pre-fills the name. Only a non-empty image URL loads the avatar
        // over the placeholder and relabels the photo action.
        if (appSession().isLoggedIn()) {
            binding.nameInput.setText(appSession().getUser()?.name)

            if (!appSession().getUser()?.image.isNullOrEmpty()) {
                binding.profileImage.loadImage(appSession().getUser()?.image.toString(), placeholder = R.drawable.circle_full)
                binding.photoLabel.text = getString(R.string.action_update_image)
            }
        }

        // The progress bar shows while the loading value is non-null.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it != null
        }

        // Save is enabled only while the error value is null.
        viewModel.error.observe(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it == null
        }

        viewModel.updatedName.observe(viewLifecycleOwner) {
            pendingName = it
        }
        // Each result stream gets an observer of its own kind: 0 for upload, 1 for update, 2 for
        // delete.
        viewModel.uploadResult.observe(viewLifecycleOwner) { EditProfileStateObserver(this, 0)(it) }
        viewModel.updateResult.observe(viewLifecycleOwner) { EditProfileStateObserver(this, 1)(it) }
        viewModel.deleteResult.observe(viewLifecycleOwner) { EditProfileStateObserver(this, 2)(it) }
    }

    /**
     * Deletes the view model's temp file and photoFile when present, then drops both references.
     * File.delete returns false instead of throwing when a file is already gone, so calling this
     * twice does not throw.
     */
    fun clearTempFiles() {
        viewModel.tempFile?.delete()

        photoFile?.delete()

        viewModel.setTempFile(null)
        photoFile = null
    }

    /**
     * Written only by the phone input callback, so it stays null until the user enters something.
     */
    var countryCode: String? = null

    var phoneNumber: String? = null

    /**
     * Set from each value of the view model's updatedName stream.
     */
    var pendingName: String? = null

    /** The address of the uploaded avatar, saved as the user's image. */
    var imageUrl: String? = null

    /** The language the phone input reports with the number; saved with it. */
    var pendingLang: String? = null

    fun showImageSourceDialog() {
        // The request carries id 2, the title, the message and the three options; the choice comes
        // back through the listener registered in onCreate.
        val request = BottomSheetDialogRequest(
            2, getString(R.string.title_add_photo), getString(R.string.message_select_upload_method), dialogOptions
        )
        navigateSafely(navController, EditProfileToBottomSheetAction(request))
    }

    /**
     * Only an existing photoFile is sent, as a RequestFileUpload of type "profile" assigned to the
     * view model's uploadRequest. A null or deleted file shows a long snackbar instead. For
     * example, after clearTempFiles has run, photoFile is null and the snackbar appears.
     */
    fun uploadPhoto() {
        val file = photoFile
        if (file != null && file.exists()) {
            val upload = RequestFileUpload("profile", photoFile, type = "profile")
            viewModel.uploadRequest.value = upload
            return
        }
        val image: View = binding.profileImage
        val snackbar = Snackbar.make(image, getString(R.string.title_upload_failed_message), Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(image.context, 2131100835))
        snackbar.setTextColor(ContextCompat.getColor(image.context, 2131100838))
        snackbar.show()
    }
}
