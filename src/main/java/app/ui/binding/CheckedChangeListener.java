/*
 * Dispatches a compound button's checked change by id to one of three targets. Id 0 forwards the
 * event to the listener a Chip keeps privately, read by reflection. Id 1 toggles anonymous mode on
 * a post detail fragment. Any other id does the same for a lesson detail fragment, but only when
 * the new state differs from what its LiveData already holds.
 */
package app.ui.binding;

import android.widget.CompoundButton;

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.google.android.material.chip.Chip;

import org.slf4j.helpers.l;

import java.lang.reflect.Field;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    /**
     * Its type must match id, since each branch casts it; a mismatch throws ClassCastException.
     */
    public final Object target;

    public CheckedChangeListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.id) {
            case 0:
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chipListener(chip);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                break;
            case 1:
                PostDetailFragmentV2 postDetailFragmentV2 = (PostDetailFragmentV2) this.target;
                // Checking hands the fragment and its session to l.I; unchecking stores false
                // under anonymous_mode_saved.
                if (z) {
                    l.I(postDetailFragmentV2, postDetailFragmentV2.getUserSession());
                } else {
                    postDetailFragmentV2.getUserSession().getPreferences().save(Boolean.FALSE, "anonymous_mode_saved");
                }
                // Posted on every change, even when the LiveData already holds the same value.
                postDetailFragmentV2.userLiveData.setValue(Boolean.valueOf(z));
                break;
            default:
                LessonDetailFragment lessonDetailFragment = (LessonDetailFragment) this.target;
                Boolean checked = Boolean.valueOf(z);
                // Skips both the save and the post when the LiveData already holds this state, so
                // an unchanged value triggers no work.
                if (!checked.equals(lessonDetailFragment.anonymousModeLiveData.getValue())) {
                    if (z) {
                        l.I(lessonDetailFragment, lessonDetailFragment.getUserSession());
                    } else {
                        lessonDetailFragment.getUserSession().getPreferences().save(Boolean.FALSE, "anonymous_mode_saved");
                    }
                    lessonDetailFragment.anonymousModeLiveData.setValue(Boolean.valueOf(z));
                }
                break;
        }
    }

    /** The listener set on the chip, which Chip keeps in a private field (l0 after R8). */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        try {
            Field field;
            try {
                // Tries onCheckedChangeListener first and falls back to l0 only if that name is
                // absent.
                field = Chip.class.getDeclaredField("onCheckedChangeListener");
            } catch (NoSuchFieldException e) {
                field = Chip.class.getDeclaredField("l0");
            }
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            // If neither field exists or access fails, the checked change ends in an
            // IllegalStateException rather than being dropped.
            throw new IllegalStateException(e);
        }
    }
}
