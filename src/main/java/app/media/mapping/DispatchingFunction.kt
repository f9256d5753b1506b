/*
 * Wraps a case number and two untyped values in a no-argument function object, so one class can
 * stand for many small UI callbacks. Calling it switches on caseId, casts target and arg to the
 * types that case expects, and runs one action. The actions are forwarding a value to a stored
 * callback, refreshing or updating fragment state, opening a lesson, sharing a link, or building
 * bottom-sheet option lists for the video player. The values are fixed at construction, so each
 * instance repeats the same action every time it runs. Nothing here checks that caseId and the
 * values belong together, so the code that creates an instance must supply matching ones.
 */
package app.media.mapping

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.cast.CastUtils
import androidx.core.os.BundleCompat
import app.clips.sync.ClipSearchTask
import app.clips.sync.ClipSyncContext
import app.community.postdetail.PostDetailToBottomSheetAction
import app.lessondetail.ActionLessonDetailFragmentToBottomSheetDialogFragment
import app.zenretec.ActionGetLessonFragmentToLessonDetailFragment
import app.zenretec.LessonViewModel
import app.mission.model.Mission
import app.player2.VideoPlayerFragment
import app.productdetail.ProductDetailAction
import app.ui3.BaseFragment
import app.util3.AppUtils
import br.com.alvebex.core.domain.model.Action
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.ai.AiAction
import kotlinx.coroutines.launch

// Runs one of several captured callbacks, chosen by [caseId].
class DispatchingFunction(
    val caseId: Int,
    val target: Any?,
    val arg: Any?,
) : () -> Any? {
  /**
   * Each caseId fixes the types that target and arg must have, and a wrong pair throws
   * ClassCastException. Every case returns Unit.
   *
   * The R8-merged class also held lambdas of library internals (cases 4, 7, 15: Compose sheet,
   * navigation and unit code; 5, 8, 9, 19, 20: AWS SDK request mapping, region and credential log
   * text); those are built from the libraries and are not here.
   */
  override fun invoke(): Any? {
    return when (caseId) {
      0 -> {
        (target as (Action) -> Unit).invoke(arg as Action)
        Unit
      }
      1 -> {
        // Reads an optional lesson and post from a result bundle and passes them to
        // MainFragment.sendToTv; arg is cast only once at least one of them is present.
        val bundle = target as Bundle
        val lesson: Lesson? =
            if (bundle.containsKey("lesson")) {
              // API 33 and newer use the typed BundleCompat lookup, while older releases read the
              // value untyped and narrow it with as?, so a stored parcelable of another type
              // becomes null instead of throwing.
              if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(bundle, "lesson", Lesson::class.java)
              } else {
                bundle.getParcelable<Parcelable>("lesson") as? Lesson
              }
            } else {
              null
            }
        val post: Post? =
            if (bundle.containsKey("Post")) {
              if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(bundle, "Post", Post::class.java)
              } else {
                bundle.getParcelable<Parcelable>("Post") as? Post
              }
            } else {
              null
            }
        // Both may be set; when only one is present sendToTv gets null for the other, and it is
        // skipped when neither is present.
        if (lesson != null || post != null) {
          val mainFragment = arg as MainFragment
          mainFragment.sendToTv(lesson, post)
        }
        Unit
      }
      2 -> {
        // Refreshes whichever of four screens the fragment is; any other fragment type is ignored,
        // and arg is then never read.
        val fragment = target as Fragment
        if (fragment is HomeFragment) {
          fragment.refreshUserLiveData()
        } else if (fragment is ProductDetailFragment) {
          fragment.refreshLessonRows()
        } else if (fragment is CommunityFragment) {
          // A null post leaves the selection untouched, a post with a null id selects 0, and a
          // post with id 42 selects 42.
          val selectedPost = arg as Post?
          selectedPost?.let { fragment.viewModel.selectedPostId.value = it.id?.toInt() ?: 0 }
        } else if (fragment is PostDetailFragmentV2) {
          // Writes the shown post's id to the comment view model's loadTrigger, or 0 when the post
          // or its id is null.
          fragment.commentViewModel.loadTrigger.value = fragment.post?.id?.toInt() ?: 0
        }
        Unit
      }
      3 -> {
        val mainFragment = target as MainFragment
        // Casting is stopped only when the fragment holds a cast context, but stopCasting gets the
        // fragment's own context, and requireContext throws if the fragment is not attached.
        val context = mainFragment.castContext
        if (context != null) {
          CastUtils.stopCasting(mainFragment.requireContext())
        }
        // a new lesson that only carries the id of the given one
        val lesson =
            Lesson(
                id = (arg as Lesson).id ?: 0,
            )
        // openLesson receives the id-only lesson, with a null id becoming 0, not the caller's full
        // object.
        mainFragment.openLesson(lesson)
        Unit
      }
      6 -> {
        // The callback may be null, in which case nothing runs and arg is never cast to Mission.
        val onMissionClick = target as ((Int) -> Unit)?
        if (onMissionClick != null) onMissionClick.invoke((arg as Mission).id)
        Unit
      }
      10 -> {
        val viewModel = target as ClipSyncContext
        // The search runs in a coroutine in the view model's scope, so this returns at once and
        // the search is cancelled if the view model is cleared first; arg is the search text.
        viewModel.viewModelScope.launch { ClipSearchTask(viewModel, arg as String).run() }
        Unit
      }
      11 -> {
        // Handles a BottomSheetDialogOption result for the post screen's player, where option ids
        // 1, 2 and 3 open a follow-up sheet of video qualities, subtitle tracks or playback
        // speeds.
        val bundle = target as Bundle
        val bottomSheetDialogOption: BottomSheetDialogOption? =
            if (bundle.containsKey("BottomSheetDialogOption")) {
              if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(bundle, "BottomSheetDialogOption", BottomSheetDialogOption::class.java)
              } else {
                bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
              }
            } else {
              null
            }
        // Nothing happens when the bundle lacks the option, the option id is null, no
        // VideoPlayerFragment sits under the tag, or the id is other than 1, 2 or 3.
        bottomSheetDialogOption?.id?.let { key ->
          val fragment = arg as PostDetailFragmentV2
          val player = fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post")
          if (player is VideoPlayerFragment) {
            when (key.toInt()) {
              1 -> {
                val formats = player.getVideoFormats()
                // The list starts with an entry of id -1, followed by one entry per video format
                // whose id is its index; with heights 720 and 1080 the ids are -1, 0, 1 and the
                // later labels are 720p and 1080p.
                fragment.qualityOptions =
                    arrayListOf(BottomSheetDialogOption(-1, fragment.getString(2132018614)))
                        .apply {
                          formats.forEachIndexed { index, format ->
                            this += BottomSheetDialogOption(index, "${format.height}p")
                          }
                        }
                        .toTypedArray()
                // Each list uses its own requestCode, so a returned choice can be matched to the
                // list it came from.
                fragment.navigateSafely(
                    fragment.navController,
                    PostDetailToBottomSheetAction(
                        BottomSheetDialogRequest(
                            dialog_type = 2,
                            title = fragment.getString(2132017582),
                            options = fragment.qualityOptions,
                            requestCode = "request_key_video_quality",
                        ),
                    ),
                )
              }
              2 -> {
                val formats = player.getSubtitleFormats()
                // Built like the quality list, with id -1 first and format indexes after, but
                // labelled by language name and kept local instead of stored on the fragment.
                val subtitleOptions =
                    arrayListOf(BottomSheetDialogOption(-1, fragment.getString(2132017579)))
                        .apply {
                          formats.forEachIndexed { index, format ->
                            this +=
                                BottomSheetDialogOption(
                                    index,
                                    AppUtils.languageName(format.language.toString())
                                )
                          }
                        }
                        .toTypedArray()
                fragment.navigateSafely(
                    fragment.navController,
                    PostDetailToBottomSheetAction(
                        BottomSheetDialogRequest(
                            dialog_type = 2,
                            title = fragment.getString(2132017580),
                            options = subtitleOptions,
                            requestCode = "request_key_video_subtitles",
                        ),
                    ),
                )
              }
              3 -> {
                // Speeds get no leading -1 entry; ids run from 0 in the order getPlaybackSpeeds
                // returns, and a speed of 1.5 is labelled 1.5x.
                val speedOptions =
                    VideoPlayerFragment.getPlaybackSpeeds()
                        .mapIndexed { index, speed ->
                          BottomSheetDialogOption(index, "${speed}x")
                        }
                        .toTypedArray()
                fragment.navigateSafely(
                    fragment.navController,
                    PostDetailToBottomSheetAction(
                        BottomSheetDialogRequest(
                            dialog_type = 2,
                            title = fragment.getString(2132017585),
                            options = speedOptions,
                            requestCode = "request_key_video_speed",
                        ),
                    ),
                )
              }
            }
          }
        }
        Unit
      }
      12 -> {
        val fragment = target as PostDetailFragmentV2
        // The flag becomes true when arg holds 40 or more items, so 40 gives true and 39 gives
        // false.
        fragment.commentViewModel.loadingFlag.value = (arg as ArrayList<*>).size >= 40
        Unit
      }
      13 -> {
        val fragment = target as PostDetailFragmentV2
        // arg must be a PostComment, and the reply target is set before showCommentInput runs.
        fragment.replyTarget.value = arg as PostComment
        fragment.showCommentInput(false)
        Unit
      }
      14 -> {
        val context = target as Context
        val url = arg as String
        // Offers the link as plain text through the system chooser, whose title comes from a
        // string resource.
        val intent = Intent().apply {
          action = Intent.ACTION_SEND
          type = "text/plain"
          putExtra(Intent.EXTRA_TEXT, url)
        }
        // Any exception from startActivity, such as no activity able to handle the chooser, is
        // printed and swallowed, so the call still returns Unit.
        try {
          context.startActivity(Intent.createChooser(intent, context.getString(2132018467)))
        } catch (e: Exception) {
          e.printStackTrace()
        }
        Unit
      }
      16 -> {
        // Cases 16 and 17 differ only in the argument type handed to the callback.
        val mapper = target as (Lesson) -> Unit
        val lesson = arg as Lesson
        mapper.invoke(lesson)
        Unit
      }
      17 -> {
        val mapper = target as (Product) -> Unit
        val product = arg as Product
        mapper.invoke(product)
        Unit
      }
      18 -> {
        (target as ((Any?) -> Unit)?)?.invoke((arg as ExoPlayer).duration)
        Unit
      }
      21 -> {
        val lesson = target as Lesson
        val action = lesson.action
        val fragment = arg as ProductDetailFragment
        // The action is handled only when the lesson has one and the fragment has a main fragment,
        // and a missing one skips it silently.
        if (action != null) {
          fragment.mainFragment?.let { mainFragment ->
            mainFragment.handleAction(
                action = action,
                lesson = lesson,
            )
          }
        }
        // Separately from the action, a connected cast session schedules
        // ProductDetailAction(fragment, 1) to run after 800 ms.
        val context = fragment.castContext
        if (context != null && CastUtils.isCastConnected(context)) {
          fragment.postDelayedAction(ProductDetailAction(fragment, 1), 800L)
        }
        Unit
      }
      22 -> {
        val fragment = target as GetLessonFragment
        val navController = fragment.navController
        // copy of the lesson with its first property cleared
        val lessonValue = (arg as Lesson).copy(null)
        // Reading playerViewModelLazy.value creates the view model on first use, and a view model
        // that is not a LessonViewModel throws here.
        val inst = fragment.playerViewModelLazy.value as LessonViewModel
        // Opens lesson detail with commentId -1 and the view model's current download item.
        fragment.navigateSafely(
            navController,
            ActionGetLessonFragmentToLessonDetailFragment(
                lesson = lessonValue,
                commentId = -1,
                downloadItem = inst.downloadItem,
            ),
        )
        Unit
      }
      23 -> {
        val fragment = target as LessonDetailFragment
        fragment.replyToComment.value = arg as PostComment
        fragment.showCommentOverlay(false)
        Unit
      }
      24 -> {
        // Same flow as case 11 for the lesson screen; here the player is looked up under the tag
        // media_fragment, and all three lists are stored on the fragment before being shown.
        val bundle = target as Bundle
        val bottomSheetDialogOption: BottomSheetDialogOption? =
            if (bundle.containsKey("BottomSheetDialogOption")) {
              if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(bundle, "BottomSheetDialogOption", BottomSheetDialogOption::class.java)
              } else {
                bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
              }
            } else {
              null
            }
        bottomSheetDialogOption?.id?.let { key ->
          val fragment = arg as LessonDetailFragment
          val player = fragment.childFragmentManager.findFragmentByTag("media_fragment")
          if (player is VideoPlayerFragment) {
            when (key.toInt()) {
              1 -> {
                val formats = player.getVideoFormats()
                fragment.qualityOptions =
                    arrayListOf(BottomSheetDialogOption(-1, fragment.getString(2132018614)))
                        .apply {
                          formats.forEachIndexed { index, format ->
                            this += BottomSheetDialogOption(index, "${format.height}p")
                          }
                        }
                        .toTypedArray()
                // The stored array goes through filterNotNull, so any null entries are dropped
                // from what the sheet receives.
                fragment.navigateSafely(
                    fragment.navController,
                    ActionLessonDetailFragmentToBottomSheetDialogFragment(
                        BottomSheetDialogRequest(
                            dialog_type = 2,
                            title = fragment.getString(2132017582),
                            options = fragment.qualityOptions.filterNotNull().toTypedArray(),
                            requestCode = "request_key_video_quality",
                        ),
                    ),
                )
              }
              2 -> {
                val formats = player.getSubtitleFormats()
                fragment.subtitleOptions =
                    arrayListOf(BottomSheetDialogOption(-1, fragment.getString(2132017579)))
                        .apply {
                          formats.forEachIndexed { index, format ->
                            this +=
                                BottomSheetDialogOption(
                                    index,
                                    AppUtils.languageName(format.language.toString())
                                )
                          }
                        }
                        .toTypedArray()
                fragment.navigateSafely(
                    fragment.navController,
                    ActionLessonDetailFragmentToBottomSheetDialogFragment(
                        BottomSheetDialogRequest(
                            dialog_type = 2,
                            title = fragment.getString(2132017580),
                            options = fragment.subtitleOptions.filterNotNull().toTypedArray(),
                            requestCode = "request_key_video_subtitles",
                        ),
                    ),
                )
              }
              3 -> {
                fragment.speedOptions =
                    VideoPlayerFragment.getPlaybackSpeeds()
                        .mapIndexed { index, speed ->
                          BottomSheetDialogOption(index, "${speed}x")
                        }
                        .toTypedArray()
                fragment.navigateSafely(
                    fragment.navController,
                    ActionLessonDetailFragmentToBottomSheetDialogFragment(
                        BottomSheetDialogRequest(
                            dialog_type = 2,
                            title = fragment.getString(2132017585),
                            options = fragment.speedOptions.filterNotNull().toTypedArray(),
                            requestCode = "request_key_video_speed",
                        ),
                    ),
                )
              }
            }
          }
        }
        Unit
      }
      25 -> {
        val fragment = target as LessonDetailFragment
        // hasFullPage turns true at 40 or more items in arg, the same threshold as case 12.
        fragment.lessonViewModel.hasFullPage.value = (arg as ArrayList<*>).size >= 40
        Unit
      }
      else -> {
        // Every caseId without its own branch, including negative ones, ends here and treats
        // target as an AiAction callback, so a mismatched id throws on this cast.
        val mapper = target as (AiAction) -> Unit
        val aiAction = arg as AiAction
        mapper.invoke(aiAction)
        Unit
      }
    }
  }
}
