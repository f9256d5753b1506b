/*
 * Supplies lazily computed values for a LessonDetailFragment, picked by $r8$classId. Id 0 hides
 * the PDF loading state and returns Unit, 1 builds a ValueAnimator from 0 to the loading bar's
 * max, and 2 returns the lesson from the navigation args. Id 3 and the default each build a
 * two-entry bottom-sheet option array.
 */
package app.lessondetail;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;


import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.persistence.model.BottomSheetDialogOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LessonDetailSupplier implements Function0 {
    public final int $r8$classId;
    public final LessonDetailFragment f$0;

    public LessonDetailSupplier(LessonDetailFragment lessonDetailFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = lessonDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.hidePdfLoading();
                return Unit.INSTANCE;
            case 1:
                // The animator's range is fixed from the bar's max at this moment, so a later
                // change to the max is not picked up.
                return ValueAnimator.ofInt(0, ((ProgressBar) this.f$0.lessonBinding().loadingOverlay.progressBar).getMax());
            case 2:
                return this.f$0.getArgs().getLesson();
            case 3: {
                                Fragment fragment = this.f$0;
                // These two entries carry only an id and a label; their third and fourth arguments
                // stay null.
                return new BottomSheetDialogOption[]{new BottomSheetDialogOption(Integer.valueOf(1),
                        fragment.getString(2132018380), null, null),
                        new BottomSheetDialogOption(Integer.valueOf(2), fragment.getString(2132017415), null, null)};
            }
            // An icon is passed here; the subitem stays null. Option ids 1 and 2 recur across both
            // menus, so an id only means something together with the menu that built it.
            default: {
                // Any id other than 0 to 3 lands here.
                Fragment fragment = this.f$0;
                return new BottomSheetDialogOption[]{new BottomSheetDialogOption(Integer.valueOf(1),
                        fragment.getString(2132018443), Integer.valueOf(2131231935), null),
                        new BottomSheetDialogOption(Integer.valueOf(2), fragment.getString(2132018545),
                        Integer.valueOf(2131230860), null)};
            }
        }
    }
}
