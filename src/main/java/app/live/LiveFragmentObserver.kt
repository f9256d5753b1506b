/*
 * Observes API results for the live comments screen, with the constructor's type choosing the
 * handling. A polling observer merges new comments into the adapter and updates the view count. It
 * shows direct messages addressed to the current user once each as dialogs, updates the chat state
 * and schedules the next poll. Any other type tracks sending a comment: it toggles the send
 * progress and moves the returned comment to the end of the list.
 */
package app.live

import androidx.lifecycle.Observer
import app.core.bridge.DispatchTask
import app.anim.LiveFragmentCommand
import app.network.ApiResult
import app.network.LoadState
import app.startup.DialogDismissListener
import app.ui.main.DialogClickListener
import app.util3.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.PostComment

class LiveFragmentObserver(private val fragment: LiveFragment, private val type: Int) :
    Observer<Any> {
    override fun onChanged(response: Any) {
        // Every emitted value must be an ApiResult, or this cast throws.
        val result = response as ApiResult<*>
        when (type) {
            POLL -> {
                if (result.status == LoadState.SUCCESS) {
                    result.takeBody<CommentsPollingData>()?.let {
                        // UI updates are skipped in picture-in-picture mode, but the next poll
                        // below is still scheduled.
                        if (!fragment.requireActivity().isInPictureInPictureMode) {
                            fragment.binding.textView4.text = AppUtils.formatCount(
                                it.views_count ?: 0, true
                            )
                            val comments = it.comments
                            val list = comments ?: ArrayList<PostComment>()
                            val currentList =
                                fragment.commentAdapter?.currentList?.toMutableList()
                                    ?: ArrayList()
                            // The old size marks where appended comments begin and is handed to
                            // the commit callback. Example: current [a, b] and polled [b, c] give
                            // [a, b, c] with location 2.
                            val location = currentList.size
                            val arrayList = ArrayList(currentList).toMutableList()
                            arrayList.addAll(list)
                            // Duplicates are dropped while the original order is kept
                            fragment.commentAdapter?.submitList(
                                LinkedHashSet(arrayList).toList(),
                                DispatchTask(LiveFragmentCommand(location, 1, fragment), 23)
                            )
                            val messages = it.messages
                            if (messages != null) {
                                for (pollMessage in messages) {
                                    // Only messages whose recipient matches the current app user
                                    // are considered.
                                    if (pollMessage != null && pollMessage.to_appuser_id == fragment.billingManager.appUserId) {
                                        // shownMessageIds keeps a message from being shown twice.
                                        // A null id is recorded as 0, so messages without an id
                                        // share a single slot.
                                        if (!fragment.shownMessageIds.contains(pollMessage.id ?: 0) && fragment.isPaused) {
                                            val dialog = fragment.messageDialog
                                            // Skipping with continue leaves the message
                                            // unrecorded, so a later poll can still show it once
                                            // the dialog is closed.
                                            if (dialog != null && dialog.isShowing || fragment.requireActivity().isFinishing) {
                                                continue
                                            }
                                            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                                                .setTitle(fragment.getString(2132017577) + fragment.resources.getString(2132017228))
                                            builder.setMessage(pollMessage.message.toString())
                                            builder.setCancelable(false)
                                            // A message with a URL gets a second button, and the
                                            // click listener receives the message itself.
                                            if (!pollMessage.url.isNullOrEmpty()) {
                                                builder.setPositiveButton(fragment.getString(2132018269), DialogClickListener(1, pollMessage, fragment))
                                                builder.setNegativeButton(fragment.getString(2132017319), DialogDismissListener(1))
                                            } else {
                                                builder.setPositiveButton(fragment.getString(2132018265), DialogDismissListener(1))
                                            }
                                            fragment.messageDialog = builder.show()
                                            // The id is recorded only after the dialog has been
                                            // shown.
                                            fragment.shownMessageIds.add(pollMessage.id ?: 0)
                                        }
                                    }
                                }
                            }
                            // A null hide flag counts as false.
                            fragment.updateChatState(it.hide == true)
                        }
                        // The next poll is posted after the delay taken from the response. If the
                        // post or its polling URL is null or empty, nothing is posted and polling
                        // stops.
                        val requestIn = it.getRefreshInMillis()
                        if (!fragment.post?.polling_url.isNullOrEmpty()) {
                            fragment.mainHandler.postDelayed(LiveRunnable(fragment, 4), requestIn.toLong())
                        }
                    }
                }
            }
            else -> {
                when (result.status) {
                    LoadState.LOADING -> {
                        fragment.binding.commentInput.showSendProgress()
                    }
                    // The progress is hidden only when the result actually carries an error.
                    LoadState.ERROR -> {
                        result.takeError()?.let {
                            fragment.binding.commentInput.hideSendProgress()
                        }
                    }
                    LoadState.SUCCESS -> {
                        result.takeBody<PostComment>()?.let {
                            val currentList =
                                fragment.commentAdapter?.currentList?.toMutableList()
                                    ?: ArrayList()
                            val arrayList = ArrayList(currentList).toMutableList()
                            // Removing before adding moves an equal comment, for example one that
                            // polling already delivered, to the end instead of listing it twice.
                            arrayList.remove(it)
                            arrayList.add(it)
                            fragment.commentAdapter?.submitList(
                                arrayList,
                                LiveRunnable(fragment, 3)
                            )
                            AppUtils.hideKeyboard(fragment.requireActivity())
                            fragment.binding.commentInput.hideSendProgress()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any type other than this value takes the comment-sending branch.
         */
        private const val POLL = 0
    }
}
