/*
 * Handles a fragment result given as a request key and a Bundle, and the mode fixed at
 * construction alone picks the branch, since the key is never read. Mode 0 reads a new post tag,
 * shows loading at once and posts a TagUpdateTask on the fragment's main handler to run one second
 * later. Any other mode reads an edited post and an action type, updates the post list to match
 * and then asks the host activity for a possible app review. Exceptions in either branch end the
 * handling without any message.
 */
package app.community

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.commands.ParcelableCompat as BundleParcels
import app.http.SnackbarHelper
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import ui.ActionCallback

class BundleResultHandler(
    val fragment: CommunityFragment2,
    val mode: Int
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        when (mode) {
            0 -> {
                // From API 33 the tag is read through the typed helper; older versions use the
                // untyped getParcelable with a safe cast, so a value of another type gives null
                // and nothing happens.
                val tag = if (Build.VERSION.SDK_INT >= 33) {
                    BundleParcels.getNewPostTag(bundle) as CommunityTag?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("key_new_post_tag") as? CommunityTag
                }
                if (tag != null) {
                    try {
                        fragment.viewModel.setLoading(true)
                        // The loader appears right away, while the tag change itself waits one
                        // second in a task built with mode 0.
                        fragment.mainHandler.postDelayed(TagUpdateTask(tag, fragment, 0), 1000L)
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                var post: Post? = null
                var type: String? = null
                try {
                    post = if (bundle.containsKey("post")) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            BundleParcels.getPostExtra(bundle) as Post?
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>("post") as? Post
                        }
                    } else {
                        null
                    }
                    type = bundle.getString("type")
                } catch (e: Exception) {
                    // If the bundle cannot be read, the handler stops here, before it touches the
                    // list or asks for a review.
                    return
                }
                try {
                    if (post != null) {
                        // The match is case-sensitive, and a null type matches none of the three
                        // words, so a post sent without a type falls through to replaceItem.
                        if (type.equals("delete", false)) {
                            fragment.postAdapter.removePost(post)
                            SnackbarHelper.show(
                                fragment.baseCommunityListeners,
                                fragment.getString(2132017557),
                                2131100836,
                                ActionCallback(21),
                                fragment.mainFragment?.binding?.bottomNav,
                                16
                            )
                        } else if (type.equals("report", false)) {
                            fragment.postAdapter.removePost(post)
                        } else if (type.equals("block", false)) {
                            fragment.clearPosts(false)
                        } else {
                            fragment.postAdapter.replaceItem(post, true, false)
                        }
                    }
                    // This runs even when no post was sent; if the host is not a MainActivity the
                    // cast throws and the catch below absorbs it.
                    val requireActivity = fragment.requireActivity() as MainActivity
                    requireActivity.maybeRequestAppReview()
                } catch (e: Exception) {
                }
            }
        }
    }
}
