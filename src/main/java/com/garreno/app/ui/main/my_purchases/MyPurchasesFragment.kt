/*
 * Builds a screen with a toolbar, two included pane layouts and a list, binding them by hand in
 * onCreateView and failing fast with the id of the first missing child. onViewCreated sets the
 * toolbar title, bottom-pads both panes, attaches the fragment-owned adapter and starts a
 * PurchasesLoader coroutine. onResume sets the view model's refreshRequested flag to true. The
 * binding lives in the base class field and is read through requireBinding, so it is usable only
 * between onCreateView and onDestroyView.
 */
package com.garreno.app.ui.main.my_purchases

import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.DualListBinding as FragmentMyPurchasesBinding
import com.google.android.material.button.MaterialButton
import app.diff.ItemDiffCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import adapter.MultiTypeAdapter as DiffAdapter
import app.ui3.BaseFragment
import app.ui3.binding
import app.ui2.Dispatcher as IncludeBinding
import app.handlers.ClickHandler
import utils.dpToPx
import app.purchases.MyPurchasesViewModel as PurchasesViewModel
import loaders.PurchasesLoader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.slf4j.helpers.l

class MyPurchasesFragment : BaseFragment() {
    /**
     * Resolved lazily through Koin and scoped to this fragment, so the same instance survives view
     * recreation.
     */
    val viewModel by viewModel<PurchasesViewModel>()
    /**
     * Created with the fragment rather than the view, so one adapter instance is reattached to
     * each new RecyclerView in onViewCreated.
     */
    val adapter = DiffAdapter(ItemDiffCallback(26), 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSlideTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_purchases, container, false)

        // Tracks the child view currently looked up, reported if it is missing
        var missingId = R.id.count_holder
        val countHolderView: View? = l.i(view, R.id.count_holder)
        if (countHolderView != null) {
            val countHolder = AppBarToolbarBinding.bind(countHolderView)
            missingId = R.id.left_pane
            val leftPaneView: View? = l.i(view, R.id.left_pane)
            if (leftPaneView != null) {
                val leftPane = IncludeBinding.bindActionLayout(leftPaneView)
                missingId = R.id.right_pane
                val rightPaneView: View? = l.i(view, R.id.right_pane)
                if (rightPaneView != null) {
                    val rightPane = IncludeBinding.bindLoadingLayout(rightPaneView)
                    missingId = R.id.recycler_view
                    val recyclerView = l.i(view, R.id.recycler_view) as RecyclerView?
                    if (recyclerView != null) {
                        // Built only after all four child lookups succeed; the root cast throws if
                        // the layout's root is not a CoordinatorLayout.
                        binding = FragmentMyPurchasesBinding(
                            view as CoordinatorLayout,
                            countHolder,
                            leftPane,
                            rightPane,
                            recyclerView
                        )

                        return requireBinding().root
                    }
                }
            }
        }

        // Reached only when a lookup returned null. Because missingId is reassigned just before
        // each lookup, it names the first missing child: if left_pane is absent, the message
        // reports left_pane and later ids are never checked.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()

        viewModel.refreshRequested.value = true
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so clearing it here drops the link between the
        // fragment-held adapter and the old RecyclerView before the base teardown runs.
        requireBinding().recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        applyInsetsAll(this)

        setupToolbar(
            requireBinding().countHolder.toolbar,
            getString(R.string.my_purchases)
        )

        (requireBinding().rightPane.primary as LinearLayout).setPadding(0, 0, 0, 120.dpToPx)
        (requireBinding().leftPane.primary as LinearLayout).setPadding(0, 0, 0, 120.dpToPx)

        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.itemAnimator = DefaultItemAnimator()

        // lifecycleScope follows the fragment rather than viewLifecycleOwner, so this coroutine is
        // cancelled only when the fragment itself is destroyed.
        lifecycleScope.launch(block = PurchasesLoader(this@MyPurchasesFragment))

        (requireBinding().leftPane.secondary as MaterialButton).setOnClickListener(ClickHandler(this, 20))
    }

    /**
     * The cast fails if the base field is null or holds a different binding type.
     */
    fun requireBinding(): FragmentMyPurchasesBinding = binding as FragmentMyPurchasesBinding
}
