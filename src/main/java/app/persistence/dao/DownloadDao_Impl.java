/*
 * Maps DownloadItem objects to rows of the Downloads table and back, and also reads Attachments
 * rows by lesson id. Every public method passes its work to one of three private helpers: write
 * for delete, insert and update (kinds 0, 1 and 2), read for one-shot suspending queries, and
 * observe for LiveData queries. The three entity adapters are built once in the constructor and
 * kept in public fields. Insert and update both bind through bindDownload, so their column lists
 * must keep the order that method binds in. Query arguments are all bound as longs, in placeholder
 * order.
 */
package app.persistence.dao;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The implementation of DownloadDaoImpl that Room's compiler would generate: each query is a
 * RoomSQLiteQuery run by DownloadItemQuery (its kind picks the row mapping, in the order of the
 * DownloadDao methods), each write a DownloadWriteCallable. Suspending calls run through
 * CoroutinesRoom off the main thread; LiveData queries re-run when their table changes.
 */
public final class DownloadDao_Impl implements DownloadDaoImpl {
    /**
     * The database every query helper and write runs against; observe also takes its invalidation
     * tracker from here.
     */
    public final RoomDatabase __db;
    /** The same database as __db, under the name the write callables read. */
    public final RoomDatabase database;
    /**
     * Uses INSERT OR REPLACE: a row that clashes with the new one on a key or unique column is
     * replaced instead of failing, so inserting a download that already exists overwrites it.
     */
    public final EntityInsertionAdapter<DownloadItem> insertionAdapter;
    /**
     * Matches on lesson_id alone; every other field of the passed item is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadItem> deletionAdapter;
    /**
     * Rewrites all 31 columns of the row whose lesson_id matches the item's.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadItem> updateAdapter;

    /**
     * The same RoomDatabase ends up in __db, database and all three adapters, so every path works
     * on one database.
     */
    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DownloadItem>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Downloads` (`lesson_description`, `lesson_duration`, `lesson_file`, `lesson_id`, `lesson_seen`, `lesson_name`, `lesson_order`, `lesson_short_desc`, `lesson_thumb`, `lesson_type`, `lesson_video_id`, `lesson_video_host`, `lesson_next_lesson_id`, `lesson_watermark`, `lesson_percent_seen`, `lesson_last_time_seconds`, `lesson_max_time_seconds`, `lesson_favorite`, `lesson_chromecast_enabled`, `product_id`, `product_name`, `product_thumb`, `product_image`, `module_id`, `module_name`, `download_created_at`, `download_progress`, `download_status`, `download_ID`, `download_path`, `panda_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadItem entity) {
                // Positions 1 to 31 line up one for one with the column list in the query above.
                bindDownload(statement, entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Downloads` WHERE `lesson_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadItem entity) {
                // A null lesson_id binds NULL, and since NULL never compares equal in SQL, the
                // delete then removes no row.
                if (entity.getLesson_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getLesson_id());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT: a constraint violation stops this statement and undoes its
                // changes, leaving the stored row as it was.
                return "UPDATE OR ABORT `Downloads` SET `lesson_description` = ?,`lesson_duration` = ?,`lesson_file` = ?,`lesson_id` = ?,`lesson_seen` = ?,`lesson_name` = ?,`lesson_order` = ?,`lesson_short_desc` = ?,`lesson_thumb` = ?,`lesson_type` = ?,`lesson_video_id` = ?,`lesson_video_host` = ?,`lesson_next_lesson_id` = ?,`lesson_watermark` = ?,`lesson_percent_seen` = ?,`lesson_last_time_seconds` = ?,`lesson_max_time_seconds` = ?,`lesson_favorite` = ?,`lesson_chromecast_enabled` = ?,`product_id` = ?,`product_name` = ?,`product_thumb` = ?,`product_image` = ?,`module_id` = ?,`module_name` = ?,`download_created_at` = ?,`download_progress` = ?,`download_status` = ?,`download_ID` = ?,`download_path` = ?,`panda_key` = ? WHERE `lesson_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadItem entity) {
                // Fills the 31 SET placeholders, including lesson_id with the same value it is
                // matched by, so the key stays unchanged; the WHERE placeholder follows at index
                // 32.
                bindDownload(statement, entity);
                if (entity.getLesson_id() == null) {
                    // As in deletion, a null id makes the WHERE clause match nothing, so no row is
                    // updated.
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getLesson_id());
                }
            }
        };
    }

    /** Binds the 31 columns of Downloads, in table order, from index 1. */
    static void bindDownload(SupportSQLiteStatement statement, DownloadItem entity) {
        // Each nullable field binds NULL when absent, so a missing value is stored as SQL NULL
        // rather than as a default.
        if (entity.getLesson_description() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getLesson_description());
        }
        if (entity.getLesson_duration() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getLesson_duration());
        }
        if (entity.getLesson_file() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLesson_file());
        }
        if (entity.getLesson_id() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, entity.getLesson_id());
        }
        if (entity.getLesson_seen() == null) {
            statement.bindNull(5);
        } else {
            // Booleans are stored as integers: true becomes 1 and false becomes 0.
            statement.bindLong(5, entity.getLesson_seen() ? 1 : 0);
        }
        if (entity.getLesson_name() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getLesson_name());
        }
        if (entity.getLesson_order() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.getLesson_order());
        }
        if (entity.getLesson_short_desc() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getLesson_short_desc());
        }
        if (entity.getLesson_thumb() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getLesson_thumb());
        }
        if (entity.getLesson_type() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getLesson_type());
        }
        if (entity.getLesson_video_id() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getLesson_video_id());
        }
        if (entity.getLesson_video_host() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getLesson_video_host());
        }
        if (entity.getLesson_next_lesson_id() == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, entity.getLesson_next_lesson_id());
        }
        if (entity.getLesson_watermark() == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, entity.getLesson_watermark() ? 1 : 0);
        }
        if (entity.getLesson_percent_seen() == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, entity.getLesson_percent_seen());
        }
        if (entity.getLesson_last_time_seconds() == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, entity.getLesson_last_time_seconds());
        }
        if (entity.getLesson_max_time_seconds() == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, entity.getLesson_max_time_seconds());
        }
        if (entity.getLesson_favorite() == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, entity.getLesson_favorite() ? 1 : 0);
        }
        if (entity.getLesson_chromecast_enabled() == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, entity.getLesson_chromecast_enabled() ? 1 : 0);
        }
        if (entity.getProduct_id() == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, entity.getProduct_id());
        }
        if (entity.getProduct_name() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.getProduct_name());
        }
        if (entity.getProduct_thumb() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.getProduct_thumb());
        }
        if (entity.getProduct_image() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.getProduct_image());
        }
        if (entity.getModule_id() == null) {
            statement.bindNull(24);
        } else {
            statement.bindLong(24, entity.getModule_id());
        }
        if (entity.getModule_name() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, entity.getModule_name());
        }
        // These three columns have no null branch, so this method always writes a number into
        // columns 26 to 28. The date and status filters in the queries below compare against these
        // values.
        statement.bindLong(26, entity.getDownload_created_at());
        statement.bindLong(27, entity.getDownload_progress());
        statement.bindLong(28, entity.getDownload_status());
        // Unlike the three columns above, download_ID may be NULL; getDownloadByDownloadID matches
        // on it.
        if (entity.getDownload_ID() == null) {
            statement.bindNull(29);
        } else {
            statement.bindLong(29, entity.getDownload_ID());
        }
        if (entity.getDownload_path() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, entity.getDownload_path());
        }
        if (entity.getPanda_key() == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, entity.getPanda_key());
        }
    }

    /**
     * Runs sql once, outside a transaction, and suspends the caller until the result comes back.
     * The unchecked cast only lets DownloadItemQuery stand in for any result type T, so the
     * caller's continuation type must match what the given kind produces.
     */
    private <T> Object read(String sql, int kind, Continuation<? super T> continuation, long... args) {
        // The acquire count must equal the number of placeholders in sql. Sizing it from
        // args.length keeps the two in step only if each caller passes exactly one argument per
        // placeholder.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, (java.util.concurrent.Callable<T>) (java.util.concurrent.Callable) new DownloadItemQuery(this, statement, kind), continuation);
    }

    @SuppressWarnings("unchecked")
    private <T> LiveData<T> observe(String table, String sql, int kind, long... args) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{table}, false, (java.util.concurrent.Callable<T>) (java.util.concurrent.Callable) new DownloadItemQuery(this, statement, kind));
    }

    /**
     * Runs the callable inside a transaction (the true flag) off the main thread, with no
     * cancellation signal. kind picks the operation: 0 for delete, 1 for insert and 2 for update,
     * as the three methods below pass it.
     */
    private Object write(DownloadItem item, int kind, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, (java.util.concurrent.Callable<Unit>) (java.util.concurrent.Callable) new DownloadWriteCallable(this, item, kind), continuation);
    }

    @Override
    public Object deleteDownload(DownloadItem item, Continuation<? super Unit> continuation) {
        return write(item, 0, continuation);
    }

    @Override
    public Object insertDownload(DownloadItem item, Continuation<? super Unit> continuation) {
        return write(item, 1, continuation);
    }

    @Override
    public Object updateDownload(DownloadItem item, Continuation<? super Unit> continuation) {
        return write(item, 2, continuation);
    }

    @Override
    public LiveData<List<DownloadItem>> getAllDownloads() {
        // Unfiltered and unordered; refreshes on every change to Downloads.
        return observe("Downloads", "SELECT * from Downloads", 0);
    }

    @Override
    public Object getAllDownloadsByProduct(int productid, Continuation<? super List<DownloadItem>> continuation) {
        // The int productid is widened to a long when it is bound.
        return read("SELECT * from Downloads WHERE product_id = ? ORDER BY download_created_at ASC", 1, continuation, productid);
    }

    @Override
    public Object getAllDownloadsCompleted(Continuation<? super List<DownloadItem>> continuation) {
        // Returns status 3 rows, oldest first. getDownloadsExpired and getValidDownloadsCount
        // split these same rows by download_created_at.
        return read("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC", 2, continuation);
    }

    @Override
    public LiveData<List<DownloadItem>> getAllDownloadsCompletedAsLiveData() {
        // Runs the same query as getAllDownloadsCompleted, but refreshes on each change to
        // Downloads.
        return observe("Downloads", "SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC", 3);
    }

    @Override
    public LiveData<List<DownloadItem>> getAllDownloadsCompletedByProduct(int productid) {
        // The only placeholder is product_id; the status 3 filter is fixed in the SQL.
        return observe("Downloads", "SELECT * from Downloads WHERE download_status = 3 AND product_id = ? ORDER BY download_created_at ASC", 4, productid);
    }

    @Override
    public Object getAllDownloadsFlowable(Continuation<? super List<DownloadItem>> continuation) {
        return read("SELECT * from Downloads", 5, continuation);
    }

    @Override
    public Object getAllDownloadsPending(long createdAtThreshold, Continuation<? super List<DownloadItem>> continuation) {
        // Returns rows in status 0, 1 or 5 created strictly before the threshold, newest first.
        // With threshold 1000, a status 5 row created at 900 is returned, one created at 1000 is
        // not, and a status 3 row is never returned.
        return read("SELECT * from Downloads WHERE (download_status = 1 OR download_status = 0 OR download_status = 5) AND download_created_at < ? ORDER BY download_created_at DESC", 6, continuation, createdAtThreshold);
    }

    @Override
    public Object getDownloadByDownloadID(long downloadID, Continuation<? super List<DownloadItem>> continuation) {
        // A row whose download_ID column is NULL never matches, because the bound argument is
        // always a number.
        return read("SELECT * FROM Downloads WHERE download_ID = ?", 7, continuation, downloadID);
    }

    @Override
    public LiveData<List<DownloadItem>> getDownloadByLessonIDAsLiveData(int lessonId) {
        return observe("Downloads", "SELECT * FROM Downloads WHERE lesson_id = ?", 8, lessonId);
    }

    @Override
    public Object getDownloadedAttachmentsByLessonID(int lessonId, Continuation<? super List<AttachmentItem>> continuation) {
        // Reads the Attachments table, not Downloads, and its rows map to AttachmentItem.
        return read("SELECT * FROM Attachments WHERE lesson_id = ?", 9, continuation, lessonId);
    }

    @Override
    public LiveData<List<AttachmentItem>> getDownloadedAttachmentsByLessonIDAsLiveData(int lessonId) {
        // Watches Attachments instead of Downloads, so it refreshes when attachment rows change
        // and ignores download changes.
        return observe("Attachments", "SELECT * FROM Attachments WHERE lesson_id = ?", 10, lessonId);
    }

    @Override
    public Object getDownloadedByLessonID(int lessonId, Continuation<? super List<DownloadItem>> continuation) {
        return read("SELECT * FROM Downloads WHERE lesson_id = ?", 11, continuation, lessonId);
    }

    @Override
    public Object getDownloadsByStatus(int status, Continuation<? super List<DownloadItem>> continuation) {
        return read("SELECT * FROM Downloads WHERE download_status = ?", 12, continuation, status);
    }

    @Override
    public Object getDownloadsExpired(long createdAtThreshold, Continuation<? super List<DownloadItem>> continuation) {
        // Covers the completed rows that getValidDownloadsCount leaves out: status 3 and created
        // strictly before the threshold, newest first.
        return read("SELECT * from Downloads WHERE (download_status = 3) AND download_created_at < ? ORDER BY download_created_at DESC", 13, continuation, createdAtThreshold);
    }

    @Override
    public LiveData<Integer> getValidDownloadsCount(long createdAtThreshold) {
        // AND binds tighter than OR, so this counts status 3 rows created at or after the
        // threshold plus every row in status 0, 1 or 5, whatever its age. With threshold 1000,
        // status 3 at 1200 counts, status 3 at 800 does not, and status 1 at 800 counts.
        return observe("Downloads", "SELECT COUNT(*) from Downloads WHERE (download_status = 3 AND download_created_at >= ?) OR download_status = 0 OR download_status = 1 OR download_status = 5 ORDER BY download_created_at DESC", 14, createdAtThreshold);
    }
}
