/*
 * Routes clicks from many list rows, bottom sheets and screens to an action chosen by the integer
 * kind given at construction. Each kind fixes how target and payload are cast, so whoever creates
 * a dispatcher must pass the pair of types that branch expects, and a mismatch throws
 * ClassCastException on click. Most branches reach a holder's fragment or listener and then call
 * it, navigate with navigateSafely, start an external intent or publish a fragment result. Kinds
 * with no branch of their own, including 6, 7 and anything above 24, fall through to the settings
 * branch, which casts target to SettingsFragment.
 */
package app.diff

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import answer.ItemViewHolder
import app.attachments.ActionAttachmentsToPdfReaderDirections
import app.home.LessonClickListener
import app.home.LessonViewHolder
import app.home.ProductClickListener
import app.home.ProductViewHolder
import app.lessondetail.LessonDetailViewHolder
import app.config.ConfigUtils
import app.productdetail.LessonListAdapter
import app.profile.nav.ProfileAction
import app.ui.holders.CardViewHolder
import app.ui.holders.PollOptionHolder
import app.util3.AppUtils
import app.profile.nav.ProfileToWebviewAction
import app.attachments.AttachmentViewHolder
import ui.bottomsheet.BottomSheetOptionHolder
import ui.bottomsheet.BottomSheetResultHolder
import ui.bottomsheet.BottomSheetShareHolder
import com.garreno.app.R
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.CustomButton
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.HomeMenuItem
import com.garreno.persistence.model.ItensRelated
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.PollResult
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.Subscription
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import downloads.DownloadAction
import app.downloads.DownloadHolder
import app.events.CallbackRouter
import app.notifications.NotificationViewHolder
import profilelist.HomeButtonHolder
import profilelist.ProfileHolder
import app.related.RelatedItemHolder
import results.FragmentResultDispatcher
import java.util.Locale

// Click listener shared by many list items; [kind] selects what a click does.
class ClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    /**
     * The kind is read on every click, so one instance keeps the same behaviour for its whole
     * life. Branches that find a null listener, fragment or id simply do nothing.
     */
    override fun onClick(v: View) { when (kind) {
        // Kinds 0, 12 and 22 all hand the payload to the adapter's host, and each casts that host
        // to a different callback type.
        0 -> (target as MultiTypeAdapter).host.let { (it as NotebookCallbacks).invoke(payload as Note) }
        1 -> (target as ItemViewHolder).run {
            val a = listener
            if (a != null) {
                val ans = payload as Answer
                val selected = a.selectedAnswerLive
                // Clicking the answer that is already selected changes nothing. Only a different
                // answer goes on to reset and reselect.
                if (selected.value?.id != ans.id) {
                    if (selected.value != null) {
                        // The old row's index is looked up before selected is cleared. A null
                        // index falls back to row 0.
                        val idx = a.question?.answers?.indexOfFirst { it.id == a.answerAdapter?.selectedAnswer?.id }
                        selected.value = null
                        a.answerAdapter?.notifyItemChanged(idx ?: 0)
                    }
                    // Picking a new answer hides the explanation and marks the question
                    // unanswered. The quiz's next button then shows the finish text and is
                    // enabled.
                    a.explanationVisible.value = false; selected.value = ans; a.answered = false
                    val newIdx = a.question?.answers?.indexOfFirst { it.id == a.answerAdapter?.selectedAnswer?.id }
                    a.answerAdapter?.notifyItemChanged(newIdx ?: 0)
                    (a.parentFragment as QuizFragment).run { binding.nextButton.text = getString(R.string.finish); setNextEnabled(true) }
                }
            }
        }
        // Kinds 2 and 3 ignore results without an id and pass the id to the owner as an Int.
        2 -> (target as PollResult).id?.let { (payload as PollOptionHolder).owner?.onOptionSelected(it.toInt()) }
        3 -> (target as PollResult).id?.let { (payload as CardViewHolder).owner?.onOptionSelected(it.toInt()) }
        4 -> CommentInput.submitWithAnonymous(target as CommentInput, payload as (String, Boolean) -> Unit)
        // Opens the downloads of one product, and does nothing while the holder has no fragment.
        5 -> (target as DownloadHolder).run { fragment?.let { f ->
            f.navigateSafely(f.navController, DownloadAction(payload as DownloadsByProduct)) } }
        8 -> (target as LessonViewHolder).run { listener?.let { (it as LessonClickListener).onLessonClick(payload as Lesson) } }
        9 -> (target as ProductViewHolder).run { listener?.let { (it as ProductClickListener).onProductClick(payload as Product) } }
        10 -> {
            val f = target as PasswordRecoveryInfosFragment
            // Saves the user first, then marks the auth screen two fragment levels up as logged
            // in. If that ancestor is not an AuthFragment, only the save happens.
            f.billingManager.saveUser(payload as User)
            (f.parentFragment?.parentFragment as? AuthFragment)?.setLoggedIn(true) }
        11 -> {
            val cfg = target as Configs?
            val phone = cfg?.whatsapp
            val f = payload as PasswordRecoveryInfosFragment
            // WhatsApp is used when a number is set. A null or empty number falls back to an email
            // to the contact address with the support subject, started only if some activity can
            // handle mailto.
            if (phone.isNullOrEmpty()) {
                val addr = arrayOf(cfg?.email_contact.toString()); val sub = f.getString(R.string.app_support)
                Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:"); putExtra(Intent.EXTRA_EMAIL, addr); putExtra(Intent.EXTRA_SUBJECT, sub) }.takeIf { it.resolveActivity(f.requireActivity().packageManager) != null }?.let { f.startActivity(it) }
            } else cfg?.whatsapp?.let { AppUtils.shareToWhatsApp(it, f.requireActivity(), cfg.whatsapp_msg) } }
        12 -> (target as MultiTypeAdapter).host.let { (it as CallbackRouter).invoke(payload as HomeMenuItem) }
        13 -> (target as BottomSheetOptionHolder).run { fragment?.let { it.dismissWithResult(payload as BottomSheetDialogOption) } }
        14 -> (target as BottomSheetShareHolder).run { fragment?.let { it.dismissWithResult(payload as BottomSheetDialogOption) } }
        15 -> (target as BottomSheetResultHolder).run { fragment?.let { f ->
            val option = payload as BottomSheetDialogOption
            f.dialog?.window?.setWindowAnimations(-1)
            f.dismiss()
            val requestCode = f.args.request.requestCode
            // A null request code falls back to the default key. The chosen option travels in the
            // result bundle under the key BottomSheetDialogOption.
            val key = requestCode ?: "request_key_bottom_dialog"
            FragmentResultDispatcher.dispatch(bundleOf("BottomSheetDialogOption" to option), f, key) } }
        16 -> (target as NotificationViewHolder).run { fragment?.let { f ->
            val notification = payload as Notification
            // Notification clicks set Z-axis shared transitions of 600 ms for leaving and
            // returning.
            f.exitTransition = MaterialSharedAxis(2, true).apply { setDuration(600L) }
            f.reenterTransition = MaterialSharedAxis(2, false).apply { setDuration(600L) }
            val url = notification.url
            val uri = Uri.parse(url.toString())
            // A URL whose host contains neither live nor timeline, or that has no host at all, is
            // passed to the main deep-link handler, and the click ends there.
            if (uri?.host?.contains("live") != true && uri?.host?.contains("timeline") != true) {
                f.mainFragment?.handleDeepLink(url, null)
                return
            }
            // A last path segment that is not an integer is ignored. A URL ending in /42 sets
            // openedItemId to 42.
            uri.lastPathSegment?.toIntOrNull()?.let { f.notificationsViewModel.openedItemId.value = it } } }
        17 -> (target as LessonListAdapter).fragment?.openLesson(payload as Lesson)
        // A null download item makes this click do nothing.
        18 -> (target as DownloadItem?)?.let { (payload as LessonListAdapter).fragment?.mainFragment?.showDownloadDialog(it) }
        19 -> (target as AttachmentViewHolder).fragment?.let { f ->
            val attachment = payload as Attachment
            // The extension is lowercased, so a file ending in .PDF still takes the pdf branch.
            val extension = MimeTypeMap.getFileExtensionFromUrl(attachment.file.toString())!!.lowercase(Locale.getDefault())
            if (extension == "pdf") {
                f.exitTransition = MaterialSharedAxis(0, true).apply { setDuration(600L) }
                f.reenterTransition = MaterialSharedAxis(0, false).apply { setDuration(600L) }
                // Shareable PDFs and all non-PDF files go to openAttachment. Other PDFs open in
                // the in-app reader.
                if (attachment.share == true) f.openAttachment(attachment)
                else {
                    val navController = f.navController
                    val lesson = f.lesson
                    val file = attachment.file
                    val title = attachment.title
                    // The download item is passed only when the lesson is downloaded.
                    val item = if (f.forceDownload) f.downloadsExpiringSoon else null
                    f.navigateSafely(navController, ActionAttachmentsToPdfReaderDirections(item, lesson, title, file, attachment))
                }
            } else f.openAttachment(attachment) }
        20 -> (target as HomeButtonHolder).fragment?.let { it.mainFragment?.handleAction((payload as CustomButton).action) }
        21 -> (target as ProfileHolder).fragment?.let { f ->
            val action = payload as ProfileAction
            f.exitTransition = MaterialSharedAxis(1, true).apply { setDuration(600L) }
            f.reenterTransition = MaterialSharedAxis(1, false).apply { setDuration(600L) }
            when (action) {
                // Subscribe does nothing when the configs or their signature URL are missing. My
                // activity likewise does nothing without a calendar URL.
                ProfileAction.SUBSCRIBE -> f.billingManager.getConfigs()?.url_signature?.let { ConfigUtils.openUrl(it, f.requireActivity()) }
                ProfileAction.MY_LIST -> f.navigateSafely(f.navController, ActionOnlyNavDirections(R.id.action_global_myFavoritesFragment))
                ProfileAction.MY_ACTIVITY -> f.billingManager.getUser()?.url_calendar?.let { f.navigateSafely(f.navController, ProfileToWebviewAction(it, false)) }
                ProfileAction.CERTIFICATES -> f.navigateSafely(f.navController, ActionOnlyNavDirections(R.id.action_global_certificatesFragment))
                ProfileAction.MY_PURCHASES -> f.navigateSafely(f.navController, ActionOnlyNavDirections(R.id.action_profileFragment_to_myPurchasesFragment))
                ProfileAction.MY_SUBSCRIPTIONS -> f.navigateSafely(f.navController, ActionOnlyNavDirections(R.id.action_global_mySubscriptionsFragment))
                // The notebook opens through the main fragment's controller rather than through
                // navigateSafely.
                ProfileAction.MY_NOTEBOOK -> f.mainFragment?.navController?.navigate(R.id.action_global_noteBookFragment, null, null, null)
            }
        }
        22 -> (target as MultiTypeAdapter).host.let { (it as (Subscription) -> Any?).invoke(payload as Subscription) }
        // A related item opens only when its action grants access and carries a URL.
        23 -> (target as ItensRelated).run { if (action?.canAccess == true) action?.url?.let { url -> (payload as RelatedItemHolder).fragment?.let { ConfigUtils.openUrl(url, it.requireActivity()) } } }
        24 -> {
            val shareUrl = (target as LessonDetailItem).lesson?.shareUrl
            // Lessons without a share URL ignore the click. Otherwise a plain-text share chooser
            // opens, and if starting it throws, an error-coloured snackbar is shown on the row
            // instead.
            if (!shareUrl.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, shareUrl) }
                val holder = payload as LessonDetailViewHolder
                val c = holder.binding.root.context
                try { c.startActivity(Intent.createChooser(intent, c.getString(R.string.disbursement_message))) }
                catch (e: Exception) {
                    val root = holder.binding.root
                    Snackbar.make(root, c.getString(R.string.generic_error_message), 0).apply { view.setBackgroundColor(ContextCompat.getColor(root.context, R.color.dgr_error)); setTextColor(ContextCompat.getColor(root.context, R.color.dgr_blanco)); show() }
                }
            }
        }
        else -> (target as SettingsFragment).mainFragment?.handleAction((payload as CustomButton).action)
    }}
}
