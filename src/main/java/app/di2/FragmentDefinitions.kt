/*
 * Maps a fixed integer index to a newly constructed object, in the shape of a Koin definition
 * function that takes a Scope and a ParametersHolder. Index 0 yields a five-thread fixed pool, 1
 * through 28 each yield a fragment built with its no-argument constructor, and any other index
 * falls through to CommunityFragment2. Neither the scope nor the parameters are read, so no
 * dependencies are resolved here and the result depends only on the index chosen at construction.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.community.CommunityFragment2
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.chatIA.ChatAiLessonFragment
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.product_detail.ProductDescriptionFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.ui.splash.SplashFragment
import webvideo.WebVideoPlayerFragment
import java.util.concurrent.Executors

// Creates the fragment (or, for index 0, the thread pool) registered under the given index
class FragmentDefinitions(
    val index: Int
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * The result is typed Any, so the resolver must cast it; for example
     * FragmentDefinitions(12).invoke(scope, params) returns a new MainFragment, and repeated calls
     * return separate instances.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
                return when (index) {
                    // Each call creates a new pool with five worker threads, and the caller owns
                    // that pool and its shutdown.
                    0 -> Executors.newFixedThreadPool(5)
                    // Every fragment below is built with no constructor arguments, so any
                    // arguments must be attached by the caller after creation.
                    1 -> SplashFragment()
                    2 -> CastTVFragment()
                    3 -> ProductDetailFragment()
                    4 -> LessonDetailFragment()
                    5 -> PasswordRecoveryEmailFragment()
                    6 -> PasswordRecoveryInfosFragment()
                    7 -> ProductDescriptionFragment()
                    8 -> SettingsFragment()
                    9 -> PDFReaderFragment()
                    10 -> ChangePasswordFragment()
                    11 -> ProfileFragment()
                    12 -> MainFragment()
                    13 -> EditProfileFragment()
                    14 -> AudioPlayerFragment()
                    15 -> WebVideoPlayerFragment()
                    16 -> DownloadsFragment()
                    17 -> DownloadsByProductFragment()
                    18 -> EmailConfirmationFragment()
                    19 -> PostDetailFragmentV2()
                    20 -> QuizFragment()
                    21 -> LiveFragment()
                    22 -> BottomSheetDialogFragment()
                    23 -> AuthFragment()
                    24 -> GetLessonFragment()
                    25 -> SearchFragment()
                    26 -> RatingDialogFragment()
                    27 -> ChatAiLessonFragment()
                    // Index 28 is the last explicit case: any index outside 0..28, negatives
                    // included, reaches the else branch and gets CommunityFragment2 rather than an
                    // error, so a wrong index goes unnoticed here.
                    28 -> FavoritesFragment()
                    else -> CommunityFragment2()
                }
    }
}
