/*
 * Persists AttachmentItem rows in the Attachments table through three prepared-statement adapters
 * built once in the constructor. The three suspend DAO methods all go through write, which hands
 * the item and a kind number (0 delete, 1 insert, 2 update) to AttachmentWriteCallable and lets
 * Room run it on the database. Insert and update bind the same seven columns through
 * bindAttachment, so the column order there must match both SQL strings.
 */
package app.persistence.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The implementation of AttachmentDaoImpl that Room's compiler would generate: every write is an
 * AttachmentWriteCallable run in a transaction off the main thread.
 */
public final class AttachmentDao_Impl implements AttachmentDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AttachmentItem> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<AttachmentItem> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<AttachmentItem> updateAdapter;

    public AttachmentDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AttachmentItem>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: inserting an id that already exists replaces that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `Attachments` (`id`,`lesson_id`,`file_url`,`file_path`,`title`,`order`,`share`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AttachmentItem entity) {
                bindAttachment(statement, entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AttachmentItem>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Attachments` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AttachmentItem entity) {
                // A null id binds NULL, and NULL = NULL is never true in SQL, so such an item
                // deletes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AttachmentItem>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation undo this statement and throw;
                // placeholders 1 to 7 are the new values and 8 is the id matched in WHERE.
                return "UPDATE OR ABORT `Attachments` SET `id` = ?,`lesson_id` = ?,`file_url` = ?,`file_path` = ?,`title` = ?,`order` = ?,`share` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AttachmentItem entity) {
                bindAttachment(statement, entity);
                // The WHERE id comes from the same item, so the row updated is the one with the
                // item's own id.
                if (entity.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getId());
                }
            }
        };
    }

    /** Binds the 7 columns of Attachments, in table order, from index 1. */
    static void bindAttachment(SupportSQLiteStatement statement, AttachmentItem entity) {
        // Every field is boxed and may be null; each is checked first because unboxing a null Long
        // or Boolean for the bind call would throw NullPointerException.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        if (entity.getLessonId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getLessonId());
        }
        if (entity.getFileUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getFileUrl());
        }
        if (entity.getFilePath() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getFilePath());
        }
        if (entity.getTitle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getTitle());
        }
        if (entity.getOrder() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getOrder());
        }
        if (entity.getShare() == null) {
            statement.bindNull(7);
        } else {
            // share is stored as an INTEGER: true becomes 1, false 0.
            statement.bindLong(7, entity.getShare() ? 1 : 0);
        }
    }

    @SuppressWarnings("unchecked")
    private Object write(AttachmentItem item, int kind, Continuation<? super Unit> continuation) {
        // The true flag is what puts the write in a transaction; the raw (Callable) cast only lets
        // the callable pass as Callable<Unit>.
        return CoroutinesRoom.execute(database, true, (Callable<Unit>) (Callable) new AttachmentWriteCallable(this, item, kind), continuation);
    }

    @Override
    public Object deleteAttachment(AttachmentItem item, Continuation<? super Unit> continuation) {
        return write(item, 0, continuation);
    }

    @Override
    public Object insertAttachment(AttachmentItem item, Continuation<? super Unit> continuation) {
        return write(item, 1, continuation);
    }

    @Override
    public Object updateAttachment(AttachmentItem item, Continuation<? super Unit> continuation) {
        return write(item, 2, continuation);
    }
}
