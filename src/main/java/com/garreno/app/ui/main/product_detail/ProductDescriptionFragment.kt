/*
 * Shows a product's description, name and short description from navigation arguments under a
 * toolbar. onCreateView binds the toolbar and three text views by hand, throwing with the id of
 * the first missing child; the scroll view must exist but is not kept in the binding.
 * onViewCreated then fills the texts once. It renders the description as HTML and hides the
 * short-description view when that text is null or empty.
 */
package com.garreno.app.ui.main.product_detail

import app.ui3.BaseFragment
import com.garreno.app.R
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.CoordinatorHeaderBinding as FragmentProductDescriptionBinding
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import app.productdetail.ProductDescriptionFragmentArgs
import org.slf4j.helpers.l

class ProductDescriptionFragment : BaseFragment() {
    /**
     * Despite its name, this holds the navigation arguments, read lazily from the fragment's
     * arguments bundle. The first access throws if no arguments were set.
     */
    private val viewModel: ProductDescriptionFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_product_description, container, false)

        // Tracks the child view currently looked up, reported if it is missing
        var missingId = R.id.count_holder
        val countHolderView: View? = l.i(view, R.id.count_holder)
        if (countHolderView != null) {
            val countHolder = AppBarToolbarBinding.bind(countHolderView)
            missingId = R.id.title_view
            val titleView = l.i(view, R.id.title_view) as TextView?
            if (titleView != null) {
                missingId = R.id.scroll_view
                if ((l.i(view, R.id.scroll_view) as NestedScrollView?) != null) {
                    // The root is cast here, so a root that is not a CoordinatorLayout throws
                    // ClassCastException before the subtitle and action lookups run.
                    val rootLayout = view as CoordinatorLayout
                    missingId = R.id.subtitle_view
                    val subtitleView = l.i(view, R.id.subtitle_view) as TextView?
                    if (subtitleView != null) {
                        missingId = R.id.action_view
                        val actionView = l.i(view, R.id.action_view) as TextView?
                        if (actionView != null) {
                            viewBinding = FragmentProductDescriptionBinding(
                                rootLayout,
                                countHolder,
                                titleView,
                                subtitleView,
                                actionView
                            )

                            return requireBinding().rootLayout
                        }
                    }
                }
            }
        }

        // missingId names the first absent child. For example, it reports scroll_view when that
        // view is missing, even though it is never stored.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        applyInsetsAll()

        setupToolbar(
            requireBinding().countHolder.toolbar,
            getString(R.string.product_description)
        )

        // A null description becomes empty text. FROM_HTML_MODE_COMPACT separates block elements
        // with single line breaks instead of blank lines.
        requireBinding().titleView.text = Html.fromHtml(viewModel.product.description ?: "",
                Html.FROM_HTML_MODE_COMPACT)
        requireBinding().actionView.text = viewModel.product.name
        requireBinding().subtitleView.text = viewModel.product.short_desc

        // Setting isVisible to false makes the view GONE, so a null or empty short description
        // takes no space even though it was still assigned above.
        requireBinding().subtitleView.isVisible = viewModel.product.short_desc.isNullOrEmpty().not()
    }

    fun requireBinding(): FragmentProductDescriptionBinding = viewBinding as FragmentProductDescriptionBinding
}
