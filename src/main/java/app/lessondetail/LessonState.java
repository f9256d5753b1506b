/*
 * Lists the four states of a lesson view and exposes them as a cached EnumEntries list built once
 * from values().
 */
package app.lessondetail;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LessonState {
    LOADING,
    NORMAL,
    FAVORITE,
    INITIAL_FAVORITE;

    private static final EnumEntries<LessonState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LessonState> getEntries() {
        return $ENTRIES;
    }
}
