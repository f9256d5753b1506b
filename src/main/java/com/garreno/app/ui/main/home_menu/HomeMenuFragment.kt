/*
 * Shows the menu received as a navigation argument as a three-column grid. The menu's title
 * appears in tvTitle when it has one. Clicking an item calls that item's handleMenuItemClick with
 * this fragment, so the items decide what the click does. Horizontal shared-axis transitions of
 * 600 ms run on exit and reenter.
 */
package com.garreno.app.ui.main.home_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.ui3.BaseFragment
import com.garreno.app.databinding.FragmentHomeMenuBinding
import homemenu.HomeMenuAdapter
import menu.HomeMenuFragmentArgs
import com.google.android.material.transition.MaterialSharedAxis

class HomeMenuFragment : BaseFragment() {

    private val args: HomeMenuFragmentArgs by navArgs()
    /**
     * The lambda gives the adapter 1 for a null item or an item with a null title, and 0
     * otherwise.
     */
    private val menuAdapter = HomeMenuAdapter { item ->
        if (item?.title == null) 1 else 0
    }.apply {
        // The click handler is set in apply and captures the fragment. This works because it only
        // runs on a click, long after construction.
        onItemClick = { item -> item.handleMenuItemClick(this@HomeMenuFragment) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 600L }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 600L }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val homeMenuBinding = FragmentHomeMenuBinding.inflate(inflater, container, false)
        viewBinding = homeMenuBinding
        return homeMenuBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar gets an empty title, and the menu title goes into tvTitle instead.
        setupToolbar((viewBinding as FragmentHomeMenuBinding).tb.toolbar, "")
        applyInsetsAll()

        // When the menu or its title is null, tvTitle keeps whatever text the layout gives it.
        if (args.menu?.title != null) {
            (viewBinding as FragmentHomeMenuBinding).tvTitle.text = args.menu?.title
        }

        // Setup RecyclerView
        requireContext()
        (viewBinding as FragmentHomeMenuBinding).recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        (viewBinding as FragmentHomeMenuBinding).recyclerView.adapter = menuAdapter

        // A null menu or null menuitems gives an empty grid. toList passes the adapter a new list
        // rather than the argument's own collection.
        val list = args.menu?.menuitems?.toList() ?: ArrayList()
        menuAdapter.submitList(list)
    }

}
