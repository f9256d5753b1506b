/*
 * One click listener serves two screens, chosen by $r8$classId. Id 0 treats f$0 as a
 * LessonDetailViewHolder and, if its fragment is present, pauses playback, sets 600 ms shared-axis
 * exit and reenter transitions, saves the download item and navigates to the note screen. Any
 * other id treats f$0 as a SearchFragment and runs a search with the sheet's current text.
 */
package app.lessondetail;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import com.google.android.material.transition.MaterialSharedAxis;
import kotlin.Pair;

import com.garreno.app.R;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.ui.main.search.SearchFragment;
import com.garreno.persistence.model.Note;

public final class ClickHandler implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    public ClickHandler(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // f$0 must match the id; a mismatched pair throws ClassCastException at the cast.
        switch (this.$r8$classId) {
            case 0:
                LessonDetailViewHolder lessonDetailViewHolder = (LessonDetailViewHolder) this.f$0;
                LessonDetailFragment enclosing = lessonDetailViewHolder.getFragment();
                // With no fragment, the click does nothing.
                if (enclosing != null) {
                    enclosing.pausePlayer();
                    // The exit and reenter transitions use opposite directions (true, false), so
                    // leaving and coming back animate in reverse.
                    MaterialSharedAxis exit = new MaterialSharedAxis(1, true);
                    exit.setDuration(600L);
                    enclosing.setExitTransition(exit);
                    MaterialSharedAxis reenter = new MaterialSharedAxis(1, false);
                    reenter.setDuration(600L);
                    enclosing.setReenterTransition(reenter);
                    // The download item is saved under the key "downloadItem" before navigate
                    // runs.
                    enclosing.getPurchaseTracker().save(enclosing.getDownloadItem(), "downloadItem");
                    NavController navController = enclosing.getNavController();
                    // The note, the lesson id and fromLessonDetail=true travel as bundle
                    // arguments. currentLesson() is read twice and must return the same lesson both
                    // times.
                    Pair[] pairs = new Pair[3];
                    Note note = enclosing.currentLesson().getAnnotation();
                    pairs[0] = new Pair("note", note);
                    Integer id = enclosing.currentLesson().getId();
                    pairs[1] = new Pair("lesson_id", id);
                    Boolean fromLessonDetail = Boolean.TRUE;
                    pairs[2] = new Pair("fromLessonDetail", fromLessonDetail);
                    navController.navigate(R.id.action_lessonDetailFragment_to_noteFragment, BundleKt.bundleOf(pairs), null, null);
                }
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) this.f$0;
                // String.valueOf turns a null text into the string "null", so a search still runs
                // rather than throwing.
                searchFragment.getViewModel().search(String.valueOf(searchFragment.getBinding().sheetHolder.text.getText()));
                return;
        }
    }
}
