/*
 * Runs a prepared RoomSQLiteQuery and turns the first row of its cursor into a result. Kind 0
 * treats owner as a LessonDetailDao_Impl and builds a LessonDetail from the id and description
 * columns. Any other kind treats owner as a WorkDatabase_Impl and reads column 0 as a Long. Both
 * paths return null when the cursor has no row. Kind 0 releases the query after reading, while
 * kind 1 releases it from finalize.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

public final class QueryResultCallable implements Callable {
    // 0: lesson detail query, otherwise: single long value from the work database
    public final int kind;
    /**
     * call() casts this to the type its kind requires, so a mismatched owner fails with
     * ClassCastException.
     */
    public final Object owner;
    public final RoomSQLiteQuery query;

    public QueryResultCallable(Object owner, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void finalize() throws Throwable {
        switch(this.kind) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                {
                    RoomDatabase database = ((LessonDetailDao_Impl) this.owner).database;
                    RoomSQLiteQuery query = this.query;
                    String description = null;
                    Object result = null;
                    // The false argument tells Room not to copy the cursor into memory, and null
                    // passes no cancellation signal.
                    Cursor cursor = DBUtil.query(database, query, false, null);

                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        if (cursor.moveToFirst()) {
                            // A NULL id stays null rather than becoming 0, and a NULL description
                            // leaves description null.
                            Integer id = cursor.isNull(idIndex) ? null
                                    : Integer.valueOf(cursor.getInt(idIndex));
                            if (!cursor.isNull(descriptionIndex)) {
                                description = cursor.getString(descriptionIndex);
                            }

                            result = new LessonDetail(id, description);
                        }
                    } finally {
                        cursor.close();
                        // This runs even when reading fails. After release, the query object goes
                        // back to Room's shared pool.
                        query.release();
                    }

                    return result;
                }
            default:
                {
                    WorkDatabase_Impl database = (WorkDatabase_Impl) this.owner;
                    RoomSQLiteQuery query = this.query;
                    Long empty = null;
                    Cursor cursor = DBUtil.query(database, query, false, null);

                    try {
                        // For example, an empty cursor or a NULL in column 0 gives null, and a
                        // first-row value of 42 gives 42L. Later rows are ignored.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : empty;
                    } finally {
                        cursor.close();
                    }
                }
        }
    }
}
