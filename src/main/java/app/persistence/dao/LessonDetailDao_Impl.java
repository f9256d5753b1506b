/*
 * Stores LessonDetail rows, each an id with a description, in the LessonDetail table. Insert,
 * update and delete pass the item to write with kinds 1, 2 and 0, which runs it in a transaction
 * off the main thread. deleteAll runs its own shared statement, and the id lookup suspends until
 * at most one row comes back. The adapters and the delete-all statement are all built once in the
 * constructor against one database.
 */
package app.persistence.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The implementation of LessonDetailDaoImpl that Room's compiler would generate: writes are
 * LessonDetailWriteCallables, the lookup by id is QueryResultCallable kind 0.
 */
public final class LessonDetailDao_Impl implements LessonDetailDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LessonDetail> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<LessonDetail> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<LessonDetail> updateAdapter;
    /**
     * Compiled once and reused: each deleteAll call acquires it and must release it when finished.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public LessonDetailDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LessonDetail>(database) {
            @Override
            protected String createQuery() {
                // If a row clashes on a key or unique column, the stored row is replaced instead
                // of the insert failing.
                return "INSERT OR REPLACE INTO `LessonDetail` (`id`,`description`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LessonDetail entity) {
                bindLessonDetail(statement, entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LessonDetail>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `LessonDetail` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LessonDetail entity) {
                // A null id binds NULL, which matches no row.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LessonDetail>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `LessonDetail` SET `id` = ?,`description` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LessonDetail entity) {
                // Indexes 1 and 2 fill the SET clause; index 3, the WHERE id, is bound separately
                // below.
                bindLessonDetail(statement, entity);
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM LessonDetail";
            }
        };
    }

    /**
     * Binds id at index 1 and description at index 2, using NULL for either when absent. The
     * insert and update queries both rely on this order.
     */
    static void bindLessonDetail(SupportSQLiteStatement statement, LessonDetail entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        if (entity.getDescription() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getDescription());
        }
    }

    @SuppressWarnings("unchecked")
    private Object write(LessonDetail item, int kind, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable<Unit>) (Callable) new LessonDetailWriteCallable(this, item, kind), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back to the pool even if the delete throws.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // This line is reached only when executeUpdateDelete returns normally.
                        // Without it, endTransaction rolls the delete back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteLessonDetail(LessonDetail detail, Continuation<? super Unit> continuation) {
        return write(detail, 0, continuation);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getLessonDetailById(int id, Continuation<? super LessonDetail> continuation) {
        // LIMIT 1 means at most one row is read, even if several share the id; the int id is
        // widened to a long when bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LessonDetail WHERE id = ? LIMIT 1", 1);
        statement.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Runs outside a transaction; the cancellation signal lets a cancelled coroutine stop the
        // query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, (Callable<LessonDetail>) (Callable) new QueryResultCallable(this, statement, 0), continuation);
    }

    @Override
    public Object insertLessonDetail(LessonDetail detail, Continuation<? super Unit> continuation) {
        return write(detail, 1, continuation);
    }

    @Override
    public Object updateLessonDetail(LessonDetail detail, Continuation<? super Unit> continuation) {
        return write(detail, 2, continuation);
    }
}
