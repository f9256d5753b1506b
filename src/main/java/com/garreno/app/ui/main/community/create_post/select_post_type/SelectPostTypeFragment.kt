/*
 * A screen for choosing which kind of community post to create. It reads an optional preselected
 * tag from its arguments, binds its layout by hand and wires three clickable rows to a shared
 * click listener with indexes 0, 1 and 2. The binding is stored in the base class's viewBinding
 * and read back through getBinding, so getBinding works only after onCreateView has set it.
 */
package com.garreno.app.ui.main.community.create_post.select_post_type

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag
import app.commands.ParcelableCompat
import app.ui.binding2.AppBarToolbarBinding
import androidx.core.view.ViewCompat
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import com.garreno.app.databinding.FragmentSelectPostTypeBinding
import selection.PostTypeClickListener

class SelectPostTypeFragment : BaseFragment() {
    /**
     * Null when neither the arguments nor the nav-args default supply a tag.
     */
    var selectedTag: CommunityTag? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedPostType: String

    /**
     * NavArgsLazy parses the arguments on its first value read, and requireArguments throws if the
     * fragment has none.
     */
    val viewModel = NavArgsLazy(SelectPostTypeFragmentArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argument = arguments
        // On API 33+ the compat helper is used. Older versions use the untyped getParcelable with
        // a safe cast, so a wrong type yields null. With no arguments or no tag, the Elvis falls
        // back to defaultTag.
        selectedTag = argument?.run {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                ParcelableCompat.getCommunityTag(this) as CommunityTag?
            }else{
                getParcelable<Parcelable>("CommunityTag") as? CommunityTag
            }
        } ?: viewModel.value.defaultTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. The root must be a CoordinatorLayout, or
        // the cast below throws ClassCastException.
        val view = inflater.inflate(2131558527, container, false)
        // Id of the first required child view found missing
        var missingId = 2131361974
        // missingId is updated before each lookup, so when return@run exits it holds the id of the
        // first absent view. For example, if the toolbar is found but the panel is not, it holds
        // 2131362413. Several views are only checked for presence and are not kept in the binding.
        run {
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131361974) ?: return@run
            val countHolder = AppBarToolbarBinding.bind(toolbarView)
            val rootLayout = view as CoordinatorLayout
            missingId = 2131362413
            val panelView = ViewBindings.findChildViewById<LinearLayout>(view, 2131362413) ?: return@run
            missingId = 2131362471
            val topLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362471) ?: return@run
            missingId = 2131362473
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362473) ?: return@run
            missingId = 2131362474
            ViewBindings.findChildViewById<FrameLayout>(view, 2131362474) ?: return@run
            missingId = 2131362478
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362478) ?: return@run
            missingId = 2131362981
            ViewBindings.findChildViewById<NestedScrollView>(view, 2131362981) ?: return@run
            missingId = 2131363140
            val middleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363140) ?: return@run
            missingId = 2131363142
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363142) ?: return@run
            missingId = 2131363143
            ViewBindings.findChildViewById<FrameLayout>(view, 2131363143) ?: return@run
            missingId = 2131363147
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363147) ?: return@run
            missingId = 2131363227
            val bottomLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363227) ?: return@run
            missingId = 2131363230
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363230) ?: return@run
            missingId = 2131363231
            ViewBindings.findChildViewById<FrameLayout>(view, 2131363231) ?: return@run
            missingId = 2131363233
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363233) ?: return@run
            // Only the root, the toolbar binding, the panel and the three row layouts are kept.
            viewBinding = FragmentSelectPostTypeBinding(rootLayout, countHolder, panelView, topLayout,
                middleLayout, bottomLayout)
            // A normal exit returns from onCreateView here, so execution goes past the block only
            // after some lookup has failed.
            return getBinding().rootLayout
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getBinding().countHolder.toolbar, getString(R.string.create_post))
        applyInsetsAll()

        // The panel gets only left and right system-bar padding, and the insets are returned
        // unconsumed so its children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().panelView) {v,insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = systemBars.left, right = systemBars.right)
            insets
        }

        // The indexes do not follow layout order: the middle row passes 0, the top row 1 and the
        // bottom row 2.
        getBinding().middleLayout.setOnClickListener(PostTypeClickListener(this, 0))

        getBinding().topLayout.setOnClickListener(PostTypeClickListener(this, 1))

        getBinding().bottomLayout.setOnClickListener(PostTypeClickListener(this, 2))
    }

    /**
     * The cast throws if viewBinding is still null or holds another binding type.
     */
    fun getBinding(): FragmentSelectPostTypeBinding {
        return viewBinding as FragmentSelectPostTypeBinding
    }
}
