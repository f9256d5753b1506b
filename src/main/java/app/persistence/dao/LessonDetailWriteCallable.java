/*
 * Applies one delete, insert or update of a LessonDetail through the owning LessonDetailDao_Impl,
 * with kind selecting the adapter. The database and adapters are fetched from that DAO when call()
 * runs, not stored here. Each path opens a transaction, calls its adapter, marks success, then
 * ends the transaction in finally. An exception from the adapter skips the success mark, so the
 * write is rolled back and the exception leaves call().
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LessonDetailWriteCallable implements Callable {
    // 0: delete, 1: insert, otherwise: update
    public final int kind;
    public final LessonDetailDao_Impl owner;
    public final LessonDetail lessonDetail;

    public LessonDetailWriteCallable(LessonDetailDao_Impl owner, LessonDetail lessonDetail, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.lessonDetail = lessonDetail;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                LessonDetailDao_Impl deleteDao = this.owner;
                RoomDatabase deleteDatabase = deleteDao.database;
                deleteDatabase.beginTransaction();

                try {
                    deleteDao.deletionAdapter.handle(this.lessonDetail);
                    deleteDatabase.setTransactionSuccessful();
                } finally {
                    deleteDatabase.endTransaction();
                }

                // Each branch returns the same Unit.INSTANCE value, so callers receive no count or id.
                return Unit.INSTANCE;
            case 1:
                LessonDetailDao_Impl insertDao = this.owner;
                RoomDatabase insertDatabase = insertDao.database;
                insertDatabase.beginTransaction();

                try {
                    insertDao.insertionAdapter.insert(this.lessonDetail);
                    insertDatabase.setTransactionSuccessful();
                } finally {
                    insertDatabase.endTransaction();
                }

                return Unit.INSTANCE;
            // Reached for every kind except 0 and 1, so a value such as 2 or -1 updates the row.
            default:
                LessonDetailDao_Impl updateDao = this.owner;
                RoomDatabase updateDatabase = updateDao.database;
                updateDatabase.beginTransaction();

                try {
                    updateDao.updateAdapter.handle(this.lessonDetail);
                    updateDatabase.setTransactionSuccessful();
                } finally {
                    // Always reached after beginTransaction, so no transaction stays open when the
                    // adapter fails.
                    updateDatabase.endTransaction();
                }

                return Unit.INSTANCE;
        }
    }
}
