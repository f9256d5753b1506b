/*
 * Handles clicks on the stories preview screen, choosing its action from the listener id given at
 * construction. The publish action packs the chosen media, the duration and the tag into
 * WorkManager input data. It queues an upload worker that needs a network connection, then
 * navigates away. The discard action asks for confirmation in a dialog, and every other id opens
 * the tag picker.
 */
package app.media2

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import app.quiz.QuizClickListener
import app.startup.DialogDismissListener
import com.garreno.app.R
import com.garreno.app.ui.stories.StoriesImageWorker
import com.garreno.app.ui.stories.StoriesVideoWorker
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.snackbar.Snackbar

/** Error snackbar shown with the app's error background and text colors. */
private fun showSnackbar(anchor: View, text: String) {
    val snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
    snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
    snackbar.show()
}

/** listenerId 0: publish the story, 1: confirm discarding it, otherwise: open the tag picker. */
class PreviewClickListener(private val fragment: StoriesPreviewFragment, private val listenerId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (listenerId) {
            0 -> {

                // Nothing is queued and no navigation happens until a tag has been chosen.
                if (fragment.currentTag == null) {
                    showSnackbar(fragment.binding.tagInput, fragment.getString(R.string.unable_to_load_tag))
                } else {

                    val duration = fragment.binding.durationPicker.selectedDuration
                    val tag: CommunityTag? = fragment.currentTag
                    // The id falls back to -1 only when the tag is null. It is sent both as worker
                    // input and as the work request's tag.
                    val tagId = tag?.id ?: -1
                    if (fragment.mediaType == "video") {
                        // A trimmed Uri, when present, takes the place of the original navigation
                        // argument. The flag sent as "video_is_trimmed" is true exactly in that
                        // case.
                        val uri = fragment.trimmedUri ?: Uri.parse(fragment.args.uriString)
                        val isFilpped = fragment.trimmedUri != null
                        val input = Data.Builder()
                            .putString("video_uri_input", uri.toString())
                            .putBoolean("video_flip_input", fragment.args.isFrontCameraRecording)
                            .putBoolean("video_is_trimmed", isFilpped)
                            .putInt("duration", duration)
                            .putInt("tag_id", tagId)
                            .build()
                        // The work waits for a connected network. It is requested as expedited and
                        // runs as normal work when the expedited quota is used up.
                        val request = OneTimeWorkRequest.Builder(StoriesVideoWorker::class.java)
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .setInputData(input)
                            .addTag(tagId.toString())
                            .build()
                        // All stories share the unique work name. Under APPEND_OR_REPLACE a new
                        // request runs after any pending one, and it starts a new chain if the
                        // earlier one failed or was cancelled. The returned result is not awaited.
                        fragment.workManager.enqueueUniqueWork("create_story_worker", ExistingWorkPolicy.APPEND_OR_REPLACE, request).result
                    } else if (fragment.mediaType == "image") {
                        val input = Data.Builder()
                            .putString("file_uri_input", fragment.previewUri.toString())
                            .putInt("duration", duration)
                            .putInt("tag_id", tagId)
                            .build()
                        // Same constraints and tag as the video request; only the worker class and
                        // its input keys differ.
                        val request = OneTimeWorkRequest.Builder(StoriesImageWorker::class.java)
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .setInputData(input)
                            .addTag(tagId.toString())
                            .build()
                        fragment.workManager.enqueueUniqueWork("create_story_worker", ExistingWorkPolicy.APPEND_OR_REPLACE, request).result
                    } else {
                        // An unknown media type only shows an error. The navigation below still
                        // runs.
                        showSnackbar(fragment.binding.contentLayout, fragment.getString(R.string.something_went_wrong))
                    }


                    // Reached for every branch once a tag is set, so the screen is left whether or
                    // not work was queued.
                    fragment.navigateSafely(fragment.navController, ActionOnlyNavDirections(2131361940))
                }
            }

            1 -> {
                // Building the dialog needs an attached context, since requireContext throws
                // otherwise.
                val alertDialog: AlertDialog? = fragment.requireContext().let {
                    val builder = AlertDialog.Builder(it).apply {
                        apply {
                            setTitle(fragment.getString(R.string.progress_delete))
                            setPositiveButton(fragment.getString(R.string.yep), QuizClickListener(fragment, 2))
                            setNegativeButton(fragment.getString(R.string.nope), DialogDismissListener(1))
                            // Not cancelable, so the user has to pick one of the two buttons.
                            setCancelable(false)

                        }
                    }
                    builder.create()
                }
                alertDialog?.show()

            }

            else -> fragment.showTagPicker()
        }
    }
}
