package app.lessondetail;

import app.enums.EnumEntryList;
import app.enums.EnumEntryLists;

public enum LessonState {
    LOADING,
    NORMAL,
    FAVORITE,
    INITIAL_FAVORITE;

    /**
     * Entry list built once from values(), in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
