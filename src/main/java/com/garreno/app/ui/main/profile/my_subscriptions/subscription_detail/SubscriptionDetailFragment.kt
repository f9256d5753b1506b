/*
 * Shows the details of one subscription passed in as a navigation argument. The values are written
 * into the layout once, in onViewCreated: name, status, the date it began, either an expiry or a
 * cancellation date, and its products one per line. Nothing here observes later changes.
 */
package com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.databinding.FragmentSubscriptionDetailBinding
import subscription.SubscriptionDetailFragmentArgs
import app.util3.AppUtils

class SubscriptionDetailFragment : BaseFragment() {

    val args by navArgs<SubscriptionDetailFragmentArgs>()
    
    val binding: FragmentSubscriptionDetailBinding
        get() = viewBinding as FragmentSubscriptionDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSubscriptionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.title_my_subscription_plan)
        setupToolbar(binding.countHolder.toolbar, title)

        binding.valueView.text = args.subscription.name
        binding.fourthText.text = args.subscription.status
        binding.valueView.text = args.subscription.name

        // A null subscribed_at leaves only the label text, with no date after it.
        val subscribeText = getString(R.string.label_subscribed_since) +
            (args.subscription.subscribed_at?.let { AppUtils.formatDateTime(it) } ?: "")
        binding.firstText.text = subscribeText

        // Either null or an empty canceled_at counts as not cancelled. For example, "" takes the
        // expiry branch and shows the formatted validate date.
        val secondText = if (args.subscription.canceled_at.isNullOrEmpty()) {
            getString(R.string.label_enrollment_expire_on, args.subscription.validate?.let { AppUtils.formatDateTime(it) })
        } else {
            getString(R.string.label_cancelled_on, args.subscription.canceled_at?.let { AppUtils.formatDateTime(it) })
        }

        binding.secondText.text = secondText

        // Each product is followed by a newline, so the text ends with one. Null or empty products
        // leave the field blank.
        val items = StringBuilder("")
        args.subscription.products?.forEach {
            items.append(it).append("\n")
        }

        binding.thirdText.text = items.toString()
    }
}
