/*
 * Lists the user's subscriptions and opens a detail screen for the one tapped. The view model's
 * subscriptions LiveData feeds the adapter through submitList, and every resume sets the view
 * model's refresh flag to true. The adapter is a fragment field, so it outlives each view:
 * onViewCreated attaches it to the RecyclerView and onDestroyView detaches it. The binding
 * property only works between onCreateView, which assigns viewBinding, and the view's destruction.
 */
package com.garreno.app.ui.main.profile.my_subscriptions

import app.diff.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.databinding.FragmentMySubscriptionsBinding
import com.garreno.persistence.model.Subscription
import diff.LessonDiffCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import subscription.SubscriptionDetailFragmentArgs
import app.subscriptions.MySubscriptionsViewModel as SubscriptionsViewModel
import app.util3.AppUtils

class MySubscriptionsFragment : BaseFragment() {

    /**
     * The click handler puts the tapped subscription into the detail screen's argument bundle, so
     * the detail screen needs no lookup of its own.
     */
    val subscriptionsAdapter = MultiTypeAdapter(LessonDiffCallback(2), 9).apply {
        onItemClick = { subscription: Subscription ->
            navController.navigate(
                R.id.action_my_subscriptions_to_subscription_detail,
                SubscriptionDetailFragmentArgs(subscription).toBundle()
            )
        }
    }

    val viewModel: SubscriptionsViewModel by viewModel()

    /**
     * Casts the base class's viewBinding, so it is only usable after onCreateView has assigned a
     * FragmentMySubscriptionsBinding.
     */
    val binding: FragmentMySubscriptionsBinding
        get() = viewBinding as FragmentMySubscriptionsBinding

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the detail screen.
        viewModel.refresh.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMySubscriptionsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment, not the view, so it is cut loose from the old
        // RecyclerView here; this happens before super while binding still points at that view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsetsAll()

        val title = getString(R.string.title_my_subscriptions)
        setupToolbar(binding.header.toolbar, title)

        binding.rightPane.primary.setPadding(0, 0, 0, AppUtils.dpToPx(120))
        binding.leftPane.primary.setPadding(0, 0, 0, AppUtils.dpToPx(120))

        binding.recyclerView.adapter = subscriptionsAdapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not add a second observer.
        viewModel.subscriptions.observe(viewLifecycleOwner) { subscriptions ->
            subscriptionsAdapter.submitList(subscriptions)
        }

        binding.leftPane.secondary.setOnClickListener { navController.navigateUp() }
    }
}
