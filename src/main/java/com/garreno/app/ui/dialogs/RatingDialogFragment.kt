package com.garreno.app.ui.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.popup.PopupHolder
import app.ui.rating.CatalogViewModel
import app.ui.rating.RatingDialogFragmentArgs
import app.ui3.TrackedFragment
import app.util3.loadImage
import app.events.CallbackRouter
import app.session.UserSession
import androidx.navigation.fragment.findNavController
import org.koin.java.KoinJavaComponent
import com.garreno.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class RatingDialogFragment : TrackedFragment() {

    private val viewModel by navArgs<RatingDialogFragmentArgs>()

    val configViewModel: CatalogViewModel by viewModel()

    var binding: PopupHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PopupHolder.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // A window feature must be requested before the dialog's content view is set, so this runs
        // while the view is being built.
        dialog?.window?.requestFeature(1)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 1. Set dialog cancellable state based on `isForceRating`
        this.setCancelable(!state.isForceRating)

        // Any emission of queryResult closes the dialog, the same way as the close button.
        configViewModel.queryResult.observe(this.viewLifecycleOwner) {
            sendResult()
        }

        binding!!.closeButton.setOnClickListener {
            // 2. Close dialog on close button click
            sendResult()
        }

        // A rating the user picks is sent (CallbackRouter 10 -> queryInput); its answer closes the dialog.
        binding!!.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) CallbackRouter(this, 10)(rating.toInt())
        }

        // 3. Load lesson thumbnail from provided URL
        binding!!.thumbnail.loadImage(
            state.lesson?.thumb.toString(),
            placeholder = R.drawable.placeholder_thumbnail,
        )

        // 4. Title and description from the remote configs, with local fallbacks
        binding!!.value.text =
            (KoinJavaComponent.get<UserSession>(UserSession::class.java).getConfigs()?.features?.title_rating) ?: resources.getString(
                R.string.rate_dialog_2_title,
            )

        // A remote description wins when present. A null anywhere in the chain falls back to the
        // bundled string.
        binding!!.descriptionView.text =
            (KoinJavaComponent.get<UserSession>(UserSession::class.java).getConfigs()?.features?.desc_rating) ?: resources.getString(
                R.string.rate_dialog_2_description,
            )

        // 5. Initialize rating bar with the lesson's current rating
        binding!!.ratingBar.rating = state.lesson?.rating?.rating?.toFloat() ?: 0f

        // 6. Apply background color to the container
        val linear = binding!!.container.primary as LinearLayout
        linear.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryBackground))
    }

    val state: RatingDialogFragmentArgs
        get() = viewModel

    /**
     * Sends the force-rating flag back to the previous fragment via Fragment Result API
     * and navigates back.
     */
    fun sendResult() {
        // Only the force-rating flag is returned, not the chosen rating. The result is set before
        // popping so the previous screen receives it when it resumes.
        val args = bundleOf("is_force_rating" to state.isForceRating)
        setFragmentResult("request_key_lesson_rating", args)
        findNavController().popBackStack()
    }
}
