/*
 * Shows the home screen: an app bar whose layout depends on the home data (a highlights carousel
 * or a cover card), a horizontal row of tags, and a vertical list of category sections held in one
 * ConcatAdapter. Each home update from the view model goes through bindHome, which swaps the app
 * bar layout only when its type changes, fills it, sets up the tag and section lists, and then
 * launches a coroutine that clears the sections and hands the update to HomeCategorySync. The
 * fragment shares contentView, concatAdapter and the view model's appBarType, scrollState,
 * selectedTag and home between these steps. onResume schedules prompts and adds the cast listener,
 * onPause saves section scroll positions, and onStop cancels the load job, the timer, animations
 * and every posted callback.
 */
package com.garreno.app.ui.main.home

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import animators.HomeItemAnimator
import app.ui3.BaseFragment
import blur.BlurTransform
import app.commands.BackPressCallback as BackPressHandler
import app.commands.FunctionObserver
import app.commands.PageChangeHandler
import carousel.CarouselAdapter
import carousel.CarouselViewHolder
import carousel.release
import app.cast.CastUtils
import com.bumptech.glide.Glide
import com.garreno.app.R
import com.garreno.app.databinding.HomeFragmentBinding
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeCover
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.transition.MaterialSharedAxis
import decorations.CardCarouselDecoration
import decorations.CarouselDecoration
import decorations.SectionSpacingDecoration
import decorations.TagSpacingDecoration
import extensions.isValidForGlide
import extensions.loadImage
import extensions.screenWidth
import homescreen.AppBarOffsetListener
import app.home.HomeCategoryAdapter2 as CategoryHeaderAdapter
import app.home.HomeCategoryAdapter as CategorySectionAdapter
import app.home.AutoAdvanceTimer as HighlightTimer
import app.home.HomeCallbacks as HomeCallback
import app.home.HomeClickListener
import app.home.HomeActionHandler as HomeHandler
import app.home.HomeDelayedAction as HomeRunnable
import app.home.HomeInsetsListener as HomeStateListener
import app.home.HomeViewModel
import app.home.HomeCategorySync
import app.home.ViewTransitioner
import app.home.LessonClickListener as LessonListener
import app.home.HomeToProductDetailAction as ProductDirections
import app.home.ProductClickListener as ProductListener
import app.home.HomeTagRunnable as TagSelectionRunnable
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lists.RecyclerViewHelper
import loading.LoadingHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import tags.TagAdapter
import targets.DrawableTarget

class HomeFragment :
    BaseFragment(),
    LessonListener,
    ProductListener {

    val viewModel: HomeViewModel by viewModel()

    /**
     * Casts the base class's binding to this screen's type; it is read from onCreateView onward.
     */
    val binding
        get() = (_binding as HomeFragmentBinding)
    /**
     * The inflated app bar layout, kept at index 0 of the root; most lookups below go through it
     * and become no-ops while it is null.
     */
    var contentView: View? = null
    /**
     * Assigned in bindHome each time the app bar is rebuilt, so it always matches the current cell
     * layout.
     */
    lateinit var carouselAdapter: CarouselAdapter
    /**
     * A field rather than a view, so it outlives onDestroyView; when the view is rebuilt, bindHome
     * reattaches the same instance and restores section scroll positions.
     */
    lateinit var concatAdapter: ConcatAdapter
    /** Whether bindHome has made [concatAdapter] yet. */
    val hasConcatAdapter: Boolean get() = this::concatAdapter.isInitialized
    /**
     * The running auto-advance timer for the highlights, or null; only startHighlightTimer and
     * cancelHighlightTimer change it.
     */
    var highlightTimer: CountDownTimer? = null
    /**
     * Created lazily for the carousel-card app bar and dropped whenever the app bar is rebuilt or
     * the view is destroyed.
     */
    var loadingHelper: LoadingHelper? = null
    /** Cross-fades the blurred background of the card carousel; lives as long as the app bar view. */
    var viewTransitioner: ViewTransitioner? = null
    /**
     * Created once and kept across app bar rebuilds, so the same instance can be removed before it
     * is added again.
     */
    var appBarOffsetListener: AppBarOffsetListener? = null
    /**
     * The coroutine that repopulates the sections; each bindHome cancels the previous one so only
     * the latest update fills the list.
     */
    var loadJob: Job? = null
    /**
     * Three main-thread handlers keep the promo prompt, the notification prompt and timer work
     * apart; onStop clears all three queues.
     */
    val promoHandler = Handler(Looper.getMainLooper())
    val notificationHandler = Handler(Looper.getMainLooper())
    val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Checked in onResume so the notification prompt is not scheduled again once this flag is
     * true.
     */
    var notificationPromptShown = false

    /**
     * Null when the session has no configs loaded.
     */
    override fun noAccessImage(): String? = appSession().getConfigs()?.no_access_img

    /**
     * Loaded on first use because it needs a context; one shared instance lets
     * updateBlinkAnimation check whether it is already running.
     */
    val blinkAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_blink)
    }

    val tagAdapter = TagAdapter(HomeCallback(this, 0), HomeCallback(this, 1))

    val backPressedCallback = BackPressHandler(this, 13)

    val castStateListener = HomeStateListener(this)

    val onFirstButtonClick = HomeHandler(this, 0)

    val onSecondButtonClick = HomeHandler(this, 1)

    val pagerChangeCallback = PageChangeHandler(this, 4)

    // Inserts a header adapter and a section adapter for the category at the given position.
    fun addCategory(category: HomeCategory, position: Int) {
        // Returns silently until bindHome has built the ConcatAdapter.
        if (!this::concatAdapter.isInitialized) return
        val width = requireActivity().screenWidth()
        val headerAdapter = CategoryHeaderAdapter()
        // With SHARED_STABLE_IDS, ConcatAdapter rejects sub-adapters without stable ids, so this
        // must happen before addAdapter.
        headerAdapter.setHasStableIds(true)
        headerAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The header adapter holds a one-item list with just the category.
        headerAdapter.submitList(mutableListOf<Any>(category))
        concatAdapter.addAdapter(position, headerAdapter)
        val sectionAdapter = CategorySectionAdapter(this, this, width)
        sectionAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        sectionAdapter.setHasStableIds(true)
        sectionAdapter.submitList(mutableListOf(category))
        // Each category takes two consecutive slots, e.g. position 2 puts the header at 2 and the
        // section at 3, so the next category belongs at position 4.
        concatAdapter.addAdapter(position + 1, sectionAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDefaultTransitions()
        // Registered in onCreate rather than onViewCreated, so it is set up once per fragment
        // instance and not once per view.
        setFragmentResultListener("request_key_confirm_email", HomeCallback(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        // The enter transition waits until onViewCreated has bound the cached home and calls
        // startPostponedEnterTransition.
        postponeEnterTransition()
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before contentView is cleared, because the app bar is found through contentView.
        appBarOffsetListener?.let { contentView?.findViewById<AppBarLayout>(R.id.appbar)?.removeOnOffsetChangedListener(it) }
        // The loading helper and the transitioner hold views of the old app bar, so they are
        // dropped with the view.
        loadingHelper = null
        viewTransitioner = null
        super.onDestroyView()
        contentView = null
    }

    override fun onPause() {
        super.onPause()
        if (this::concatAdapter.isInitialized) {
            // Each section adapter writes its horizontal scroll position into the view model's
            // scrollState; bindHome reads it back when the list is reattached.
            concatAdapter.adapters.forEach { (it as? CategorySectionAdapter)?.saveScrollState(viewModel.scrollState) }
        }
        // Paired with addCastStateListener in onResume, so the listener is registered only while
        // the fragment is resumed.
        castContext?.removeCastStateListener(castStateListener)
    }

    override fun onResume() {
        super.onResume()
        // A story link or push comes home with "story_id" (MainFragment.navigateToHome): the
        // community tab, whose stories row holds the story, opens it (CommunityFragment reads it).
        arguments?.takeIf { it.containsKey("story_id") }?.let { args ->
            val storyId = args.getInt("story_id")
            // Removed from the arguments before navigating, so returning to home does not open the
            // story again.
            args.remove("story_id")
            navController.navigate(R.id.communityFragment, bundleOf("story_id" to storyId))
        }
        refreshHomeState()
        updateCastIcon()
        // A pending prompt takes precedence: the promo runnable is posted after 4 s and the
        // notification check is skipped.
        if (appSession().hasPendingPrompt()) {
            promoHandler.postDelayed(HomeRunnable(this, 4), 4000L)
        } else {
            // Compared with true, so a missing main fragment counts as notifications disabled and
            // still schedules the prompt.
            val notificationsEnabled =
                mainFragment?.let {
                    (it.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .areNotificationsEnabled()
                } == true
            if (!notificationsEnabled && !notificationPromptShown) {
                // Posted with a 5 s delay; leaving the screen before then cancels it in onStop.
                notificationHandler.postDelayed(HomeRunnable(this, 0), 5000L)
            }
        }
        castContext?.addCastStateListener(castStateListener)
    }

    override fun onStop() {
        // Stops any section repopulation that is still running.
        loadJob?.cancel()
        contentView?.findViewById<AppCompatButton>(R.id.buttonLeft)?.clearAnimation()
        blinkAnimation.cancel()
        val pager = contentView?.findViewById<ViewPager2>(R.id.banner_carousel)
        // ViewPager2's first child is its internal RecyclerView; the holder of the visible page is
        // found there so its carousel resources can be released.
        val holder = pager?.let { currentPager -> (currentPager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(currentPager.currentItem) }
        (holder as? CarouselViewHolder)?.release()
        // Unregistered here and registered again by bindHome, so the callback is never attached
        // twice.
        contentView?.findViewById<ViewPager2>(R.id.banner_carousel)?.unregisterOnPageChangeCallback(pagerChangeCallback)
        cancelHighlightTimer()
        promoHandler.removeCallbacksAndMessages(null)
        notificationHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Installs a HomeStateListener on the root to handle window insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, HomeStateListener(this))
        val map = HashMap<String, Parcelable>()
        val restoredKeys = LinkedHashSet<String>()
        viewModel.scrollState?.getBundle("scroll_state_bundle")?.let { nested ->
            for (key in nested.keySet()) {
                val parcelable: Parcelable? =
                    if (Build.VERSION.SDK_INT >= 33) {
                        nested.getParcelable(key, Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        nested.getParcelable(key)
                    }
                if (parcelable != null) {
                    map[key] = parcelable
                }
            }
        }

        // The error view is filled with home-specific texts and pinned to the top.
        binding.homeError.texttitle.text = getString(R.string.error_home_title)
        binding.homeError.textdescription.text = getString(R.string.error_home_desc)
        binding.homeError.root.gravity = Gravity.TOP
        binding.homeEmpty.button.setOnClickListener(HomeClickListener(this, 0))

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.homeData
            .observe(viewLifecycleOwner) { update ->
                if (update != null) {
                    bindHome(update)
                }
            }

        // FunctionObserver forwards values to a HomeHandler, so tag changes and user changes run
        // fragment code through these handler objects.
        viewModel.selectedTagLive.observe(viewLifecycleOwner, FunctionObserver(15, HomeHandler(this, 3)))

        appSession()
            .userLiveData
            .observe(viewLifecycleOwner, FunctionObserver(15, HomeHandler(this, 4)))

        // Binds the cached home straight away so the content is in place before the postponed
        // transition starts.
        bindHome(viewModel.home)
        startPostponedEnterTransition()
    }

    fun bindHome(update: Home?) {
        // Without data nothing is bound; the app bar and lists keep their current state.
        if (update == null) return

        // The type is chosen only by the highlights: for example, highlights of null or an empty
        // list give "card", and any non-empty list gives "carousel".
        val appBarType: String =
            when {
                update.highlights.isNullOrEmpty().not() -> "carousel"
                else -> "card"
            }

        // The same type and an existing app bar mean only the menu icon is refreshed; otherwise
        // the whole app bar is rebuilt below.
        if (appBarType == viewModel.appBarType && contentView != null) {
            bindMenuIcon(update)
        } else {
            // The card cell layout is used only when the type is "carousel_card", compared
            // ignoring case; every other type uses the plain carousel cell.
            val cellLayout = if (appBarType.equals("carousel_card", ignoreCase = true)) R.layout.cell_carousel_card else R.layout.cell_carousel
            carouselAdapter = CarouselAdapter(onFirstButtonClick, onSecondButtonClick, cellLayout)

            contentView
                ?.findViewById<ViewPager2>(R.id.banner_carousel)
                ?.apply {
                    // Detaching the old pager's adapter lets its pages go before the view is
                    // replaced.
                    adapter = null
                }

            loadingHelper?.dismiss()
            loadingHelper = null
            // Both helpers point into the old app bar, so they are recreated later for the new
            // one.
            viewTransitioner = null

            val appBarLayout =
                when (appBarType) {
                    "carousel" -> R.layout.layout_carousel_in_appbar
                    "card" -> R.layout.layout_card_in_appbar
                    "carousel_card" -> R.layout.layout_carousel_card_in_appbar

                    else -> {
                        R.layout.layout_no_cover_in_appbar
                    }
                }

            // The root's first child is replaced only if it holds an app bar, so a first bind just
            // inserts and a later one swaps.
            if (binding.root[0].findViewById<View>(R.id.appbar) != null) {
                binding.root.removeViewAt(0)
            }

            contentView = LayoutInflater.from(requireContext()).inflate(appBarLayout, binding.root, false)
            binding.root.addView(contentView, 0)
            // The new layout must contain a toolbar with id topAppBar; the non-null assertion
            // throws otherwise.
            setupToolbar(contentView?.findViewById<MaterialToolbar>(R.id.topAppBar)!!, title = null)

            if (appBarOffsetListener == null) {
                appBarOffsetListener = AppBarOffsetListener(this, 0)
            }

            // Removing before adding keeps exactly one registration of the shared listener on this
            // app bar.
            contentView
                ?.findViewById<AppBarLayout>(R.id.appbar)
                ?.removeOnOffsetChangedListener(appBarOffsetListener)

            contentView
                ?.findViewById<AppBarLayout>(R.id.appbar)
                ?.addOnOffsetChangedListener(appBarOffsetListener)

            contentView
                ?.findViewById<ImageButton>(R.id.edit_profile)
                ?.setOnClickListener(HomeClickListener(this, 1))

            contentView
                ?.findViewById<ImageButton>(R.id.notification_arrow)
                ?.setOnClickListener(HomeClickListener(this, 2))

            contentView
                ?.findViewById<TextView>(R.id.expand_arrow)
                ?.setOnClickListener(HomeClickListener(this, 3))

            contentView
                ?.findViewById<ImageView>(R.id.cast_icon)
                ?.setOnClickListener(HomeClickListener(this, 4))

            contentView
                ?.findViewById<AppCompatButton>(R.id.buttonLeft)
                ?.setOnClickListener(HomeClickListener(this, 5))

            contentView
                ?.findViewById<AppCompatButton>(R.id.buttonRight)
                ?.setOnClickListener(HomeClickListener(this, 6))

            contentView
                ?.findViewById<ImageView>(R.id.menu_icon)
                ?.setOnClickListener(HomeClickListener(this, 7))

            updateCastIcon()
            // Each click listener above is a HomeClickListener with its own index, attached once
            // per inflated app bar.
            bindMenuIcon(update)

            viewModel.apply {
                // The type is kept in the view model and in its saved state, so the next bind can
                // tell whether the layout has changed.
                this.appBarType = appBarType
                savedState.set("state.home.appbartype", appBarType)
            }
        }

        // A card or regular cover without main content leaves the cached home untouched.
        run {
            when (viewModel.appBarType) {
                "carousel_card" -> {
                    val highlights = update.highlights
                    updateNotificationBadge()
                    val pager = contentView?.findViewById<ViewPager2>(R.id.banner_carousel)
                    // Both helpers are built only once per app bar, over the same progress
                    // container.
                    if (loadingHelper == null) {
                        loadingHelper = LoadingHelper(contentView?.findViewById<FrameLayout>(R.id.progress_container) as ViewGroup)
                    }
                    if (viewTransitioner == null) {
                        viewTransitioner = ViewTransitioner(contentView?.findViewById<FrameLayout>(R.id.progress_container) as ViewGroup, R.id.home_background_overlay)
                    }
                    pager?.apply {
                        // Is true only the first time this pager gets an adapter; only then are
                        // the decorations added and the first page selected.
                        val shouldScrollToFirst = adapter == null
                        if (adapter == null) {
                            adapter = carouselAdapter
                            addItemDecoration(CarouselDecoration())
                            addItemDecoration(CardCarouselDecoration(requireContext()))
                        }
                        unregisterOnPageChangeCallback(pagerChangeCallback)
                        registerOnPageChangeCallback(pagerChangeCallback)
                        // Restarted on each bind, so the auto-advance countdown begins again after
                        // every update.
                        startHighlightTimer()
                        carouselAdapter.submitList(highlights)
                        if (shouldScrollToFirst) {
                            // Posted so the jump to page 0 happens after the pager has laid out
                            // the submitted list.
                            post { setCurrentItem(0, false) }
                        }
                    }
                }

                "carousel" -> {
                    val highlights = update.highlights
                    updateNotificationBadge()
                    contentView
                        ?.findViewById<ViewPager2>(R.id.banner_carousel)
                        ?.apply {
                            if (adapter == null) {
                                adapter = carouselAdapter
                                addItemDecoration(CarouselDecoration())
                                // Pages to the left of the centre are shifted by their offset
                                // times the page width, while pages to the right get no extra
                                // shift.
                                setPageTransformer { page, position ->
                                    page.apply {
                                        translationX = if (position < 0) position * width else position * 0
                                    }
                                }
                            }
                            // Unregistered and registered again so repeated binds never stack the
                            // same callback.
                            unregisterOnPageChangeCallback(pagerChangeCallback)
                            registerOnPageChangeCallback(pagerChangeCallback)
                            startHighlightTimer()
                            carouselAdapter.submitList(highlights)
                        }
                }

                "regular" -> {
                    // Returns from the run block, so the lines that copy main and highlights into
                    // the cached home are skipped.
                    val main = update.main ?: return@run
                    val subTitle = contentView?.findViewById<TextView>(R.id.sub_title)
                    val buttonLeft = contentView?.findViewById<AppCompatButton>(R.id.buttonLeft)
                    contentView?.findViewById<TextView>(R.id.expand_text)?.apply {
                        this.text = main.title
                    }
                    updateNotificationBadge()
                    subTitle?.text = main.subtitle
                    // The subtitle and the button are hidden when their text is null or empty.
                    subTitle?.isVisible = !main.subtitle.isNullOrEmpty()
                    contentView?.findViewById<ImageView>(R.id.cover)?.also { imgCover ->
                        imgCover.loadImage(main.image.toString(), placeholder = R.drawable.placeholder_cover)
                    }
                    buttonLeft?.text = main.cta_caption
                    buttonLeft?.isVisible = !main.cta_caption.isNullOrEmpty()

                    // Starts or stops the blink on the left button according to the cover's flag.
                    updateBlinkAnimation(main)
                }

                "card" -> {
                    val main = update.main ?: return@run
                    val subTitle = contentView?.findViewById<TextView>(R.id.sub_title)
                    val buttonLeft = contentView?.findViewById<AppCompatButton>(R.id.buttonLeft)
                    val buttonRight = contentView?.findViewById<AppCompatButton>(R.id.buttonRight)
                    contentView?.findViewById<TextView>(R.id.expand_text)?.apply {
                        this.text = main.title
                    }
                    updateNotificationBadge()
                    subTitle?.text = main.subtitle
                    subTitle?.isVisible = !main.subtitle.isNullOrEmpty()
                    contentView?.findViewById<ImageView>(R.id.cover)?.loadImage(main.image.toString(), placeholder = R.drawable.placeholder_cover)

                    buttonLeft?.text = main.cta_caption
                    buttonLeft?.isVisible = !main.cta_caption.isNullOrEmpty()

                    buttonRight?.text = main.cta_caption_second
                    // The second button follows the same rule as the first, driven by
                    // cta_caption_second.
                    buttonRight?.isVisible = !main.cta_caption_second.isNullOrEmpty()
                    updateBlinkAnimation(main)
                }
            }
            // Copies the cover data onto the cached home object, if there is one, so later code
            // that reads viewModel.home, such as the toolbar title, sees it.
            viewModel.home?.main = update.main
            viewModel.home?.highlights = update.highlights
        }

        val categories = contentView?.findViewById<RecyclerView>(R.id.rv_categories)
        val tags = HomeViewModel.nonDefaultTags(update.tags)
        // With no non-default tags the row is hidden and any selection is cleared, which also
        // empties the sections.
        if (tags.isEmpty()) {
            categories?.isVisible = false
            if (viewModel.selectedTag != null) clearTagSelection()
        } else {
            categories?.isVisible = true
            // The row is set up only when it has no adapter yet; later binds just update the list.
            if (categories?.adapter == null) {
                val animator = HomeItemAnimator(1)
                animator.moveDuration = 250L
                animator.removeDuration = 250L
                animator.addDuration = 250L
                categories?.itemAnimator = animator

                tagAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                // The list is filled only when the adapter is empty; a remembered selection is
                // rebuilt through selectTag instead of showing all tags.
                if (tagAdapter.itemCount == 0) {
                    val selectedTag = viewModel.selectedTag
                    if (selectedTag == null) tagAdapter.submitList(tags) else {
                        selectTag(selectedTag, update)
                    }
                }
                // The spacing decoration is added only when the row has none, so it is not
                // stacked.
                if (categories != null && categories.itemDecorationCount == 0) categories.addItemDecoration(TagSpacingDecoration(16, 0))

                categories?.adapter = tagAdapter
            } else if (viewModel.home?.tags != update.tags && viewModel.selectedTag == null) tagAdapter.submitList(tags)
        }

        binding.homeRecycler.apply {
            // Everything in this block runs once per view, when the list has no adapter yet.
            if (adapter == null) {
                RecyclerViewHelper.prepare(this)
                if (itemDecorationCount == 0) addItemDecoration(SectionSpacingDecoration())
                val animator = HomeItemAnimator(0)
                animator.addDuration = 400L
                animator.removeDuration = 250L
                itemAnimator = animator
                setHasFixedSize(true)

                if (!this@HomeFragment::concatAdapter.isInitialized) {
                    concatAdapter =
                        ConcatAdapter(
                            ConcatAdapter.Config.Builder()
                                .setIsolateViewTypes(false)
                                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                                .build()
                        )
                } else {
                    // On a rebuilt view the existing sections get back the scroll positions that
                    // onPause saved.
                    concatAdapter.adapters.forEach { (it as? CategorySectionAdapter)?.restoreScrollState(viewModel.scrollState) }
                }
                adapter = concatAdapter
            }
        }
        binding.homeLoading.root.isVisible = false
        // Cancelling first means that when updates arrive quickly, only the last coroutine clears
        // and refills the sections.
        loadJob?.cancel()
        loadJob =
            lifecycleScope.launch {
                removeAllAdapters()
                // The sections of the selected (or default) tag; this also keeps update as the stored home.
                HomeCategorySync(this@HomeFragment, update).run()
            }
    }

    fun updateBlinkAnimation(cover: HomeCover) {
        if (cover.blink_button == true) {
            // The animation is restarted only if it has never run or has finished, so repeated
            // binds do not cut a blink short.
            if (blinkAnimation.hasStarted().not() || blinkAnimation.hasEnded()) {
                contentView?.findViewById<AppCompatButton>(R.id.buttonLeft)?.clearAnimation()
                contentView?.findViewById<AppCompatButton>(R.id.buttonLeft)?.startAnimation(blinkAnimation)
            }
        } else {
            contentView?.findViewById<AppCompatButton>(R.id.buttonLeft)?.clearAnimation()
        }
    }

    fun bindMenuIcon(update: Home?) {
        contentView?.findViewById<ImageView>(R.id.menu_icon)?.apply {
            // The icon is shown only when the menu has items; the image is loaded only in that
            // case.
            isVisible = update?.menu?.menuitems.isNullOrEmpty().not()
            if (isVisible) loadImage(update?.menu?.image.toString(), placeholder = R.drawable.default_menu)
        }
    }

    fun updateNotificationBadge() {
        // A positive notification count shows the "available" icon; zero, a negative count, a null
        // count or no user shows the empty one.
        contentView?.findViewById<ImageView>(R.id.notification_arrow)?.let { view ->
            appSession()
                .getUser()
                ?.notifications_count
                ?.takeIf { it > 0 }
                ?.let { view.setImageResource(R.drawable.ic_notification_available) }
                ?: view.setImageResource(R.drawable.ic_notification_empty)
        }
    }

    fun loadBackgroundImage(url: String) {
        // The comparison is case-sensitive, and the URL is stored before loading, so a repeated
        // URL is skipped even if the earlier load never finished.
        if (viewModel.backgroundImage.equals(url, false)) return
        viewModel.backgroundImage = url
        loadingHelper?.dismiss()
        // The decode size is the screen width capped at 300, e.g. a 1080 px screen loads a 300×300
        // image, which is then blurred and centre-cropped.
        val sizeInPixel =
            requireActivity().screenWidth().coerceAtMost(
                300
            )

        val context = requireContext()
        val onLoaded = HomeHandler(this, 2)
        // Nothing is requested from Glide when the context is no longer usable; the URL stays
        // recorded anyway.
        if (context.isValidForGlide()) {
            Glide.with(context)
                .load(url.trim())
                .override(sizeInPixel, sizeInPixel)
                .transform(
                    BlurTransform(15, 1),
                    CenterCrop()
                )
                .into(DrawableTarget(1, onLoaded))
        }
    }

    fun updateCastIcon() {
        // The icon shows the connected state if the session reports an active cast or the cast
        // context reports a connection; it is always visible.
        val castConnected = appSession().isCastActive() || castContext?.let { CastUtils.isConnected(it) } == true
        contentView?.findViewById<ImageView>(R.id.cast_icon)?.isVisible = true
        contentView?.findViewById<ImageView>(R.id.cast_icon)?.setImageResource(if (castConnected) R.drawable.cast_icon_connected_light else R.drawable.cast_icon_connecting_light
        )
    }

    fun selectTag(
        tag: HomeTag,
        update: Home?
    ) {
        // The sections of the old tag are removed before the tag list changes.
        removeAllAdapters()
        // The tags come from the update, else from the adapter's current list, else an empty list.
        val tags: Iterable<HomeTag> = update?.tags ?: tagAdapter.currentList?.toList() ?: ArrayList()
        val list =
            ArrayList<HomeTag>().apply {
                // The new list starts with a tag whose id is null, followed only by the entries
                // whose id matches the chosen tag, each copied with isSelected set to true.
                add(0, HomeTag(null))
                tags.forEach { item ->
                    if (item.id == tag.id) {
                        add(item.copy(isSelected = true))
                    }
                }
            }
        // The runnable runs after the adapter has applied the new list.
        tagAdapter.submitList(list, TagSelectionRunnable(this, tag, 1))
    }

    fun clearTagSelection() {
        // Sections are cleared even when nothing is selected; only the tag list update is skipped
        // then.
        removeAllAdapters()
        if (viewModel.selectedTag == null) return
        val tags = ArrayList(HomeViewModel.nonDefaultTags(viewModel.home?.tags))
        tags.toList()
            .forEachIndexed { index, item ->
                if (item.isSelected == true) {
                    tags[index] = item.copy(isSelected = false)
                }
                if (item.id == null) {
                    tags.removeAt(index)
                }
            }
        // Resubmits the tag list without its selection marks and then runs HomeRunnable once the
        // adapter has applied it.
        tagAdapter.submitList(tags, HomeRunnable(this, 3))
    }

    fun removeAllAdapters() {
        // Does nothing before bindHome has created the ConcatAdapter.
        if (!this::concatAdapter.isInitialized) return
        // Sub-adapters are removed from last to first, which empties the list.
        concatAdapter.adapters.asReversed().forEach { adapter -> concatAdapter.removeAdapter(adapter) }
    }

    override fun onProductClick(product: Product) {
        // Exit and re-enter transitions are set before navigating, so this screen slides out along
        // the Z axis over 600 ms and slides back when the user returns.
        exitTransition =
            MaterialSharedAxis(2, true).apply {
                duration = 600
            }
        reenterTransition =
            MaterialSharedAxis(2, false).apply {
                duration = 600
            }

        // Products open through the generated action and challenges by destination id with the
        // challenge id; any other type throws NoWhenBranchMatchedException.
        when (product.type) {
            Product.Type.PRODUCT -> navigateSafely(navController, ProductDirections(product, null))
            Product.Type.CHALLENGE -> {
                navController.navigate(
                    R.id.challenge_details_fragment,
                    bundleOf("challengeId" to product.id),
                    null,
                    null
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onLessonClick(item: Lesson) {
        exitTransition =
            MaterialSharedAxis(2, true).apply {
                duration = 600
            }
        reenterTransition =
            MaterialSharedAxis(2, false).apply {
                duration = 600
            }

        // Lessons without an action, or a missing main fragment, leave the click with no effect
        // beyond the transitions.
        item.action?.let { action -> mainFragment?.handleAction(action, lesson = item) }
    }

    // Re-emits the current flag so observers refresh.
    fun refreshHomeState() {
        val trigger = viewModel.reloadTrigger
        // Reassigns the value, so true stays true and false or null becomes false.
        trigger.value = trigger.value == true
    }

    /** Publishes the signed-in user again, so the user observer reloads the home. */
    fun refreshUserLiveData() {
        appSession().userLiveData.value = appSession().getUser()
    }

    /** Loads the home again from the repository. */
    fun reload() {
        viewModel.reloadTrigger.value = true
    }

    /** The app bar is (almost) fully expanded: the cover shows the title, so the toolbar has none. */
    fun onHeaderExpanded() {
        // Only the toolbar title changes; the cover keeps showing its own title.
        contentView?.findViewById<MaterialToolbar>(R.id.topAppBar)?.title = null
    }

    /** The app bar is collapsing: the toolbar takes over the cover's title. */
    fun onHeaderCollapsed() {
        // The title comes from the cached home, so it is null until a cover has been stored.
        contentView?.findViewById<MaterialToolbar>(R.id.topAppBar)?.title = viewModel.home?.main?.title
    }

    fun startHighlightTimer() {
        // Reads the duration from the cached home rather than from the update being bound.
        viewModel.home
            ?.highlight_timer
            ?.takeIf { it > 0 }
            ?.let { duration ->
                cancelHighlightTimer()
                // Any running timer is cancelled first, so only one countdown is active at a time;
                // a missing or non-positive duration only cancels.
                highlightTimer = HighlightTimer(duration, this).start()
            } ?: cancelHighlightTimer()
    }

    fun cancelHighlightTimer() {
        highlightTimer?.cancel()
        // Cleared after cancelling so that a later start never touches a finished timer.
        highlightTimer = null
    }
}
