package app.lessondetail;

import android.view.View;

import app.base.Pair;
import app.bundle.Bundles;
import app.motion.FadeThroughTransition;
import app.navigation.NavController;
import app.transition.BaseTransition;

import com.garreno.app.R;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.ui.main.search.SearchFragment;
import com.garreno.persistence.model.Note;
import com.google.android.material.textfield.TextInputEditText;

public final class ClickHandler implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    /**
     * i selects the action: 0 opens the note screen and any other value runs a search. f$0 must be
     * of the type that action casts to.
     */
    public ClickHandler(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                LessonDetailViewHolder lessonDetailViewHolder = (LessonDetailViewHolder) this.f$0;
                LessonDetailFragment enclosing = lessonDetailViewHolder.enclosing;
                if (enclosing != null) {
                    // Media is paused first. The 600 ms exit and reenter transitions are set
                    // before navigate, because transitions set after navigating do not apply to
                    // this change.
                    enclosing.pauseMediaFragment();
                    BaseTransition exit = new FadeThroughTransition(1, true);
                    exit.duration = 600L;
                    enclosing.setExitTransition(exit);
                    BaseTransition reenter = new FadeThroughTransition(1, false);
                    reenter.duration = 600L;
                    enclosing.setReenterTransition(reenter);
                    enclosing.getPurchaseTracker().saveState(enclosing.downloadItem, "downloadItem");
                    NavController navController = enclosing.getNavController();
                    // The note, the lesson id and from_lesson_detail=true travel as bundle
                    // arguments. getLesson() is read twice and must return the same lesson both
                    // times.
                    Pair[] pairs = new Pair[3];
                    Note note = enclosing.getLesson().getAnnotation();
                    pairs[0] = new Pair("Note", note);
                    Integer id = enclosing.getLesson().getId();
                    pairs[1] = new Pair("lesson_id", id);
                    Boolean fromLessonDetail = Boolean.TRUE;
                    pairs[2] = new Pair("from_lesson_detail", fromLessonDetail);
                    navController.navigate(R.id.action_lessonDetailFragment_to_noteFragment, Bundles.bundleOf(pairs), null, null);
                }
                return;
            default:
                // Searches with the input text as it is when the click happens.
                SearchFragment searchFragment = (SearchFragment) this.f$0;
                searchFragment.getViewModel().search(String.valueOf(((TextInputEditText) searchFragment.getBinding().searchLayout.searchInput).getText()));
                return;
        }
    }
}
