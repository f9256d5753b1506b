/*
 * Performs a single delete, insert or update of one DownloadItem through the adapters of the
 * owning DownloadDao_Impl, with kind choosing the path. Each path wraps its adapter call in
 * beginTransaction, setTransactionSuccessful and endTransaction, and the end sits in finally. A
 * throwing adapter leaves the transaction unmarked, so ending it rolls the change back and the
 * exception propagates out of call().
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.DownloadItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DownloadWriteCallable implements Callable {
    // 0: delete, 1: insert, otherwise: update
    public final int kind;
    /**
     * Every call reads the database and the matching adapter from this DAO, so a null owner fails
     * with NullPointerException as soon as call() runs.
     */
    public final DownloadDao_Impl owner;
    public final DownloadItem download;

    public DownloadWriteCallable(DownloadDao_Impl owner, DownloadItem download, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                DownloadDao_Impl deleteDao = this.owner;
                RoomDatabase deleteDatabase = deleteDao.database;
                deleteDatabase.beginTransaction();

                try {
                    deleteDao.deletionAdapter.handle(this.download);
                    deleteDatabase.setTransactionSuccessful();
                } finally {
                    // This runs even when the adapter throws, so the transaction opened above is
                    // always closed on this path.
                    deleteDatabase.endTransaction();
                }

                // All branches return the same Unit.INSTANCE value; no row count or generated id is
                // reported.
                return Unit.INSTANCE;
            case 1:
                DownloadDao_Impl insertDao = this.owner;
                RoomDatabase insertDatabase = insertDao.database;
                insertDatabase.beginTransaction();

                try {
                    insertDao.insertionAdapter.insert(this.download);
                    insertDatabase.setTransactionSuccessful();
                } finally {
                    insertDatabase.endTransaction();
                }

                return Unit.INSTANCE;
            default:
                DownloadDao_Impl updateDao = this.owner;
                RoomDatabase updateDatabase = updateDao.database;
                updateDatabase.beginTransaction();

                try {
                    updateDao.updateAdapter.handle(this.download);
                    updateDatabase.setTransactionSuccessful();
                } finally {
                    updateDatabase.endTransaction();
                }

                return Unit.INSTANCE;
        }
    }
}
