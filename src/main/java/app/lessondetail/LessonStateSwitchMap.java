/*
 * Maps LessonState ordinals to switch cases 1 to 3 for NORMAL, FAVORITE and INITIAL_FAVORITE;
 * LOADING has no case and keeps 0. Each store is guarded, so a missing constant leaves its slot 0.
 */
package app.lessondetail;

public abstract class LessonStateSwitchMap {
    public static final int[] $SwitchMap$app$lessondetail$LessonState;

    static {
        int[] map = new int[LessonState.values().length];
        try {
            map[LessonState.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[LessonState.FAVORITE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[LessonState.INITIAL_FAVORITE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$lessondetail$LessonState = map;
    }
}
