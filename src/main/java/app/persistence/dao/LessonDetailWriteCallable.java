package app.persistence.dao;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

import mf.D_2;

/**
 * Performs one write of a lesson detail on the owner's database, with kind choosing delete, insert
 * or update.
 */
public final class LessonDetailWriteCallable implements Callable {
    // 0: delete, 1: insert, otherwise: update
    public final int kind;
    public final LessonDetailDaoImpl owner;
    public final LessonDetail lessonDetail;

    public LessonDetailWriteCallable(LessonDetailDaoImpl owner, LessonDetail lessonDetail, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.lessonDetail = lessonDetail;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                LessonDetailDaoImpl deleteDao = this.owner;
                RoomDatabase deleteDatabase = deleteDao.database;
                // The finally block always ends the transaction; if the adapter throws, it is left
                // unmarked, so it rolls back and the exception reaches the caller.
                deleteDatabase.beginTransaction();

                try {
                    deleteDao.deletionAdapter.handle(this.lessonDetail);
                    deleteDatabase.setTransactionSuccessful();
                } finally {
                    deleteDatabase.endTransaction();
                }

                // Each branch returns the same D_2.a value, so callers receive no count or id.
                return D_2.a;
            case 1:
                LessonDetailDaoImpl insertDao = this.owner;
                RoomDatabase insertDatabase = insertDao.database;
                insertDatabase.beginTransaction();

                try {
                    insertDao.insertionAdapter.insert(this.lessonDetail);
                    insertDatabase.setTransactionSuccessful();
                } finally {
                    insertDatabase.endTransaction();
                }

                return D_2.a;
            // Any kind except 0 and 1 runs an update, unexpected values included.
            default:
                LessonDetailDaoImpl updateDao = this.owner;
                RoomDatabase updateDatabase = updateDao.database;
                updateDatabase.beginTransaction();

                try {
                    updateDao.updateAdapter.handle(this.lessonDetail);
                    updateDatabase.setTransactionSuccessful();
                } finally {
                    updateDatabase.endTransaction();
                }

                return D_2.a;
        }
    }
}
