/*
 * Works out which lesson to open, then routes it by its action type. The lesson comes from a
 * deep-link id string, else a parcelled Lesson in the arguments, else the navigation args. Each
 * resume launches a LessonLoader for that lesson's id on the view model's scope. Every non-null
 * lesson emitted by lessonData goes to handleLessonAction. That method opens the lesson in place,
 * navigates to a quiz, web view or enter dialog, or pops back and reports to the caller under
 * request_key_get_lesson.
 */
package com.garreno.app.ui.lesson.get_lesson

import app.commands.FunctionObserver
import app.ui.binding2.FrameBinding
import app.ui3.BaseFragment
import app.ui3.binding
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nf.toWebFullUrl
import dialogs.showDialogWithDefaults
import app.util4.SwitchFunction
import app.zenretec.ActionGetLessonFragmentToQuizFragment
import app.zenretec.ActionGetLessonFragmentToWebviewFragment
import app.zenretec.GetLessonFragmentArgs
import app.zenretec.LessonLoader
import app.zenretec.LessonOpenTask
import app.zenretec.LessonViewModel

class GetLessonFragment : BaseFragment() {

    /**
     * Navigation arguments, read lazily. They are used only when the arguments bundle holds
     * neither a numeric lesson id string nor a parcelled Lesson.
     */
    val argsViewModelLazy = navArgs<GetLessonFragmentArgs>()
    val playerViewModelLazy = viewModel<LessonViewModel>()
    /**
     * Set in onCreate, where every branch yields a non-null Lesson. Its id is what onResume loads.
     */
    var lesson: Lesson? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupDefaultTransitions()
        // A deep link passes the id as a string. A non-numeric value such as "abc" gives null and
        // falls through to the other sources.
        val deepLinkLessonId = arguments?.getString("lesson_id_string")?.toIntOrNull()
        lesson = if (deepLinkLessonId != null) {
            Lesson(id = deepLinkLessonId)
        } else {
            val bundle = arguments
            val lesson = if (bundle != null) {
                // API 33 and later read the lesson through BundleCompat. Older versions use the
                // untyped getParcelable with a safe cast, so a wrong type gives null instead of
                // throwing.
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getParcelable(bundle, "Lesson", Lesson::class.java)
                } else {
                    bundle.getParcelable("Lesson") as? Lesson
                }
            } else {
                null
            }
            // If the bundle had no usable Lesson, the navigation args' lesson is used. Failing
            // that, a bare Lesson is built from lessonId alone.
            lesson ?: (argsViewModelLazy.value.lesson ?: Lesson(id = argsViewModelLazy.value.lessonId))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_open_lesson_controller, group, false)
            ?: throw NullPointerException("rootView")
        val binding = FrameBinding(view as FrameLayout)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        playerViewModelLazy.value.lessonData.observe(viewLifecycleOwner, Observer { lesson: Lesson? ->
            lesson?.let { handleLessonAction(it) }
        })

        playerViewModelLazy.value.events.observe(viewLifecycleOwner, FunctionObserver(1, SwitchFunction(5)))
    }

    override fun onResume() {
        super.onResume()
        val viewModel = playerViewModelLazy.value
        val context = requireContext()
        // Runs on every resume, so coming back to this fragment reloads the lesson. A lesson with
        // no id is loaded as id 0.
        viewModel.viewModelScope.launch { LessonLoader(viewModel, context, lesson?.id ?: 0).load() }
    }

    fun handleLessonAction(lesson: Lesson?) {
        // A lesson without an action cannot be routed. The caller gets an empty result bundle and
        // this screen closes.
        if (lesson == null || lesson.action == null) {
            setFragmentResult("request_key_get_lesson", Bundle())
            navController().popBackStack()
            return
        }
        when (lesson.action?.type) {
            "VIDEO" -> {
                // With a cast key, the lesson goes back to the caller (which offers casting) instead of
                // being opened here.
                // Otherwise video is handled like sound, file and HTML.
                if (getUserSession().hasCastKey()) {
                    setFragmentResult("request_key_get_lesson", bundleOf("Lesson" to lesson))
                    navController().popBackStack()
                } else {
                    // LessonOpenTask runs on the IO dispatcher in the view's lifecycle scope, so
                    // it is cancelled if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { LessonOpenTask(this@GetLessonFragment, lesson).run() }
                }
            }
            "SOUND", "FILE", "HTML" -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { LessonOpenTask(this@GetLessonFragment, lesson).run() }
            }
            "QUIZ" -> {
                navigateSafely(navController(), ActionGetLessonFragmentToQuizFragment(lesson, -1))
            }
            "EXTERNAL_URL" -> {
                analytics().logContentView(lesson.id.toString(), "lesson")
                val viewModel = playerViewModelLazy.value
                // Marks an external lesson as fully seen: progress 100 for the lesson id, or 0 if
                // the id is missing. The request is posted only for logged-in users.
                val request = SeenRequest(lesson.id ?: 0, null, 100f)
                if (viewModel.userManager.isLoggedIn()) {
                    viewModel.seenRequest.value = request
                }
                val url = lesson.action?.url
                // Browser lessons open the URL outside the app and then close this screen. Other
                // lessons open the URL in the in-app web view. A null URL skips the web view, and
                // in that branch the screen stays open.
                if (lesson.isToOpenInBrowser()) {
                    url?.toWebFullUrl(requireActivity())
                    navController().popBackStack()
                } else {
                    url?.let { navigateSafely(navController(), ActionGetLessonFragmentToWebviewFragment(it, false)) }
                }
            }
            "PAYWALL" -> {
                logPurchaseAndShare(lesson.action?.url)
                navController().popBackStack()
            }
            "REGISTER" -> {
                navigateSafely(navController(), ActionOnlyNavDirections(R.id.enter_dialog))
            }
            "WAITING" -> {
                val title = lesson.waiting_title
                // With a null or empty waiting title, no dialog appears and the screen stays open.
                // Otherwise the dialog's OK button pops back.
                if (!title.isNullOrEmpty()) {
                    requireContext().showDialogWithDefaults(
                        lesson.waiting_title.toString(),
                        lesson.waiting_subtitle?.toString() ?: "",
                        getString(R.string.ok),
                        null,
                        { navController().popBackStack() }
                    )
                }
            }
            else -> {
                // Unknown or missing type: hand the lesson back to the caller.
                setFragmentResult("request_key_get_lesson", bundleOf("Lesson" to lesson))
                navController().popBackStack()
            }
        }
    }
}
