/*
 * Shows one product's detail screen: a collapsing app bar header above a RecyclerView whose
 * ConcatAdapter holds module adapters, with at most one lesson adapter inserted right after the
 * opened module. The product comes from a retained field or the navigation arguments, and a load
 * starts by writing its id into viewModel.productId, on resume, on the status broadcast, on retry
 * and after the list is cleared. Results arrive through LiveData observers registered in
 * onViewCreated, which call back into the public methods here. App bar scrolling drives header
 * alpha and the toolbar title, and between onResume and onPause a cast state listener and a remote
 * media callback keep the cast views and the lesson highlight in step with the remote session.
 */
package com.garreno.app.ui.main.product_detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.databinding.ProductDetailFragmentBinding
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseFragment
import app.session.UserSession
import cast.isCastConnected
import app.download.countValidDownloads
import app.util4.SwitchFunction
import app.productdetail.LessonListAdapter
import app.productdetail.ModuleListAdapter
import app.productdetail.ProductDetailClickListener
import app.productdetail.ProductDetailCallback
import app.productdetail.downloadCertificate
import app.productdetail.playLesson
import app.media.mapping.DispatchingFunction
import app.productdetail.ProductDetailFragmentArgs
import app.productdetail.ProductDetailStateObserver
import app.productdetail.ProductDetailViewModel
import app.productdetail.RemoteStatusCallback
import app.util.cancelAnimations
import app.util3.dpToPx
import app.util.loadImage
import kotlin.math.abs

class ProductDetailFragment : BaseFragment() {

    val viewModel: ProductDetailViewModel by viewModel()

    /** The signed-in session, for the lesson rows. */
    private val accessManager: UserSession
        get() = appSession()

    val args: ProductDetailFragmentArgs by navArgs()

    var product: Product? = null

    private var isMinimized = false

    // Built with the list (an R8-merged scroller class, G4.T_2, in the release); it is not read anywhere.
    private var contentAdapter: LinearSmoothScroller? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Passed as the pixel offset when scrolling the opened module into view.
     */
    private var scrollOffset = 0
    private var lastScrollOffset = 0

    /**
     * Main-thread handler for the module scroll; it is cleared before each new post and in onStop,
     * so only the latest scroll can run.
     */
    private val scrollHandler = Handler(Looper.getMainLooper())

    /**
     * Holds a module id, not a lesson id: showModule stores module.id here and scrollToSelected
     * matches it against ModuleListAdapter.firstModuleId().
     */
    private var selectedLessonId: Int? = null
    /**
     * Created once and kept across view recreation, so the module and lesson adapters survive a
     * return to this screen; SHARED_STABLE_IDS means item ids must not collide between child
     * adapters.
     */
    lateinit var concatAdapter: ConcatAdapter

    /**
     * Created once per fragment, removed in onDestroyView, and removed then re-added in
     * onViewCreated so one app bar never holds it twice.
     */
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * 0 when the app bar is fully expanded and 1 when fully collapsed; it outlives the view and
     * pads the loading cell when the view is built again.
     */
    internal var appBarFraction = 0f

    /**
     * Reset in onDestroyView so a new toolbar gets its title once the bar collapses again.
     */
    private var toolbarTitleShown = false

    //------------------------Cast Properties---------------------------------------//

    private val castHandler = Handler(Looper.getMainLooper())

    private var chromecastShown: Boolean = false

    //----------------------------------------------------------------------------//

    /** True until the first product result is shown: that one expands the app bar. */
    var firstLoad = true

    /** Set while a load collapsed the app bar, so the next result expands it again. */
    var collapseOnLoad = false

    /** The product progress (percent) the bar last animated to. */
    var progressValue = 0

    /** The lesson from the navigation arguments is opened once only. */
    var lessonOpened = false

    /** The number of valid downloads of the user, for the download limit of the lesson rows. */
    var downloadedCount = 0

    /** The module whose accordion was opened last (its lessons are shown), or null. */
    val accordionOpenId: Int?
        get() = selectedLessonId

    /**
     * Registered in onResume for the action "status_" plus the package name; any such broadcast
     * reloads the product.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateProductId()
        }
    }

    //CHROMECAST FEATURES
    private val castStateListener = CastStateListener {
        // Runs on cast state changes only while registered, from onResume to onPause.
        updateCastState()
    }

    /**
     * Registered with the remote media client of the current cast session in onResume and
     * unregistered in onPause.
     */
    private val castCallback = RemoteStatusCallback(this)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        //We postpone for animations
        super.onCreate(savedInstanceState)
        // The enter transition resumes in onViewCreated once the cover image loads have been
        // requested.
        postponeEnterTransition()

        setupSharedTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class field _binding is what the binding getter below casts.
        _binding = ProductDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so the title is set again on the next view's toolbar.
        toolbarTitleShown = false
        // Removed before super.onDestroyView while binding is still valid.
        appBarListener?.let { listener ->
            binding.appBar.root.removeOnOffsetChangedListener(listener)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // The layout manager state is kept in the view model and in its saved state handle so the
        // scroll position can be restored.
        viewModel.scrollState = linearLayoutManager?.onSaveInstanceState()
        // scrollState is null when no layout manager was built, and that null is what gets stored.
        viewModel.savedState.set(
            "state.scroll_state_bundle",
            viewModel.scrollState
        )

        // Paired with the registration in onResume; the callback is removed from whichever cast
        // session is current now.
        castContext?.removeCastStateListener(castStateListener)

        castContext?.let { ctx ->
            ctx.sessionManager.currentCastSession?.remoteMediaClient?.unregisterCallback(
                castCallback
            )
        }
    }

    override fun onResume() {
        super.onResume()

        IntentFilter().also {
            // The action matches the one the receiver field reacts to; RECEIVER_NOT_EXPORTED
            // limits delivery to broadcasts from this app.
            it.addAction("status_${requireContext().packageName}")
            ContextCompat.registerReceiver(requireContext(), receiver, it, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // Every resume asks the view model for the product again.
        updateProductId()

        castContext?.addCastStateListener(castStateListener)

        castContext?.let { ctx ->
            ctx.sessionManager.currentCastSession?.remoteMediaClient?.registerCallback(
                castCallback
            )
        }
        // Brings the lesson highlight in line with whatever the remote session is playing at
        // resume time.
        refreshCastSelection()
    }

    override fun onStop() {
        // Pending posts and running animations are stopped so none of them touches the view after
        // the fragment stops.
        uiHandler.removeCallbacksAndMessages(null)
        castHandler.removeCallbacksAndMessages(null)

        binding.appBar.productProgressBar.cancelAnimations()
        binding.appBar.coverImg.cancelAnimations()
        binding.loadingCell.root.cancelAnimations()
        binding.appBar.favoriteIcon.cancelAnimations()

        scrollHandler.removeCallbacksAndMessages(null)

        // unregisterReceiver throws when the receiver is not registered; that exception is
        // swallowed.
        try {
            requireContext().unregisterReceiver(receiver)
        } catch (e: Exception) {
            // the receiver may not be registered
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the loading cell visible and opaque before any result arrives.
        hideLoadingRow()
        // A new view has a RecyclerView with no adapter; the existing concatAdapter is attached
        // again instead of a new one being built.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            if (!::concatAdapter.isInitialized) {
                concatAdapter = ConcatAdapter(
                    ConcatAdapter.Config.Builder().apply {
                        setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    }.build()
                )
            }
            linearLayoutManager = LinearLayoutManager(
                requireContext()
            )
            contentAdapter = LinearSmoothScroller(requireContext())
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = concatAdapter
        }
        // On the first load the bar starts collapsed, and the first product result expands it.
        if (firstLoad) {
            binding.appBar.appBar.setExpanded(false)
        }

        binding.emptyView.title.text = getString(2132017632)
        binding.emptyView.message.text = getString(2132017628)

        if (!firstLoad)
            binding.loadingCell.root.gravity = Gravity.TOP

        if (!firstLoad) {
            // On a return the loading cell sits below the header by the saved fraction, e.g. a
            // fraction of 0.5 gives 75 dp, turned into pixels by dpToPx.
            val dp100 = (appBarFraction * 150).toInt().dpToPx()
            binding.loadingCell.root.setPadding(
                0,
                dp100,
                0,
                0
            )
        }
        binding.appBar.headerLoading.root.gravity = Gravity.BOTTOM
        binding.emptyView.root.gravity = Gravity.TOP

        product = product ?: args.product

        //Setup View Now
        setupToolbar(binding.appBar.toolbar, iconRes = 2131230926)

        val themeColor = ContextCompat.getColor(requireContext(), 2131099700)
        // The scrim keeps the theme color's RGB at 20 percent of its alpha: an opaque color (255)
        // gives 51.
        val scrimColor = Color.argb(
            (Color.alpha(themeColor) * 0.2f).toInt(),
            Color.red(themeColor),
            Color.green(themeColor),
            Color.blue(themeColor)
        )
        binding.appBar.collapsingToolbar.setContentScrimColor(scrimColor)

        //Setup Behaviour
        if (appBarListener == null) {
            appBarListener =
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val fraction = if (appBarLayout.totalScrollRange == 0) 0f else abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange

                    appBarFraction = fraction
                    updateHeaderAlpha(fraction)
                }
        }
        binding.appBar.root.apply {
            // Remove then add, so repeated onViewCreated calls leave a single listener on the bar.
            removeOnOffsetChangedListener(appBarListener)
            addOnOffsetChangedListener(appBarListener)
        }

        // Fallback height until the first insets arrive; the listener then pads the toolbar by the
        // real status bar inset and hands the insets on unchanged.
        var statusBarHeight = 143
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.appBar.toolbar.updatePadding(top = statusBarHeight)
            windowInsets
        }

        //set image
        if (!product?.image.isNullOrEmpty()) {
            binding.appBar.coverImg.loadImage(
                product?.image.toString()
            )
            binding.backgroundImage.loadImage(
                product?.image.toString()
            )
        }

        //finish animations
        startPostponedEnterTransition()

        // Observers bound to viewLifecycleOwner are dropped with the view, so adding them again on
        // the next onViewCreated does not duplicate them.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ProductDetailStateObserver(this, 0))

        //Load the downloaded lessons
        viewLifecycleOwner.lifecycleScope.launch {
            loadDownloadCount()
        }

        viewModel.lessonsLiveData.observe(viewLifecycleOwner, Observer<Any?> { SwitchFunction(5)(it) })
        viewModel.moduleLiveData.observe(viewLifecycleOwner, Observer<Any?> { SwitchFunction(5)(it) })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer<Any?> { SwitchFunction(5)(it) })
        viewModel.progressLiveData.observe(viewLifecycleOwner, ProductDetailStateObserver(this, 1))
        viewModel.certificate.observe(viewLifecycleOwner, Observer(ProductDetailCallback(this, 1)))

        // Every button uses the same listener class; the integer picks which action it runs.
        with(binding.retryView.retryButton) {
            setOnClickListener(ProductDetailClickListener(this@ProductDetailFragment, 1))
        }
        with(binding.appBar.primaryButton){
            setOnClickListener(ProductDetailClickListener(this@ProductDetailFragment, 2))
        }
        with(binding.appBar.favoriteButton) {
            setOnClickListener(ProductDetailClickListener(this@ProductDetailFragment, 3))
        }
        with(binding.appBar.optionsButton) {
            setOnClickListener(ProductDetailClickListener(this@ProductDetailFragment, 4))
        }
        with(binding.appBar.castButton){
            setOnClickListener(ProductDetailClickListener(this@ProductDetailFragment, 5))
        }
        with(binding.appBar.secondaryButton){
            setOnClickListener(ProductDetailClickListener(this@ProductDetailFragment, 6))
        }
        with(binding.appBar.actionButton){
            setOnClickListener(ProductDetailClickListener(this@ProductDetailFragment, 0))
        }

        //finally track that ProductDetail view was called
        //first get analytics tracker helper
        analyticsTracker.run {
            // Logged on every view creation, including a return from another screen.
            logContentView(product?.id.toString(), contentType = "product")
        }

    }

    /**
     * requireContext is read on the main thread before switching; only the count query runs on the
     * IO dispatcher, and the result is observed for the view's lifetime.
     */
    private suspend fun loadDownloadCount() {
        val context = requireContext()
        // Downloads younger than the configured number of days count as valid.
        val validDays = downloadsConfig.downloadsDays()
        val downloads = withContext(Dispatchers.IO) {
            countValidDownloads(validDays, context)
        }
        downloads.observe(viewLifecycleOwner, Observer(ProductDetailCallback(this, 0)))
    }

    /**
     * Maps the collapse fraction to alpha for three header groups that fade at different speeds,
     * and sets or clears the toolbar title around 0.96.
     */
    internal fun updateHeaderAlpha(fraction: Float) {
        // True only when the title is not shown yet and the fraction has passed the threshold, so
        // the title is set once rather than on every offset callback.
        fun shouldChangeText(shown: Boolean, threshold: Double): Boolean {
            return !shown && fraction > threshold
        }

        val alphaSpeed = 6
        val alphaThreshold = 0.9
        // Progress views: min(1, 0.9 - 6f) gives 0.9 at f = 0 and 0 at f = 0.15, so they fade out
        // first.
        val alphaTextShadow = kotlin.math.min(1.0, alphaThreshold - (alphaSpeed * fraction))
            .toFloat()
        with(binding.appBar) {
            productProgressBar.alpha = alphaTextShadow
            productProgressText.alpha = alphaTextShadow
            progressLayout.alpha = alphaTextShadow
        }

        binding.appBar.apply {
            // Header text: f = 0 gives 1, f = 0.25 gives 0.6, and about f = 0.44 gives 0.
            val alphaText = kotlin.math.min(1.0, 1.4 - 3.2 * fraction).toFloat()
            headerInfoLayout.alpha = alphaText
            chromecastStatusOn.alpha = alphaText

            // Action views stay at 1 up to f of about 0.37, reach 0.65 at f = 0.5 and 0 at about f
            // = 0.74.
            val alphaTextSub = kotlin.math.min(1.0, 2 - 2.7 * fraction).toFloat()
            actionLayout.alpha = alphaTextSub
            actionButton.alpha = alphaTextSub

            if (shouldChangeText(toolbarTitleShown, 0.96)) {
                //change text
                toolbar.title = product?.name ?: args.product.name.orEmpty()
                toolbarTitleShown = true
            } else if (toolbarTitleShown && fraction < 0.96) {
                toolbar.title = ""
                toolbarTitleShown = false
            }
        }
    }

    fun hideLoadingRow() {
        //Show Loading Cell
        binding.loadingCell.root.clearAnimation()
        binding.loadingCell.root.alpha = 1f
        binding.loadingCell.root.visibility = View.VISIBLE
    }

    private fun refreshCastSelection() {
        //refreshes the selected lesson ui between the fragment and the remote cast session (if any)
        val remoteMediaInfo = castContext?.let {
            it.sessionManager.currentCastSession?.remoteMediaClient?.mediaInfo
        }
        // With remote media playing, the highlight changes only when its customData says the media
        // type is "lesson"; a missing key throws JSONException, becomes null and returns here.
        if (remoteMediaInfo != null) {
            val currentMediaType =
                try {
                    remoteMediaInfo.customData?.getString("currentMediaType")
                } catch (e: JSONException) {
                    null
                }
            if (currentMediaType != "lesson") return
        }
        // No remote media leaves this null, which clears the highlight in every lesson adapter.
        val remoteSelectedLessonId = remoteMediaInfo?.let {
            try {
                it.customData?.getInt("contentId")
            } catch (e: JSONException) {
                null
            }
        }
        concatAdapter.adapters.asReversed().forEach { adapter ->
            if (adapter is LessonListAdapter) {
                val selectedLessonId = adapter.selectedLessonId
                //remove old selection
                val lessonList = adapter.lessons
                // Positions are looked up before the selected id changes; indexOfFirst gives -1
                // when no lesson matches.
                val removePos = lessonList?.indexOfFirst { it.id == selectedLessonId } ?: -1
                adapter.selectedLessonId = remoteSelectedLessonId
                adapter.notifyItemChanged(removePos)
                // add new selection
                val addPos = lessonList?.indexOfFirst { it.id == remoteSelectedLessonId } ?: -1
                // When the old and new lesson are the same row, it is notified only once.
                if (addPos != removePos)
                    adapter.notifyItemChanged(addPos)
            }
        }
    }

    /**
     * Main-thread handler whose pending posts are dropped in onStop.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    private fun updateCastState() {
        // Without a cast context this counts as not connected, and both cast views are hidden.
        val isConnected = castContext?.isCastConnected() ?: false
        with(binding.appBar.chromecastStatusOn) {
            isVisible = isConnected
        }
        with(binding.appBar.castMask) {
            isVisible = isConnected
        }
        refreshCastSelection()
        // Asks for insets again so the listener from onViewCreated pads the toolbar again after
        // the cast views change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    fun hideTransitionOverlay() {
        binding.transitionOverlay.clearAnimation()
        // Fades over 600 ms, then turns GONE so the overlay no longer takes layout space or
        // touches.
        binding.transitionOverlay.animate()
            .setDuration(600L)
            .alpha(0f)
            .withEndAction {
                binding.transitionOverlay.visibility = View.GONE
            }
            .start()
    }

    // opens the module whose accordion is open, or the first one
    fun scrollToModule(modules: ArrayList<Module>?) {
        if (modules == null) return
        // A null accordion_open counts as closed; with no open module the first one is used, e.g.
        // [closed, open] gives index 1 and [closed, closed] gives 0.
        var index = modules.indexOfFirst {
            it.accordion_open == true
        }
        if (index < 0) index = 0
        // An empty list gives index 0, which this check rejects, so nothing opens.
        if (index < modules.size) {
            showModule(modules[index], scroll = false, lockState = false)
        }
    }

    fun clearLessonSelection() {
        // The animator is removed while every child adapter, module adapters included, is taken
        // out, so the removals are not animated; the reload below fills the list again.
        binding.recyclerView.itemAnimator = null
        concatAdapter.adapters.asReversed().forEach { l ->
            concatAdapter.removeAdapter(l)
        }

        //Enable animations again
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        updateProductId()
    }

    /**
     * Takes out any lesson adapter and closes every module adapter except the one for the given
     * module; null closes them all.
     */
    private fun clearModuleAccordion(module: Module?) {
        binding.recyclerView.itemAnimator = null
        concatAdapter.adapters.forEach { l ->
            when (l) {
                is LessonListAdapter -> concatAdapter.removeAdapter(
                    l
                )
                is ModuleListAdapter -> if (l.firstModuleId() != module?.id) {
                    // Each ModuleListAdapter holds its module as item 0.
                    l.currentList[0].accordion_open = false
                    l.notifyItemChanged(0)
                }
            }
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

    }

    /**
     * Valid only once onCreateView has set _binding; a null _binding makes this cast throw.
     */
    val binding: ProductDetailFragmentBinding
        get() = _binding as ProductDetailFragmentBinding

    fun selectLesson(item: Lesson) {
        // The coroutine runs in the fragment's lifecycle scope, not the view's; playLesson
        // suspends, and the dispatch runs only after it returns.
        runAfterDelay {
            lifecycleScope.launch {
                viewModel.playLesson(item)
                // Then the main screen's action router opens it (DispatchingFunction case 21).
                DispatchingFunction(21, item, this@ProductDetailFragment).invoke()
            }
        }
    }

    /** A product behind a paywall: logs it (the product this screen holds) and opens the paywall link. */
    fun openPaywall(url: String?) = logPurchaseAndShare(url, product)

    /** Hides the loading cell. */
    fun hideLoading() {
        // Hides the loading cell that hideLoadingRow showed.
        binding.loadingCell.root.visibility = View.GONE
    }

    /** Shows (after a failed load) or hides the retry view. */
    fun showRetryView(show: Boolean) {
        binding.retryView.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The download rows (viewModel.items) changed: the lesson rows show their download state again. */
    fun refreshLessonRows() {
        // Every lesson adapter is redrawn in full, because any of its rows may change download
        // state.
        concatAdapter.adapters.forEach { adapter ->
            if (adapter is LessonListAdapter) adapter.notifyDataSetChanged()
        }
    }

    /** The retry button: loads the product again. */
    fun handleActionClick() = updateProductId()

    /** Opens a lesson of the list, the next lesson button or the lesson from the arguments. */
    fun openLesson(lesson: Lesson) = selectLesson(lesson)

    /** The cast session was ended from the stop-casting dialog: the cast views follow. */
    fun onCastSessionEnded() = updateCastState()

    /** The remote (cast) player reported a status change: the lesson highlight follows it. */
    fun onRemoteStatusUpdated() = refreshCastSelection()

    /** Starts the certificate download; its row shows progress until the file is there. */
    fun downloadCertificate(url: String) {
        // The spinner replaces the certificate icon before the view model starts the download.
        binding.appBar.certificateProgress.visibility = View.VISIBLE
        binding.appBar.certificateIcon.visibility = View.GONE
        viewModel.downloadCertificate(url)
    }

    /** A module row closed its accordion (null): the open module's lessons leave the list. */
    fun showModule(module: Module?) {
        // A null module reaches clearModuleAccordion(null), which closes every module row.
        if (module == null) clearModuleAccordion(null) else showModule(module, scroll = false, lockState = false)
    }

    /** A module row opened its accordion: its lessons are shown below it. */
    fun openModule(module: Module, scroll: Boolean, lockState: Boolean) = showModule(module, scroll, lockState)

    /**
     * Closes the other modules, builds a lesson adapter for this module, marks it open in the
     * product, inserts the adapter after its module row and then scrolls.
     */
    fun showModule(module: Module, scroll: Boolean, lockState: Boolean) {
        clearModuleAccordion(module)
        val context = requireContext()
        val lessons = module.lessons

        // A missing product becomes an empty Product, so the lesson adapter always gets one.
        val product = this.product ?: Product()
        val lessonListAdapter = LessonListAdapter(
            context,
            lessons,
            this,
            product,
            module,
            accessManager,
            sessionManager
        ).apply {
            // PREVENT_WHEN_EMPTY holds back state restoration until the adapter has items.
            this.setHasStableIds(true)
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        //it will reset all accordion_open values for non-selected modules
        this.product?.modules?.forEachIndexed { index, mod ->
            this.product?.modules!![index].accordion_open = module.id == mod.id
        }
        val moduleIndex = this.product?.modules?.indexOfFirst {
            it.id == module.id
        }
        // The insert index assumes one module adapter per product module in the same order: for
        // modules A, B, C, opening B (index 1) gives [A, B, lessons, C].
        if (moduleIndex != null && moduleIndex >= 0) {
            try {
                // addAdapter throws when the index is past the current adapter count; that
                // exception is swallowed, and then no lessons are shown and selectedLessonId is
                // left unchanged.
                concatAdapter.addAdapter(moduleIndex + 1, lessonListAdapter)
                selectedLessonId = module.id
                scrollToSelected(scroll, lockState)

            } catch (e: Exception) {
            }

        }
    }

    private fun scrollToSelected(scroll: Boolean, lockState: Boolean) {
        var scrollPosition = 0
        if (lockState)
            // lockState collapses the app bar with animation, even when no scroll follows.
            binding.appBar.root.setExpanded(false, true)
        if (!scroll) return
        // Counts the child adapters before the selected module's adapter: [A, B, lessons, C] with
        // B selected gives 1. With no match the count equals the number of adapters.
        for (a in concatAdapter.adapters) {
            if (a is ModuleListAdapter && a.firstModuleId() == selectedLessonId) break
            scrollPosition++
        }
        with(scrollHandler) {
            removeCallbacksAndMessages(null)
            // Posted with no delay, so the scroll runs after the current message, once the adapter
            // just inserted is in place.
            postDelayed(
                {
                    linearLayoutManager?.scrollToPositionWithOffset(scrollPosition, scrollOffset)
                },
                0
            )
        }
    }

    private fun updateProductId() {
        // The load is keyed by this id, which is 0 when there is no product.
        viewModel.productId.value = product?.id ?: 0
    }
}
