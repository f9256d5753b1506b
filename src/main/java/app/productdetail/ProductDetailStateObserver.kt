/*
 * Applies each ApiResult<Product> pushed to this observer to a ProductDetailFragment's views.
 * SUCCESS fills the header, progress bar, rating, certificate button and module list, LOADING
 * shows the loading cell and collapses the app bar, and ERROR shows the retry view. The
 * constructor's kind selects which of the two branches handles a value. On SUCCESS the view work
 * runs in a coroutine bound to the view lifecycle's RESUMED state and held in loadJob, so a newer
 * result cancels the older block. Flags on the fragment carry state between emissions: firstLoad,
 * collapseOnLoad, progressValue, accordionOpenId and lessonOpened.
 */
package app.productdetail

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product
import app.network.ApiResult
import app.network.ResultStatus
import app.shop.ProgressAnimation
import app.animation.ProgressInterpolator
import app.diff.ItemDiffCallback
import app.download2.DownloadsByProductLoader
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Observes Any? and casts to ApiResult<Product> itself. Kind 0 takes the first branch, and every
 * other kind, negative ones included, takes the else branch.
 */
class ProductDetailStateObserver(val fragment: ProductDetailFragment, val kind: Int) : Observer<Any?> {
    /**
     * Holds the coroutine launched by the latest SUCCESS that had a body. Replacing it keeps only
     * the newest product's block restarting on each RESUMED.
     */
    private var loadJob: Job? = null

    /**
     * Steps outside launch run right away inside onChanged. Steps inside it wait until the view
     * lifecycle is RESUMED and run again each time it returns to RESUMED.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val result = t as ApiResult<Product>
                when (result.status) {
                    ResultStatus.SUCCESS -> {
                        // With no body, nothing below runs, so firstLoad and collapseOnLoad
                        // keep their old values.
                        val data = result.takeBody<Product>() ?: return
                        // show_paywall is nullable, so only an explicit true gets here. A
                        // signed-in user gets the paywall page and anyone else the login screen.
                        // Neither path returns, so the product still renders below.
                        if (data.show_paywall == true) {
                            if (fragment.sessionManager.session.isAuthenticated()) {
                                fragment.openPaywall(data.paywall_url)
                                fragment.hideLoading()
                            }
                            else {
                                fragment.hideLoading()
                                (fragment.mainFragment)?.openLogin(0)
                            }
                        }
                        // firstLoad stays true until the end of the first SUCCESS that has a body,
                        // so only that result expands the app bar at this step, with animation.
                        if (fragment.firstLoad) {
                            fragment.binding.appBar.appBar.setExpanded(true, true)
                        }
                        // Stops the previous product's block first, otherwise both would rerun and
                        // write the same views on every resume.
                        loadJob?.cancel()
                        // lifecycleScope belongs to the view lifecycle, so the job also ends when
                        // the view is destroyed.
                        loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // The block is cancelled on pause and started from the top on the next
                            // resume. Each return to the screen therefore reloads downloads and
                            // reapplies every step below. On a rerun the module list is not empty,
                            // so it takes the update path.
                            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                val context = fragment.requireContext()
                                // This is read before product is set to data further down. The
                                // loader therefore gets the previously held product's id (the
                                // navigation argument's on the first load).
                                val productId = fragment.product?.id ?: 0
                                // The load runs on the IO dispatcher and the assignment on the
                                // main one. If the block is cancelled while the load waits,
                                // withContext throws on return, so nothing below runs for that
                                // pass.
                                fragment.viewModel.items = withContext(Dispatchers.IO) { DownloadsByProductLoader.load(productId, context) }
                                // After this, a rerun of the block reads data's own id as
                                // productId.
                                fragment.product = data
                                fragment.refreshLessonRows()
                                // Both null and an empty list show the empty view. The adapter
                                // code below treats a null list as empty.
                                if (!data.modules.isNullOrEmpty()) {
                                    fragment.binding.recyclerView.visibility = View.VISIBLE
                                    fragment.binding.emptyView.root.visibility = View.GONE
                                }
                                else {
                                    fragment.binding.recyclerView.visibility = View.GONE
                                    fragment.binding.emptyView.root.visibility = View.VISIBLE
                                }
                                // A new image is requested only when the cover has no drawable or
                                // holds a bitmap drawable without a bitmap. Otherwise the current
                                // picture is kept and only faded in. A null image is passed on as
                                // the text "null".
                                val current = fragment.binding.appBar.coverImg.drawable
                                if (current == null || (current is BitmapDrawable && current.bitmap == null)) {
                                    AppUtils.loadImage(fragment.binding.appBar.coverImg, fragment.product?.image.toString())
                                    fragment.binding.appBar.coverImg.animate().alpha(1f).setDuration(600L).start()
                                }
                                else {
                                    fragment.binding.appBar.coverImg.animate().alpha(1f).setDuration(600L).start()
                                }
                                fragment.binding.appBar.actionLayout.visibility = View.VISIBLE
                                fragment.binding.appBar.actionButton.visibility = View.VISIBLE
                                // With no next_lesson the button and the lesson name get empty
                                // text, but both stay visible.
                                fragment.binding.appBar.actionButton.text = data.next_lesson?.button_title ?: ""
                                fragment.binding.appBar.nextLessonName.text = data.next_lesson?.lesson?.name ?: ""
                                // The secondary button shows only for a non-empty description.
                                fragment.binding.appBar.secondaryButton.visibility = if (fragment.product?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
                                fragment.binding.appBar.favoriteButton.visibility = if (fragment.appSession().isAuthenticated()) View.VISIBLE else View.GONE
                                // Restart needs both a signed-in session and the
                                // enable_restart_products flag. Missing configs, features or flag
                                // give false.
                                val restartAvailable = if (fragment.appSession().isAuthenticated()) fragment.sessionManager.session.getConfigs()?.features?.enable_restart_products ?: false else false
                                fragment.binding.appBar.optionsButton.visibility = if (restartAvailable) View.VISIBLE else View.GONE
                                // The two literal drawable ids are used as given. favorite == true
                                // picks the first, while false or null picks the second.
                                fragment.binding.appBar.favoriteIcon.setImageResource(if (fragment.product?.favorite == true) 2131230967 else 2131230966)
                                // A null percent counts as 0, so the bar animates down to 0 if it
                                // held a higher value.
                                val targetPercent = data.percent ?: 0f
                                fragment.binding.appBar.productProgressBar.visibility = View.VISIBLE
                                fragment.binding.appBar.productProgressText.visibility = View.VISIBLE
                                fragment.binding.appBar.productProgressText.text = data.progress_str ?: ""
                                // The bar is first set to the stored progressValue so that any
                                // animation starts from where the last pass left it.
                                fragment.binding.appBar.productProgressBar.progress = fragment.progressValue
                                // For example, with progressValue 40 and percent 72.6, the rounded
                                // 73 differs from 40. The bar animates from 40f to 72.6f over
                                // max(500, round(871.2)) = 871 ms, and progressValue becomes 73.
                                // With percent 30 the duration is floored to 500 ms. When the
                                // rounded value already equals progressValue, there is no
                                // animation.
                                if (targetPercent.roundToInt() != fragment.progressValue) {
                                    fragment.binding.appBar.productProgressBar.progress = fragment.progressValue
                                    val pbAnim = ProgressAnimation(fragment.binding.appBar.productProgressBar, fragment.progressValue.toFloat(), targetPercent)
                                    pbAnim.duration = maxOf(500L, (targetPercent * 12).roundToLong())
                                    pbAnim.interpolator = ProgressInterpolator()
                                    // progressValue is updated before the animation plays. A rerun
                                    // on resume then finds the values equal and does not animate
                                    // again.
                                    fragment.progressValue = targetPercent.roundToInt()
                                    // This drops every pending message and callback on uiHandler,
                                    // including an earlier animation start that has not run yet.
                                    fragment.uiHandler.removeCallbacksAndMessages(null)
                                    // The 100 ms delay lets the bar show the starting progress set
                                    // above before the animation begins.
                                    fragment.uiHandler.postDelayed({ fragment.binding.appBar.productProgressBar.startAnimation(pbAnim) }, 100)
                                }
                                val ratingAvg = fragment.product?.ratingAvg?.toString()
                                // The rating needs a non-null ratingAvg and rating enabled in the
                                // session manager. This code only ever makes the layout visible,
                                // never hides it.
                                if (ratingAvg != null && fragment.sessionManager.isRatingEnabled()) {
                                    fragment.binding.appBar.ratingLayout.visibility = View.VISIBLE
                                    // The decimal point is swapped for a comma, so 4.5 is shown as
                                    // "4,5".
                                    fragment.binding.appBar.ratingText.text = ratingAvg.replace(".", ",")
                                }
                                // Item animations are off while adapters are updated or added, and
                                // they are turned back on after the module work.
                                fragment.binding.recyclerView.itemAnimator = null
                                val concatAdapter = fragment.concatAdapter
                                val modules = data.modules ?: ArrayList()
                                // When items are already present, the existing adapters are
                                // updated in place. Otherwise one ModuleListAdapter is built per
                                // module.
                                if (concatAdapter.itemCount != 0) {
                                    modules.forEach {
                                        // When accordionOpenId is set, only the module with that
                                        // id gets accordion_open true and all others get false.
                                        // When it is null, the values from the response are kept.
                                        // The Module objects inside data are changed in place.
                                        if (fragment.accordionOpenId != null) {
                                            it.accordion_open = it.id == fragment.accordionOpenId
                                        }
                                    }
                                    // Each ModuleListAdapter is matched to a new module by its
                                    // first module's id. A match gets a one-item list with that
                                    // module. Adapters without a match keep their old list. A
                                    // module with no existing adapter is not added here.
                                    concatAdapter.adapters.asReversed().forEachIndexed { index, adapter ->
                                        val moduleId = (adapter as? ModuleListAdapter)?.firstModuleId()
                                        val module = modules.firstOrNull { m -> m.id == moduleId }
                                        if (module != null) {
                                            (adapter as ModuleListAdapter).submitList(mutableListOf(module))
                                        }
                                    }
                                    fragment.scrollToModule(modules)
                                    // The saved scroll state is restored after scrollToModule, so
                                    // when a layout manager exists the restored position is
                                    // applied last.
                                    fragment.linearLayoutManager?.onRestoreInstanceState(fragment.viewModel.scrollState)
                                }
                                else {
                                    // Builds one adapter per module, each holding a one-item list,
                                    // and adds them in module order. A null module list adds
                                    // nothing.
                                    data.modules?.forEachIndexed { index, module ->
                                        val adapter = ModuleListAdapter(ItemDiffCallback(28) as DiffUtil.ItemCallback<Module>).apply { listener = fragment }
                                        adapter.setHasStableIds(true)
                                        // PREVENT_WHEN_EMPTY holds back restoring the
                                        // RecyclerView's saved state until this adapter has items.
                                        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                                        adapter.submitList(mutableListOf(module))
                                        fragment.concatAdapter.addAdapter(adapter)
                                    }
                                    fragment.scrollToModule(data.modules)
                                }
                                fragment.binding.recyclerView.itemAnimator = DefaultItemAnimator()
                                // The certificate button shows only when product_with_certificate
                                // is explicitly true, whether or not a certificate URL exists.
                                fragment.binding.appBar.castButton.visibility = if (data.product_with_certificate == true) View.VISIBLE else View.GONE
                                // Certificate
                                val certTypedValue = TypedValue()
                                val certTheme = fragment.requireContext().theme
                                // With resolveRefs true, resourceId receives the resource id of
                                // the theme's borderless selectable background.
                                certTheme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, certTypedValue, true)
                                // Without a certificate URL the background is cleared with 0, so
                                // the button shows no touch feedback. With a URL it gets the
                                // resolved borderless background.
                                if (data.certificateUrl.isNullOrEmpty()) fragment.binding.appBar.castButton.setBackgroundResource(0) else fragment.binding.appBar.castButton.setBackgroundResource(certTypedValue.resourceId)
                                fragment.binding.appBar.certificateIcon.setImageResource(if (data.certificateUrl.isNullOrEmpty()) 2131230933 else 2131230934)
                                fragment.hideTransitionOverlay()
                                // lessonOpened is stored on the fragment, so the lesson from the
                                // arguments opens only once. Later resumes and later results skip
                                // it.
                                fragment.args.lesson?.let {
                                    if (!fragment.lessonOpened) {
                                        fragment.lessonOpened = true
                                        fragment.openLesson(it)
                                    }
                                }
                                // Retry, header loading and loading views are hidden only after
                                // everything above has been applied.
                                fragment.showRetryView(false)
                                fragment.binding.appBar.headerLoading.root.visibility = View.GONE
                                fragment.binding.loadingCell.root.visibility = View.GONE
                            }
                        }

                        // This runs right after launch, before the block has applied anything,
                        // because the block waits for RESUMED and then for the IO load. LOADING
                        // sets collapseOnLoad, so a LOADING followed by a SUCCESS expands the app
                        // bar once here and clears the flag.
                        if (fragment.collapseOnLoad) {
                            fragment.binding.appBar.appBar.setExpanded(true, true)
                            fragment.collapseOnLoad = false
                        }
                        // Reset here, outside the block, so it happens even if the view never
                        // reaches RESUMED.
                        fragment.firstLoad = false
                    }
                    // LOADING hides the retry and empty views and collapses the app bar. It leaves
                    // loadJob alone, so the previous product's block keeps rerunning on resume.
                    ResultStatus.LOADING -> {
                        fragment.showRetryView(false)
                        fragment.binding.loadingCell.root.visibility = View.VISIBLE
                        fragment.binding.emptyView.root.visibility = View.GONE
                        fragment.binding.appBar.appBar.setExpanded(false)
                        // This makes the next SUCCESS with a body expand the app bar again.
                        fragment.collapseOnLoad = true
                    }
                    ResultStatus.ERROR -> {
                        // On error, the retry view shows and both the loading view and the empty-data view are
                        // hidden.
                        fragment.showRetryView(true)
                        // ERROR also leaves loadJob and the module adapters unchanged, so the last
                        // rendered product stays in the list.
                        fragment.binding.loadingCell.root.visibility = View.GONE
                        fragment.binding.emptyView.root.visibility = View.GONE
                    }
                }
            }
            else -> {
                // The same steps as kind 0 follow, without the paywall check and the
                // expand-on-load step. firstLoad is still reset.
                val result = t as ApiResult<Product>
                when (result.status) {
                    ResultStatus.SUCCESS -> {
                        // A SUCCESS with no body returns before anything else, leaving loadJob,
                        // collapseOnLoad and firstLoad untouched.
                        val data = result.takeBody<Product>() ?: return
                        // Both branches share loadJob, so a success in either kind cancels the
                        // block started by the other.
                        loadJob?.cancel()
                        loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // As in kind 0, this restarts on every RESUMED. A rerun sees product
                            // already set to data.
                            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                val context = fragment.requireContext()
                                // As in kind 0, this reads the product held before the assignment
                                // below.
                                val productId = fragment.product?.id ?: 0
                                fragment.viewModel.items = withContext(Dispatchers.IO) { DownloadsByProductLoader.load(productId, context) }
                                fragment.product = data
                                fragment.refreshLessonRows()
                                if (!data.modules.isNullOrEmpty()) {
                                    fragment.binding.recyclerView.visibility = View.VISIBLE
                                    fragment.binding.emptyView.root.visibility = View.GONE
                                }
                                else {
                                    fragment.binding.recyclerView.visibility = View.GONE
                                    fragment.binding.emptyView.root.visibility = View.VISIBLE
                                }
                                val current = fragment.binding.appBar.coverImg.drawable
                                if (current == null || (current is BitmapDrawable && current.bitmap == null)) {
                                    AppUtils.loadImage(fragment.binding.appBar.coverImg, fragment.product?.image.toString())
                                    fragment.binding.appBar.coverImg.animate().alpha(1f).setDuration(600L).start()
                                }
                                else {
                                    fragment.binding.appBar.coverImg.animate().alpha(1f).setDuration(600L).start()
                                }
                                fragment.binding.appBar.actionLayout.visibility = View.VISIBLE
                                fragment.binding.appBar.actionButton.visibility = View.VISIBLE
                                fragment.binding.appBar.actionButton.text = data.next_lesson?.button_title ?: ""
                                fragment.binding.appBar.nextLessonName.text = data.next_lesson?.lesson?.name ?: ""
                                fragment.binding.appBar.secondaryButton.visibility = if (fragment.product?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
                                fragment.binding.appBar.favoriteButton.visibility = if (fragment.appSession().isAuthenticated()) View.VISIBLE else View.GONE
                                val restartAvailable = if (fragment.appSession().isAuthenticated()) fragment.sessionManager.session.getConfigs()?.features?.enable_restart_products ?: false else false
                                fragment.binding.appBar.optionsButton.visibility = if (restartAvailable) View.VISIBLE else View.GONE
                                // The same two literal drawable ids as in kind 0 are used without
                                // interpretation.
                                fragment.binding.appBar.favoriteIcon.setImageResource(if (fragment.product?.favorite == true) 2131230967 else 2131230966)
                                val targetPercent = data.percent ?: 0f
                                fragment.binding.appBar.productProgressBar.visibility = View.VISIBLE
                                fragment.binding.appBar.productProgressText.visibility = View.VISIBLE
                                fragment.binding.appBar.productProgressText.text = data.progress_str ?: ""
                                fragment.binding.appBar.productProgressBar.progress = fragment.progressValue
                                // For example, with progressValue 73 and percent 100, the bar
                                // animates from 73f to 100f over max(500, 1200) = 1200 ms, and
                                // progressValue becomes 100.
                                if (targetPercent.roundToInt() != fragment.progressValue) {
                                    fragment.binding.appBar.productProgressBar.progress = fragment.progressValue
                                    val pbAnim = ProgressAnimation(fragment.binding.appBar.productProgressBar, fragment.progressValue.toFloat(), targetPercent)
                                    pbAnim.duration = maxOf(500L, (targetPercent * 12).roundToLong())
                                    pbAnim.interpolator = ProgressInterpolator()
                                    fragment.progressValue = targetPercent.roundToInt()
                                    fragment.uiHandler.removeCallbacksAndMessages(null)
                                    fragment.uiHandler.postDelayed({ fragment.binding.appBar.productProgressBar.startAnimation(pbAnim) }, 100)
                                }
                                val ratingAvg = fragment.product?.ratingAvg?.toString()
                                if (ratingAvg != null && fragment.sessionManager.isRatingEnabled()) {
                                    fragment.binding.appBar.ratingLayout.visibility = View.VISIBLE
                                    fragment.binding.appBar.ratingText.text = ratingAvg.replace(".", ",")
                                }
                                fragment.binding.recyclerView.itemAnimator = null
                                val concatAdapter = fragment.concatAdapter
                                val modules = data.modules ?: ArrayList()
                                // The choice between updating existing adapters and building new
                                // ones depends on concatAdapter's item count, which is shared with
                                // kind 0.
                                if (concatAdapter.itemCount != 0) {
                                    modules.forEach {
                                        if (fragment.accordionOpenId != null) {
                                            it.accordion_open = it.id == fragment.accordionOpenId
                                        }
                                    }
                                    concatAdapter.adapters.asReversed().forEachIndexed { index, adapter ->
                                        val moduleId = (adapter as? ModuleListAdapter)?.firstModuleId()
                                        val module = modules.firstOrNull { m -> m.id == moduleId }
                                        if (module != null) {
                                            (adapter as ModuleListAdapter).submitList(mutableListOf(module))
                                        }
                                    }
                                    fragment.scrollToModule(modules)
                                    fragment.linearLayoutManager?.onRestoreInstanceState(fragment.viewModel.scrollState)
                                }
                                else {
                                    data.modules?.forEachIndexed { index, module ->
                                        val adapter = ModuleListAdapter(ItemDiffCallback(28) as DiffUtil.ItemCallback<Module>).apply { listener = fragment }
                                        adapter.setHasStableIds(true)
                                        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                                        adapter.submitList(mutableListOf(module))
                                        fragment.concatAdapter.addAdapter(adapter)
                                    }
                                    // scrollToModule receives the possibly null list, just as in
                                    // kind 0.
                                    fragment.scrollToModule(data.modules)
                                }
                                fragment.binding.recyclerView.itemAnimator = DefaultItemAnimator()
                                fragment.binding.appBar.castButton.visibility = if (data.product_with_certificate == true) View.VISIBLE else View.GONE
                                // Certificate
                                val certTypedValue = TypedValue()
                                val certTheme = fragment.requireContext().theme
                                certTheme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, certTypedValue, true)
                                if (data.certificateUrl.isNullOrEmpty()) fragment.binding.appBar.castButton.setBackgroundResource(0) else fragment.binding.appBar.castButton.setBackgroundResource(certTypedValue.resourceId)
                                fragment.binding.appBar.certificateIcon.setImageResource(if (data.certificateUrl.isNullOrEmpty()) 2131230933 else 2131230934)
                                fragment.hideTransitionOverlay()
                                // lessonOpened is the same fragment flag kind 0 uses, so a lesson
                                // opened there is not opened again here.
                                fragment.args.lesson?.let {
                                    if (!fragment.lessonOpened) {
                                        fragment.lessonOpened = true
                                        fragment.openLesson(it)
                                    }
                                }
                                fragment.showRetryView(false)
                                fragment.binding.appBar.headerLoading.root.visibility = View.GONE
                                fragment.binding.loadingCell.root.visibility = View.GONE
                            }
                        }

                        // In this branch the app bar expands only through collapseOnLoad, never
                        // through firstLoad.
                        if (fragment.collapseOnLoad) {
                            fragment.binding.appBar.appBar.setExpanded(true, true)
                            fragment.collapseOnLoad = false
                        }
                        // firstLoad is still cleared, so a later kind 0 observer on the same
                        // fragment would not expand on its first result.
                        fragment.firstLoad = false
                    }
                    ResultStatus.LOADING -> {
                        fragment.showRetryView(false)
                        fragment.binding.loadingCell.root.visibility = View.VISIBLE
                        fragment.binding.emptyView.root.visibility = View.GONE
                        fragment.binding.appBar.appBar.setExpanded(false)
                        // As in kind 0, this makes the next SUCCESS with a body expand the app
                        // bar.
                        fragment.collapseOnLoad = true
                    }
                    ResultStatus.ERROR -> {
                        // The retry view shows while any previously rendered modules stay in
                        // place.
                        fragment.showRetryView(true)
                        fragment.binding.loadingCell.root.visibility = View.GONE
                        fragment.binding.emptyView.root.visibility = View.GONE
                    }
                }
            }
        }
    }
}
