/*
 * Reacts to load results on the stories preview screen, casting each value to an ApiResult. The
 * kind given at construction picks the branch: trimmed video, image, or community tags. Loading
 * shows the progress layout. Media success stores the Uri on the fragment and shows it. Media
 * errors show a snackbar, pop the back stack and clear the view-model value that fed them.
 */
package app.media2

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.R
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

/** kind 0: trimmed video result, 1: image result, otherwise: community tags result. */
internal class PreviewStateHandler(private val fragment: StoriesPreviewFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // A null value gives a null status, which falls into the empty else branch for kinds 0 and
        // 1. For tags, the `!!` below throws on null.
        val result = p1 as ApiResult<*>?
        when (kind) {

            0 -> when (result?.status) {
                LoadState.SUCCESS -> {

                    // The publish click later sends this Uri in place of the original argument.
                    fragment.trimmedUri = result!!.body as Uri?
                    fragment.binding.progressLayout.root.visibility = View.GONE
                    fragment.preparePlayer()
                    // Resetting loading to null sends the next observed value into the empty else
                    // branch, so this success is not handled twice.
                    fragment.mediaViewModel.loading.value = null


                }
                LoadState.LOADING -> {
                    fragment.binding.progressLayout.root.visibility = View.VISIBLE
                }
                LoadState.ERROR -> {
                    showSnackbar(fragment.binding.rootLayout, fragment.getString(R.string.something_went_wrong))
                    fragment.navController.popBackStack()
                    fragment.mediaViewModel.loading.value = null


                }

                else -> {
                }


            }

            1 -> {


                when (result?.status) {
                    LoadState.SUCCESS -> {
                        fragment.previewUri = result!!.body as Uri?

                        fragment.binding.progressLayout.root.visibility = View.GONE
                        fragment.showImage()


                        // Clears the errors value, the one the blurred-video loader writes its
                        // result to.
                        fragment.mediaViewModel.errors.value = null


                    }
                    LoadState.LOADING -> {
                        fragment.binding.progressLayout.root.visibility = View.VISIBLE

                    }
                    LoadState.ERROR -> {

                        showSnackbar(fragment.binding.rootLayout, fragment.getString(R.string.something_went_wrong))
                        fragment.navController.popBackStack()


                        fragment.mediaViewModel.errors.value = null


                    }

                    else -> {
                    }


                }

            }

            else -> {
                // Tag results must be non-null, or this throws NullPointerException.
                val api = result!!.status
                when (api) {
                    LoadState.SUCCESS -> {
                        val tags: ArrayList<CommunityTag>? = result.takeBody() as ArrayList<CommunityTag>?


                        if (tags != null) {

                            val newTags: ArrayList<CommunityTag> = ArrayList()


                            // Non-premium users get only tags they may post in (can_post == true); a
                            // null flag counts as false.
                            if (!fragment.billingManager.isPremium()) {


                                newTags.apply {
                                    for (t in tags) {
                                        if (t.can_post == true) addAll(
                                                listOf(t)
                                        )
                                    }
                                }

                            } else newTags.addAll(tags)



                            // The view model keeps its own copy of the filtered list.
                            fragment.mediaViewModel.items = ArrayList(newTags)


                            // A positive preselected id shows the matching tag, and no tag if none
                            // matches. A missing argument defaults to -1, which shows the first
                            // tag, or null for an empty list.
                            if (fragment.args.selectedTag > 0) {

                                val foundTag: CommunityTag? = fragment.mediaViewModel.items?.find { tag -> tag.id == fragment.args.selectedTag }
                                if (foundTag != null) {
                                    fragment.showTag(foundTag)
                                }

                            } else
                                fragment.showTag(newTags.firstOrNull())


                            // The tag input is shown only when the body held a list.
                            fragment.binding.tagInput.visibility = View.VISIBLE


                        }

                    }
                    // Loading and error states for tags are ignored.
                    LoadState.LOADING -> {

                    }
                    LoadState.ERROR -> {

                    }
                }

            }
        }
    }
}
