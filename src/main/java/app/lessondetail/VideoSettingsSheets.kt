package app.lessondetail

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.player2.VideoPlayerFragment
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest

/**
 * Answers the video settings sheet (request_key_video_settings): option 1 opens the quality list,
 * 2 the subtitle list and 3 the speed list of the video on screen. Each list comes back under its
 * own request key, which LessonDetailBundleListener kinds 2, 3 and 5 apply to the player. Without a
 * video player on screen, or without a choice, nothing opens.
 */
fun openVideoSettingsList(fragment: LessonDetailFragment, result: Bundle) {
    val option = BundleCompat.getParcelable(result, "BottomSheetDialogOption", BottomSheetDialogOption::class.java) ?: return
    val player = fragment.childFragmentManager.findFragmentByTag("media_fragment") as? VideoPlayerFragment ?: return
    when (option.id) {
        1 -> {
            // Ids are positions in getVideoFormats(), which selectQuality indexes; -1 is automatic.
            val formats = player.getVideoFormats()
            val options = ArrayList<BottomSheetDialogOption?>()
            options.add(BottomSheetDialogOption(-1, fragment.getString(R.string.lesson_quality_auto)))
            formats.forEachIndexed { index, format -> options.add(BottomSheetDialogOption(index, "${format.height}p")) }
            fragment.qualityOptions = options.toTypedArray()
            openList(fragment, fragment.getString(2132017581), fragment.qualityOptions, "request_key_video_quality")
        }
        2 -> {
            // The option name is what selectSubtitle takes: a language code, or the "no subtitles"
            // label.
            val options = ArrayList<BottomSheetDialogOption?>()
            options.add(BottomSheetDialogOption(0, fragment.getString(R.string.no_subtitle)))
            player.getSubtitleFormats().forEachIndexed { index, format -> options.add(BottomSheetDialogOption(index + 1, format.language)) }
            fragment.subtitleOptions = options.toTypedArray()
            openList(fragment, fragment.getString(2132017578), fragment.subtitleOptions, "request_key_video_subtitles")
        }
        3 -> {
            // Names read "1.5x"; kind 5 strips the "x" before parsing.
            fragment.speedOptions = VideoPlayerFragment.getPlaybackSpeeds()
                .mapIndexed { index, speed -> BottomSheetDialogOption(index, "${speed}x") }
                .toTypedArray<BottomSheetDialogOption?>()
            openList(fragment, fragment.getString(2132017584), fragment.speedOptions, "request_key_video_speed")
        }
    }
}

private fun openList(fragment: LessonDetailFragment, title: String, options: Array<BottomSheetDialogOption?>, requestKey: String) {
    val request = BottomSheetDialogRequest(2, title, options = options.filterNotNull().toTypedArray(), requestCode = requestKey)
    fragment.navigateSafely(fragment.navController(), ActionLessonDetailFragmentToBottomSheetDialogFragment(request))
}
