/*
 * Runs one write of a single AttachmentItem against the owning AttachmentDao_Impl, using that
 * DAO's database and adapters; kind picks delete, insert or update. Every branch follows the same
 * order: begin a transaction, run the adapter, mark the transaction successful, and end it in a
 * finally block. If the adapter throws, the success mark is skipped, so endTransaction rolls the
 * write back and the exception reaches whoever invoked call().
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AttachmentWriteCallable implements Callable {
    // 0: delete, 1: insert, otherwise: update
    public final int kind;
    /**
     * call() reads the RoomDatabase and the adapter for the chosen kind from this DAO on every
     * run, rather than keeping copies here.
     */
    public final AttachmentDao_Impl owner;
    public final AttachmentItem attachment;

    public AttachmentWriteCallable(AttachmentDao_Impl owner, AttachmentItem attachment, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.attachment = attachment;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                AttachmentDao_Impl deleteDao = this.owner;
                RoomDatabase deleteDatabase = deleteDao.database;
                deleteDatabase.beginTransaction();

                try {
                    deleteDao.deletionAdapter.handle(this.attachment);
                    deleteDatabase.setTransactionSuccessful();
                } finally {
                    deleteDatabase.endTransaction();
                }

                // Every branch returns the same Unit.INSTANCE, so no row count or id reaches the caller.
                return Unit.INSTANCE;
            case 1:
                AttachmentDao_Impl insertDao = this.owner;
                RoomDatabase insertDatabase = insertDao.database;
                insertDatabase.beginTransaction();

                try {
                    insertDao.insertionAdapter.insert(this.attachment);
                    insertDatabase.setTransactionSuccessful();
                } finally {
                    insertDatabase.endTransaction();
                }

                return Unit.INSTANCE;
            // Any kind other than 0 and 1, for example 2 or -1, falls through to this update path.
            default:
                AttachmentDao_Impl updateDao = this.owner;
                RoomDatabase updateDatabase = updateDao.database;
                updateDatabase.beginTransaction();

                try {
                    updateDao.updateAdapter.handle(this.attachment);
                    updateDatabase.setTransactionSuccessful();
                } finally {
                    updateDatabase.endTransaction();
                }

                return Unit.INSTANCE;
        }
    }
}
