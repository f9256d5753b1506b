/*
 * Resumption state for the suspending observeLessonCaptions on a LessonDetailFragment.
 * invokeSuspend stores the result, sets the sign bit of label and re-enters that function with
 * this same object.
 */
package app.lessondetail;

import app.continuation.BaseContinuation;

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;

public final class LessonRefreshContinuation extends BaseContinuation {
    public LessonDetailFragment L$0;
    public Object result;
    public int label;
    public final LessonDetailFragment this$0;

    public LessonRefreshContinuation(LessonDetailFragment lessonDetailFragment, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.this$0 = lessonDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LessonDetailFragment.observeLessonCaptions(this.this$0, this);
    }
}
