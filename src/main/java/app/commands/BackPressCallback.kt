/*
 * Runs a back-press action chosen by id. applier is the object that action works on, and it is
 * cast to the type the id expects only when back is pressed, so a wrong pairing fails then with
 * ClassCastException rather than at construction. The BaseFragment constructor starts enabled with
 * an id the caller picks. The NavController constructor fixes id 15 and the function constructor
 * fixes id 11. Most fragment branches run a screen-specific step, and some then pop the back
 * stack; any id outside 0 to 15 is handled as LessonDetailFragment.
 */
package app.commands

import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import bundles.BundleBuilder
import app.ui3.BaseFragment
import results.FragmentResultDispatcher

import com.garreno.app.ui.app_disabled.AppDisabledFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.utils.webview.WebviewFragment

class BackPressCallback:OnBackPressedCallback{

    /**
     * Typed Any so one class can hold fragments, a NavController or a function; nothing checks it
     * against id.
     */
    val applier : Any
    val id : Int

    /**
     * The BaseFragment type is not checked against id: id 5 with a HomeFragment, for example,
     * compiles and throws on the first back press.
     */
    constructor(applier: BaseFragment, id:Int):super(true) {
        this.applier = applier
        this.id = id
    }

    /**
     * Reached only through the two constructors below, which fix ids 15 and 11.
     */
    private constructor(id:Int, object1:Any, isEnabled:Boolean):super(isEnabled){
        this.applier=object1
        this.id=id
    }

    /**
     * The NavController form always starts disabled, so it does not handle back until it is
     * enabled.
     */
    constructor(authController: NavController):this(15, authController, false)

    /**
     * The function receives this callback, so it can act on it, for example by changing isEnabled.
     */
    constructor(callback: Function1<BackPressCallback, *>, isEnabled: Boolean):this(11, callback, isEnabled)

    override fun handleOnBackPressed() {
        when(id) {
            0 -> {
                val f = applier as PDFReaderFragment
                val data = f.lesson?.let { BundleBuilder.of(Pair("Lesson", it)) }
                // With no lesson, an empty bundle is still dispatched, so a result goes out under
                // the key either way, before the pop.
                val reOpenData = data ?: BundleBuilder.empty()
                FragmentResultDispatcher.dispatch(reOpenData,f,"request_key_open_lesson")
                f.navController().popBackStack()
            }
            1 -> {
                val f = applier as QuizFragment
                f.onNextClicked()
            }
            2 -> {
                val f = applier as EditNotebookFragment
                // Pops only when confirmLeave returns false; on true nothing else happens here.
                if (!f.confirmLeave()) {
                    f.navController().popBackStack()
                }
            }
            3 -> {
                val f = applier as StoriesPreviewFragment
                f.binding.clearButton.performClick()
            }
            4 -> {
                val f = applier as CastTVFragment
                f.checkCastAndNavigate()
            }
            5 -> {
                val f = applier as CreatePostFragment
                // Takes two presses: the first stops the player and hides ccPlayerView, and the
                // next clears the selected media and pops.
                if (f.getBinding().ccPlayerView.visibility == View.VISIBLE) {
                    (f.getBinding().videoPlayerView.getPlayer())?.stop()
                    f.getBinding().ccPlayerView.visibility = View.GONE
                } else {
                    f.clearSelectedMedia()
                    f.navController().popBackStack()
                }
            }
            6 -> {
                val f = applier as LiveFragment
                f.openPostDetail()
            }
            7 -> {
                val f = applier as PostDetailFragmentV2
                f.handleBackPressed()
            }
            8 -> {
                val f = applier as WebviewFragment
                with(WebviewFragment) { f.goBackOrExit() }
            }
            9 -> {
                val f = applier as EditProfileFragment
                f.clearTempFiles()
                f.navController().popBackStack()
            }
            10 -> {
                val f = applier as EmailConfirmationFragment
                f.returnResultAndPop()
            }
            11 -> {
                (applier as Function1<BackPressCallback, *>).invoke(this)
            }
            12 -> {
                val f = applier as AppDisabledFragment
                f.requireActivity().finish()
            }
            13 -> {
                val f = applier as HomeFragment
                // With a tag selected, back only clears it; with none, it navigates up.
                if(f.viewModel.selectedTag != null){
                    f.clearTagSelection()
                }else {
                    f.navController().navigateUp()
                }
            }
            14 -> {
                val f = applier as RegisterFragment
                f.clearTempFiles()
                f.navController().popBackStack()
            }
            15 -> {
                val f = applier as NavController
                f.popBackStack()
            }
            else -> {
                // Catches every id not listed, including negative ones.
                val f = applier as LessonDetailFragment
                f.handleBackPressed()
            }
        }


    }


}
