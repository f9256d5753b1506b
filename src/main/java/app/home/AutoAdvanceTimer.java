/*
 * A countdown timer that either advances the home banner carousel or opens the next lesson on the
 * lesson detail screen when it finishes. Each constructor fixes $r8$classId, which chooses the
 * branch in onFinish and onTick, and stores the screen in fragment, which each branch casts to its
 * own fragment type. The home branch moves the carousel one page forward, wrapping to the first
 * page, and then calls the fragment's cancelHighlightTimer and startHighlightTimer. The lesson
 * branch closes a visible comment overlay and opens the loaded next lesson.
 */
package app.home;

import android.os.CountDownTimer;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.network.ApiResult;
import androidx.recyclerview.widget.RecyclerView;
import app.ui3.BaseFragment;

import com.garreno.app.R;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.ui.main.home.HomeFragment;
import com.garreno.persistence.model.Lesson;

public final class AutoAdvanceTimer extends CountDownTimer {
    /**
     * Set only by the constructors: 0 for the home carousel and 1 for lesson detail. Any value
     * other than 0 takes the lesson branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final BaseFragment fragment;

    /**
     * Lesson detail variant: counts down a fixed 5000 ms with 1000 ms ticks and uses branch 1.
     */
    public AutoAdvanceTimer(LessonDetailFragment lessonDetailFragment) {
        super(5000L, 1000L);
        this.$r8$classId = 1;
        this.fragment = lessonDetailFragment;
    }

    private final void pulse(long millis) {
    }

    private final void reset(long millis) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        ViewPager2 viewPager2;
        Lesson lesson;
        switch (this.$r8$classId) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                View view = homeFragment.getContentView();
                if (view != null) {
                    // The carousel is looked up again from the fragment's current content view at
                    // each finish, so a missing view gives null and the timer then does nothing.
                    viewPager2 = (ViewPager2) view.findViewById(R.id.banner_carousel);
                } else {
                    viewPager2 = null;
                }
                if (viewPager2 != null) {
                    RecyclerView.Adapter adapter2 = viewPager2.getAdapter();
                    // A missing adapter counts as zero pages. With 3 pages, current page 1 goes to
                    // 2 and page 2 wraps to 0. With 0 pages, 0 < -1 is false, so the target is 0.
                    int itemCount = adapter2 != null ? adapter2.getItemCount() : 0;
                    int currentItem = viewPager2.getCurrentItem();
                    // Advance to the next page, wrapping around after the last one.
                    if (currentItem < itemCount - 1) {
                        currentItem++;
                    } else {
                        currentItem = 0;
                    }
                    viewPager2.setCurrentItem(currentItem);
                    // The highlight timer is cancelled and started again only after a page change.
                    // It is not restarted when the carousel view is missing.
                    homeFragment.cancelHighlightTimer();
                    homeFragment.startHighlightTimer();
                    return;
                }
                return;
            default:
                LessonDetailFragment lessonDetailFragment = (LessonDetailFragment) this.fragment;
                // Visibility 0 is View.VISIBLE, so the comment overlay is closed only while it is
                // showing.
                if (lessonDetailFragment.lessonBinding().commentOverlay.container.getVisibility() == 0) {
                    lessonDetailFragment.closeCommentOverlay();
                }
                // The next lesson result is read when the countdown ends, not when it starts.
                ApiResult apiResult = (ApiResult) lessonDetailFragment.getLessonViewModel().nextLessonResponse.getValue();
                // With no next lesson yet or a null body nothing happens; otherwise the countdown
                // overlay is hidden and that lesson is opened.
                if (apiResult != null && (lesson = (Lesson) apiResult.body) != null) {
                    lessonDetailFragment.hidePdfLoading();
                    lessonDetailFragment.openLesson(lesson);
                    return;
                }
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Neither variant reacts to ticks; only onFinish acts.
        switch (this.$r8$classId) {
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * Home variant: the caller chooses the duration, ticks come every 1000 ms, and it uses branch
     * 0.
     */
    public AutoAdvanceTimer(long millisInFuture, HomeFragment homeFragment) {
        super(millisInFuture, 1000L);
        this.$r8$classId = 0;
        this.fragment = homeFragment;
    }
}
