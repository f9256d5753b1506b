package app.persistence.dao;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.DownloadItem;

import java.util.concurrent.Callable;

import mf.D_2;

/**
 * Performs one write of a download on the owner's database; kind selects delete, insert or update.
 */
public final class DownloadWriteCallable implements Callable {
    // 0: delete, 1: insert, otherwise: update
    public final int kind;
    public final DownloadDaoImpl owner;
    public final DownloadItem download;

    public DownloadWriteCallable(DownloadDaoImpl owner, DownloadItem download, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                DownloadDaoImpl deleteDao = this.owner;
                RoomDatabase deleteDatabase = deleteDao.database;
                // Ending in finally ensures that a throwing adapter leaves the transaction
                // unmarked, so it rolls back and the error propagates to the caller.
                deleteDatabase.beginTransaction();

                try {
                    deleteDao.deletionAdapter.handle(this.download);
                    deleteDatabase.setTransactionSuccessful();
                } finally {
                    deleteDatabase.endTransaction();
                }

                // All branches return the same D_2.a value; no row count or generated id is
                // reported.
                return D_2.a;
            case 1:
                DownloadDaoImpl insertDao = this.owner;
                RoomDatabase insertDatabase = insertDao.database;
                insertDatabase.beginTransaction();

                try {
                    insertDao.insertionAdapter.insert(this.download);
                    insertDatabase.setTransactionSuccessful();
                } finally {
                    insertDatabase.endTransaction();
                }

                return D_2.a;
            // Kinds other than 0 and 1 are handled as update, even unexpected values.
            default:
                DownloadDaoImpl updateDao = this.owner;
                RoomDatabase updateDatabase = updateDao.database;
                updateDatabase.beginTransaction();

                try {
                    updateDao.updateAdapter.handle(this.download);
                    updateDatabase.setTransactionSuccessful();
                } finally {
                    updateDatabase.endTransaction();
                }

                return D_2.a;
        }
    }
}
