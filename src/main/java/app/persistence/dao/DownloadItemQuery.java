/*
 * Runs one prepared Room query on demand and turns its cursor into plain Java objects. A caller
 * builds DownloadItemQuery from the DAO, a bound RoomSQLiteQuery and an integer kind, then runs
 * call() and casts the Object it returns. call() opens a cursor on the DAO's __db and looks up
 * each column index by name once. It then walks the rows with moveToNext, copying every cell into
 * a new DownloadItem or AttachmentItem, turning SQL NULL into Java null and 0 or non-zero integers
 * into Boolean. The kind also decides when the query is released: at the end of call() for kinds
 * 1, 2, 5, 6, 7, 9, 11, 12 and 13, and in finalize() for 0, 3, 4, 8, 10 and 14.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one prepared RoomSQLiteQuery against the database of the given DownloadDao_Impl and maps the
 * rows to the shape its kind expects. The return type is Object because the kinds differ: 0 to 8
 * and 11 to 13 give a List of DownloadItem, 9 and 10 give a List of AttachmentItem, and every
 * other kind gives a single Integer or null. Callers must cast to match the kind they passed in.
 */
public final class DownloadItemQuery implements Callable<Object> {
    /**
     * Bound statement read by every call(). Ownership passes to this object: depending on
     * queryKind, release() is invoked on it either in call()'s finally block or in finalize(), and
     * after that it must not be executed again through this callable.
     */
    public final RoomSQLiteQuery query;
    /**
     * Chooses both the row mapping and the release policy. Values 0 to 13 have their own branches;
     * any other value, 14 included, falls to the default branch, which reads one integer from the
     * first row.
     */
    public final int queryKind;
    /**
     * Only the __db field of this DAO is read, as the database the cursor is opened on; no DAO
     * method is called from here.
     */
    public final DownloadDao_Impl dao;

    /**
     * Stores the three values without any check. A null dao fails only later, when call() reads
     * dao.__db. An unknown kind is not rejected and quietly selects the single-Integer default
     * branch.
     */
    public DownloadItemQuery(DownloadDao_Impl dao, RoomSQLiteQuery query, int queryKind) {
        this.queryKind = queryKind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * call() declares no checked exceptions. A runtime failure, such as a missing column from
     * getColumnIndexOrThrow, leaves through the try, so each branch's finally block still closes
     * the cursor before the exception reaches the caller.
     */
    @Override
    public Object call() {
        // Every branch has the same shape: open the cursor, resolve the indices, map the rows,
        // close the cursor in finally and return. The branches differ only in the element type and
        // in whether the query is released before returning.
        switch (this.queryKind) {
            // Lesson download rows with 31 columns. The query is not released at the end of this
            // branch, so the same callable can run call() again; the statement is freed by the
            // case 0 arm of finalize().
            case 0:
                // false tells DBUtil not to copy the cursor, and null passes no
                // CancellationSignal, so this query cannot be cancelled midway; the returned
                // cursor is used directly and must be closed by the finally block below.
                Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                // _result is declared outside the try so that the list filled inside it is still
                // in scope for the return after finally has closed the cursor.
                List<DownloadItem> _result;
                try {
                    // All 31 indices are resolved by name once, before any row is read, so the
                    // loop never searches column names again. If the query's SQL lacks one of
                    // these names, getColumnIndexOrThrow throws here, and finally still closes the
                    // cursor.
                    int _cursorIndexOfLessonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_description");
                    int _cursorIndexOfLessonDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_duration");
                    int _cursorIndexOfLessonFile = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_file");
                    int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
                    int _cursorIndexOfLessonSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_seen");
                    int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_name");
                    int _cursorIndexOfLessonOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_order");
                    int _cursorIndexOfLessonShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_thumb");
                    int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_type");
                    int _cursorIndexOfLessonVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_chromecast_enabled");
                    // The product_ and module_ columns are looked up in the same result set as the
                    // lesson columns, so the SQL behind this kind must return every one of these
                    // names in a single row.
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
                    int _cursorIndexOfProductThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "product_thumb");
                    int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
                    int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "module_id");
                    int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "module_name");
                    // Only download_created_at, download_progress and download_status are later
                    // read into primitive locals; the index lookup itself treats them the same as
                    // the nullable columns.
                    int _cursorIndexOfDownloadCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_created_at");
                    int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
                    int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                    int _cursorIndexOfDownloadID = CursorUtil.getColumnIndexOrThrow(_cursor, "download_ID");
                    int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
                    // panda_key is the last of the 31 lookups. Adding a column to DownloadItem
                    // means adding a lookup here and a matching read in the loop, or the new field
                    // keeps whatever default DownloadItem gives it.
                    int _cursorIndexOfPandaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "panda_key");
                    // The list is sized from getCount() so adding rows never has to grow it. With
                    // zero rows the loop body never runs and an empty list is returned, never
                    // null.
                    _result = new ArrayList<>(_cursor.getCount());
                    // A fresh cursor sits before the first row; each moveToNext() advances one row
                    // and returns false once past the last one, which ends the loop.
                    while (_cursor.moveToNext()) {
                        DownloadItem _item;
                        // Each row gets a new DownloadItem filled only through setters. No object
                        // is reused between rows, so the returned list holds distinct instances.
                        _item = new DownloadItem();
                        String _tmpLesson_description;
                        // isNull is checked before getString so a SQL NULL reaches the item as
                        // Java null and is never confused with a stored value.
                        if (_cursor.isNull(_cursorIndexOfLessonDescription)) {
                            _tmpLesson_description = null;
                        } else {
                            _tmpLesson_description = _cursor.getString(_cursorIndexOfLessonDescription);
                        }
                        _item.setLesson_description(_tmpLesson_description);
                        Integer _tmpLesson_duration;
                        // Integer fields follow the same pattern: a NULL lesson_duration gives
                        // null, while a stored 125 is read with getInt and boxed to Integer 125.
                        if (_cursor.isNull(_cursorIndexOfLessonDuration)) {
                            _tmpLesson_duration = null;
                        } else {
                            _tmpLesson_duration = _cursor.getInt(_cursorIndexOfLessonDuration);
                        }
                        _item.setLesson_duration(_tmpLesson_duration);
                        String _tmpLesson_file;
                        if (_cursor.isNull(_cursorIndexOfLessonFile)) {
                            _tmpLesson_file = null;
                        } else {
                            _tmpLesson_file = _cursor.getString(_cursorIndexOfLessonFile);
                        }
                        _item.setLesson_file(_tmpLesson_file);
                        Integer _tmpLesson_id;
                        // lesson_id is nullable here as well, so a row without a lesson id still
                        // yields an item whose lesson_id is null rather than being skipped.
                        if (_cursor.isNull(_cursorIndexOfLessonId)) {
                            _tmpLesson_id = null;
                        } else {
                            _tmpLesson_id = _cursor.getInt(_cursorIndexOfLessonId);
                        }
                        _item.setLesson_id(_tmpLesson_id);
                        Integer _tmp;
                        // Boolean columns take two steps. First the stored integer is read into
                        // the nullable Integer _tmp, keeping NULL distinct from 0.
                        if (_cursor.isNull(_cursorIndexOfLessonSeen)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfLessonSeen);
                        }
                        Boolean _tmpLesson_seen;
                        // Then NULL stays null and any non-zero value becomes true: 1 gives true,
                        // 0 gives false, and a stored 2 also gives true.
                        if (_tmp == null) {
                            _tmpLesson_seen = null;
                        } else {
                            _tmpLesson_seen = (_tmp != 0);
                        }
                        // The setter receives a Boolean that may be null, so code reading
                        // lesson_seen must handle three states: true, false and unknown.
                        _item.setLesson_seen(_tmpLesson_seen);
                        String _tmpLesson_name;
                        if (_cursor.isNull(_cursorIndexOfLessonName)) {
                            _tmpLesson_name = null;
                        } else {
                            _tmpLesson_name = _cursor.getString(_cursorIndexOfLessonName);
                        }
                        _item.setLesson_name(_tmpLesson_name);
                        Integer _tmpLesson_order;
                        if (_cursor.isNull(_cursorIndexOfLessonOrder)) {
                            _tmpLesson_order = null;
                        } else {
                            _tmpLesson_order = _cursor.getInt(_cursorIndexOfLessonOrder);
                        }
                        _item.setLesson_order(_tmpLesson_order);
                        String _tmpLesson_short_desc;
                        if (_cursor.isNull(_cursorIndexOfLessonShortDesc)) {
                            _tmpLesson_short_desc = null;
                        } else {
                            _tmpLesson_short_desc = _cursor.getString(_cursorIndexOfLessonShortDesc);
                        }
                        _item.setLesson_short_desc(_tmpLesson_short_desc);
                        String _tmpLesson_thumb;
                        if (_cursor.isNull(_cursorIndexOfLessonThumb)) {
                            _tmpLesson_thumb = null;
                        } else {
                            _tmpLesson_thumb = _cursor.getString(_cursorIndexOfLessonThumb);
                        }
                        _item.setLesson_thumb(_tmpLesson_thumb);
                        String _tmpLesson_type;
                        if (_cursor.isNull(_cursorIndexOfLessonType)) {
                            _tmpLesson_type = null;
                        } else {
                            _tmpLesson_type = _cursor.getString(_cursorIndexOfLessonType);
                        }
                        _item.setLesson_type(_tmpLesson_type);
                        String _tmpLesson_video_id;
                        if (_cursor.isNull(_cursorIndexOfLessonVideoId)) {
                            _tmpLesson_video_id = null;
                        } else {
                            _tmpLesson_video_id = _cursor.getString(_cursorIndexOfLessonVideoId);
                        }
                        _item.setLesson_video_id(_tmpLesson_video_id);
                        String _tmpLesson_video_host;
                        if (_cursor.isNull(_cursorIndexOfLessonVideoHost)) {
                            _tmpLesson_video_host = null;
                        } else {
                            _tmpLesson_video_host = _cursor.getString(_cursorIndexOfLessonVideoHost);
                        }
                        _item.setLesson_video_host(_tmpLesson_video_host);
                        Integer _tmpLesson_next_lesson_id;
                        // lesson_next_lesson_id is read like any nullable Integer; null means the
                        // row holds NULL in that column, whatever else that stands for.
                        if (_cursor.isNull(_cursorIndexOfLessonNextLessonId)) {
                            _tmpLesson_next_lesson_id = null;
                        } else {
                            _tmpLesson_next_lesson_id = _cursor.getInt(_cursorIndexOfLessonNextLessonId);
                        }
                        _item.setLesson_next_lesson_id(_tmpLesson_next_lesson_id);
                        Integer _tmp_1;
                        // lesson_watermark uses the same NULL-then-non-zero conversion as
                        // lesson_seen, through its own temporary _tmp_1.
                        if (_cursor.isNull(_cursorIndexOfLessonWatermark)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfLessonWatermark);
                        }
                        Boolean _tmpLesson_watermark;
                        if (_tmp_1 == null) {
                            _tmpLesson_watermark = null;
                        } else {
                            _tmpLesson_watermark = (_tmp_1 != 0);
                        }
                        _item.setLesson_watermark(_tmpLesson_watermark);
                        Integer _tmpLesson_percent_seen;
                        // lesson_percent_seen is copied as a raw integer; nothing here clamps it
                        // to a range, so a stored 130 arrives as 130.
                        if (_cursor.isNull(_cursorIndexOfLessonPercentSeen)) {
                            _tmpLesson_percent_seen = null;
                        } else {
                            _tmpLesson_percent_seen = _cursor.getInt(_cursorIndexOfLessonPercentSeen);
                        }
                        _item.setLesson_percent_seen(_tmpLesson_percent_seen);
                        Integer _tmpLesson_last_time_seconds;
                        if (_cursor.isNull(_cursorIndexOfLessonLastTimeSeconds)) {
                            _tmpLesson_last_time_seconds = null;
                        } else {
                            _tmpLesson_last_time_seconds = _cursor.getInt(_cursorIndexOfLessonLastTimeSeconds);
                        }
                        _item.setLesson_last_time_seconds(_tmpLesson_last_time_seconds);
                        Integer _tmpLesson_max_time_seconds;
                        if (_cursor.isNull(_cursorIndexOfLessonMaxTimeSeconds)) {
                            _tmpLesson_max_time_seconds = null;
                        } else {
                            _tmpLesson_max_time_seconds = _cursor.getInt(_cursorIndexOfLessonMaxTimeSeconds);
                        }
                        _item.setLesson_max_time_seconds(_tmpLesson_max_time_seconds);
                        Integer _tmp_2;
                        // lesson_favorite follows the two-step Boolean path, so a NULL favourite
                        // flag is kept as null and not turned into false.
                        if (_cursor.isNull(_cursorIndexOfLessonFavorite)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfLessonFavorite);
                        }
                        Boolean _tmpLesson_favorite;
                        if (_tmp_2 == null) {
                            _tmpLesson_favorite = null;
                        } else {
                            _tmpLesson_favorite = (_tmp_2 != 0);
                        }
                        _item.setLesson_favorite(_tmpLesson_favorite);
                        Integer _tmp_3;
                        // lesson_chromecast_enabled is the fourth and last Boolean column of the
                        // row, converted the same way through _tmp_3.
                        if (_cursor.isNull(_cursorIndexOfLessonChromecastEnabled)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfLessonChromecastEnabled);
                        }
                        Boolean _tmpLesson_chromecast_enabled;
                        if (_tmp_3 == null) {
                            _tmpLesson_chromecast_enabled = null;
                        } else {
                            _tmpLesson_chromecast_enabled = (_tmp_3 != 0);
                        }
                        _item.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled);
                        Integer _tmpProduct_id;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProduct_id = null;
                        } else {
                            _tmpProduct_id = _cursor.getInt(_cursorIndexOfProductId);
                        }
                        _item.setProduct_id(_tmpProduct_id);
                        String _tmpProduct_name;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProduct_name = null;
                        } else {
                            _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProduct_name(_tmpProduct_name);
                        String _tmpProduct_thumb;
                        if (_cursor.isNull(_cursorIndexOfProductThumb)) {
                            _tmpProduct_thumb = null;
                        } else {
                            _tmpProduct_thumb = _cursor.getString(_cursorIndexOfProductThumb);
                        }
                        _item.setProduct_thumb(_tmpProduct_thumb);
                        String _tmpProduct_image;
                        if (_cursor.isNull(_cursorIndexOfProductImage)) {
                            _tmpProduct_image = null;
                        } else {
                            _tmpProduct_image = _cursor.getString(_cursorIndexOfProductImage);
                        }
                        _item.setProduct_image(_tmpProduct_image);
                        Integer _tmpModule_id;
                        if (_cursor.isNull(_cursorIndexOfModuleId)) {
                            _tmpModule_id = null;
                        } else {
                            _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
                        }
                        _item.setModule_id(_tmpModule_id);
                        String _tmpModule_name;
                        if (_cursor.isNull(_cursorIndexOfModuleName)) {
                            _tmpModule_name = null;
                        } else {
                            _tmpModule_name = _cursor.getString(_cursorIndexOfModuleName);
                        }
                        _item.setModule_name(_tmpModule_name);
                        long _tmpDownload_created_at;
                        // download_created_at goes into a primitive long with no isNull check, so
                        // this field can never be null on the item; a NULL cell is read through
                        // getLong instead.
                        _tmpDownload_created_at = _cursor.getLong(_cursorIndexOfDownloadCreatedAt);
                        _item.setDownload_created_at(_tmpDownload_created_at);
                        int _tmpDownload_progress;
                        // download_progress is read straight into a primitive int with no null
                        // handling and no range check on the value.
                        _tmpDownload_progress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                        _item.setDownload_progress(_tmpDownload_progress);
                        int _tmpDownload_status;
                        // download_status is also a primitive int. Its numbers are stored and
                        // returned as they are, with no mapping applied here.
                        _tmpDownload_status = _cursor.getInt(_cursorIndexOfDownloadStatus);
                        _item.setDownload_status(_tmpDownload_status);
                        Long _tmpDownload_ID;
                        // download_ID, unlike download_created_at, is read into a boxed Long, so a
                        // NULL here stays null on the item.
                        if (_cursor.isNull(_cursorIndexOfDownloadID)) {
                            _tmpDownload_ID = null;
                        } else {
                            // getLong keeps the full 64-bit value; reading it with getInt would
                            // cut off ids above Integer.MAX_VALUE.
                            _tmpDownload_ID = _cursor.getLong(_cursorIndexOfDownloadID);
                        }
                        _item.setDownload_ID(_tmpDownload_ID);
                        String _tmpDownload_path;
                        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                            _tmpDownload_path = null;
                        } else {
                            _tmpDownload_path = _cursor.getString(_cursorIndexOfDownloadPath);
                        }
                        _item.setDownload_path(_tmpDownload_path);
                        String _tmpPanda_key;
                        // panda_key is the last nullable String of the row and is copied
                        // unchanged.
                        if (_cursor.isNull(_cursorIndexOfPandaKey)) {
                            _tmpPanda_key = null;
                        } else {
                            _tmpPanda_key = _cursor.getString(_cursorIndexOfPandaKey);
                        }
                        _item.setPanda_key(_tmpPanda_key);
                        // The item is added only after all 31 fields are set, so a failure partway
                        // through a row leaves that row out of the list.
                        _result.add(_item);
                    }
                } finally {
                    // Only the cursor is closed here; the query stays held, and the case 0 arm of
                    // finalize() releases it later.
                    _cursor.close();
                }
                // Returns a List<DownloadItem> typed as Object; the caller must cast it back.
                return _result;
            // Same 31-column mapping as case 0, but this branch releases the query in finally, so
            // the callable is good for a single call(); a second call would execute a statement
            // already handed back.
            case 1:
                // The cursor is opened from the same dao.__db every branch uses. An exception
                // thrown here happens before the try, so neither close nor release below runs for
                // it.
                Cursor _cursor_1 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_1;
                try {
                    // These index locals carry the suffix _1 and belong to this branch only; they
                    // are recomputed from this cursor and are not shared with case 0.
                    int _cursorIndexOfLessonDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_description");
                    int _cursorIndexOfLessonDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_duration");
                    int _cursorIndexOfLessonFile_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_file");
                    int _cursorIndexOfLessonId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_id");
                    int _cursorIndexOfLessonSeen_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_seen");
                    int _cursorIndexOfLessonName_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_name");
                    int _cursorIndexOfLessonOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_thumb");
                    int _cursorIndexOfLessonType_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_type");
                    int _cursorIndexOfLessonVideoId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "product_id");
                    int _cursorIndexOfProductName_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "product_name");
                    int _cursorIndexOfProductThumb_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "product_thumb");
                    int _cursorIndexOfProductImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "product_image");
                    int _cursorIndexOfModuleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "module_id");
                    int _cursorIndexOfModuleName_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "download_created_at");
                    int _cursorIndexOfDownloadProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "download_progress");
                    int _cursorIndexOfDownloadStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "download_status");
                    int _cursorIndexOfDownloadID_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "download_ID");
                    int _cursorIndexOfDownloadPath_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "download_path");
                    int _cursorIndexOfPandaKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "panda_key");
                    // The capacity equals the row count, so the list never reallocates while rows
                    // are appended.
                    _result_1 = new ArrayList<>(_cursor_1.getCount());
                    // Rows are appended in cursor order, so the list keeps whatever ORDER BY the
                    // SQL of this kind uses.
                    while (_cursor_1.moveToNext()) {
                        DownloadItem _item_1;
                        // Each DownloadItem starts empty and gets every field set by the code
                        // below; none are left to be filled later.
                        _item_1 = new DownloadItem();
                        String _tmpLesson_description_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonDescription_1)) {
                            _tmpLesson_description_1 = null;
                        } else {
                            _tmpLesson_description_1 = _cursor_1.getString(_cursorIndexOfLessonDescription_1);
                        }
                        _item_1.setLesson_description(_tmpLesson_description_1);
                        Integer _tmpLesson_duration_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonDuration_1)) {
                            _tmpLesson_duration_1 = null;
                        } else {
                            _tmpLesson_duration_1 = _cursor_1.getInt(_cursorIndexOfLessonDuration_1);
                        }
                        _item_1.setLesson_duration(_tmpLesson_duration_1);
                        String _tmpLesson_file_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonFile_1)) {
                            _tmpLesson_file_1 = null;
                        } else {
                            _tmpLesson_file_1 = _cursor_1.getString(_cursorIndexOfLessonFile_1);
                        }
                        _item_1.setLesson_file(_tmpLesson_file_1);
                        Integer _tmpLesson_id_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonId_1)) {
                            _tmpLesson_id_1 = null;
                        } else {
                            _tmpLesson_id_1 = _cursor_1.getInt(_cursorIndexOfLessonId_1);
                        }
                        _item_1.setLesson_id(_tmpLesson_id_1);
                        Integer _tmp_4;
                        // The lesson_seen integer goes into the temporary _tmp_4. The numbering of
                        // temporaries runs on across branches and carries no meaning.
                        if (_cursor_1.isNull(_cursorIndexOfLessonSeen_1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor_1.getInt(_cursorIndexOfLessonSeen_1);
                        }
                        Boolean _tmpLesson_seen_1;
                        // A null temporary means the cell held NULL; otherwise _tmp_4 != 0 decides
                        // the Boolean, so 1 becomes true and 0 becomes false.
                        if (_tmp_4 == null) {
                            _tmpLesson_seen_1 = null;
                        } else {
                            _tmpLesson_seen_1 = (_tmp_4 != 0);
                        }
                        _item_1.setLesson_seen(_tmpLesson_seen_1);
                        String _tmpLesson_name_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonName_1)) {
                            _tmpLesson_name_1 = null;
                        } else {
                            _tmpLesson_name_1 = _cursor_1.getString(_cursorIndexOfLessonName_1);
                        }
                        _item_1.setLesson_name(_tmpLesson_name_1);
                        Integer _tmpLesson_order_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonOrder_1)) {
                            _tmpLesson_order_1 = null;
                        } else {
                            _tmpLesson_order_1 = _cursor_1.getInt(_cursorIndexOfLessonOrder_1);
                        }
                        _item_1.setLesson_order(_tmpLesson_order_1);
                        String _tmpLesson_short_desc_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonShortDesc_1)) {
                            _tmpLesson_short_desc_1 = null;
                        } else {
                            _tmpLesson_short_desc_1 = _cursor_1.getString(_cursorIndexOfLessonShortDesc_1);
                        }
                        _item_1.setLesson_short_desc(_tmpLesson_short_desc_1);
                        String _tmpLesson_thumb_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonThumb_1)) {
                            _tmpLesson_thumb_1 = null;
                        } else {
                            _tmpLesson_thumb_1 = _cursor_1.getString(_cursorIndexOfLessonThumb_1);
                        }
                        _item_1.setLesson_thumb(_tmpLesson_thumb_1);
                        String _tmpLesson_type_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonType_1)) {
                            _tmpLesson_type_1 = null;
                        } else {
                            _tmpLesson_type_1 = _cursor_1.getString(_cursorIndexOfLessonType_1);
                        }
                        _item_1.setLesson_type(_tmpLesson_type_1);
                        String _tmpLesson_video_id_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonVideoId_1)) {
                            _tmpLesson_video_id_1 = null;
                        } else {
                            _tmpLesson_video_id_1 = _cursor_1.getString(_cursorIndexOfLessonVideoId_1);
                        }
                        _item_1.setLesson_video_id(_tmpLesson_video_id_1);
                        String _tmpLesson_video_host_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonVideoHost_1)) {
                            _tmpLesson_video_host_1 = null;
                        } else {
                            _tmpLesson_video_host_1 = _cursor_1.getString(_cursorIndexOfLessonVideoHost_1);
                        }
                        _item_1.setLesson_video_host(_tmpLesson_video_host_1);
                        Integer _tmpLesson_next_lesson_id_1;
                        // A NULL next-lesson id gives null; a stored 42 gives Integer 42.
                        if (_cursor_1.isNull(_cursorIndexOfLessonNextLessonId_1)) {
                            _tmpLesson_next_lesson_id_1 = null;
                        } else {
                            _tmpLesson_next_lesson_id_1 = _cursor_1.getInt(_cursorIndexOfLessonNextLessonId_1);
                        }
                        _item_1.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_1);
                        Integer _tmp_5;
                        if (_cursor_1.isNull(_cursorIndexOfLessonWatermark_1)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor_1.getInt(_cursorIndexOfLessonWatermark_1);
                        }
                        Boolean _tmpLesson_watermark_1;
                        if (_tmp_5 == null) {
                            _tmpLesson_watermark_1 = null;
                        } else {
                            _tmpLesson_watermark_1 = (_tmp_5 != 0);
                        }
                        _item_1.setLesson_watermark(_tmpLesson_watermark_1);
                        Integer _tmpLesson_percent_seen_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonPercentSeen_1)) {
                            _tmpLesson_percent_seen_1 = null;
                        } else {
                            _tmpLesson_percent_seen_1 = _cursor_1.getInt(_cursorIndexOfLessonPercentSeen_1);
                        }
                        _item_1.setLesson_percent_seen(_tmpLesson_percent_seen_1);
                        Integer _tmpLesson_last_time_seconds_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonLastTimeSeconds_1)) {
                            _tmpLesson_last_time_seconds_1 = null;
                        } else {
                            _tmpLesson_last_time_seconds_1 = _cursor_1.getInt(_cursorIndexOfLessonLastTimeSeconds_1);
                        }
                        _item_1.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_1);
                        Integer _tmpLesson_max_time_seconds_1;
                        if (_cursor_1.isNull(_cursorIndexOfLessonMaxTimeSeconds_1)) {
                            _tmpLesson_max_time_seconds_1 = null;
                        } else {
                            _tmpLesson_max_time_seconds_1 = _cursor_1.getInt(_cursorIndexOfLessonMaxTimeSeconds_1);
                        }
                        _item_1.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_1);
                        Integer _tmp_6;
                        if (_cursor_1.isNull(_cursorIndexOfLessonFavorite_1)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor_1.getInt(_cursorIndexOfLessonFavorite_1);
                        }
                        Boolean _tmpLesson_favorite_1;
                        if (_tmp_6 == null) {
                            _tmpLesson_favorite_1 = null;
                        } else {
                            _tmpLesson_favorite_1 = (_tmp_6 != 0);
                        }
                        _item_1.setLesson_favorite(_tmpLesson_favorite_1);
                        Integer _tmp_7;
                        if (_cursor_1.isNull(_cursorIndexOfLessonChromecastEnabled_1)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor_1.getInt(_cursorIndexOfLessonChromecastEnabled_1);
                        }
                        Boolean _tmpLesson_chromecast_enabled_1;
                        if (_tmp_7 == null) {
                            _tmpLesson_chromecast_enabled_1 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_1 = (_tmp_7 != 0);
                        }
                        _item_1.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_1);
                        Integer _tmpProduct_id_1;
                        if (_cursor_1.isNull(_cursorIndexOfProductId_1)) {
                            _tmpProduct_id_1 = null;
                        } else {
                            _tmpProduct_id_1 = _cursor_1.getInt(_cursorIndexOfProductId_1);
                        }
                        _item_1.setProduct_id(_tmpProduct_id_1);
                        String _tmpProduct_name_1;
                        if (_cursor_1.isNull(_cursorIndexOfProductName_1)) {
                            _tmpProduct_name_1 = null;
                        } else {
                            _tmpProduct_name_1 = _cursor_1.getString(_cursorIndexOfProductName_1);
                        }
                        _item_1.setProduct_name(_tmpProduct_name_1);
                        String _tmpProduct_thumb_1;
                        if (_cursor_1.isNull(_cursorIndexOfProductThumb_1)) {
                            _tmpProduct_thumb_1 = null;
                        } else {
                            _tmpProduct_thumb_1 = _cursor_1.getString(_cursorIndexOfProductThumb_1);
                        }
                        _item_1.setProduct_thumb(_tmpProduct_thumb_1);
                        String _tmpProduct_image_1;
                        if (_cursor_1.isNull(_cursorIndexOfProductImage_1)) {
                            _tmpProduct_image_1 = null;
                        } else {
                            _tmpProduct_image_1 = _cursor_1.getString(_cursorIndexOfProductImage_1);
                        }
                        _item_1.setProduct_image(_tmpProduct_image_1);
                        Integer _tmpModule_id_1;
                        if (_cursor_1.isNull(_cursorIndexOfModuleId_1)) {
                            _tmpModule_id_1 = null;
                        } else {
                            _tmpModule_id_1 = _cursor_1.getInt(_cursorIndexOfModuleId_1);
                        }
                        _item_1.setModule_id(_tmpModule_id_1);
                        String _tmpModule_name_1;
                        if (_cursor_1.isNull(_cursorIndexOfModuleName_1)) {
                            _tmpModule_name_1 = null;
                        } else {
                            _tmpModule_name_1 = _cursor_1.getString(_cursorIndexOfModuleName_1);
                        }
                        _item_1.setModule_name(_tmpModule_name_1);
                        long _tmpDownload_created_at_1;
                        // A primitive long again: the item's creation time is always a number
                        // here, never null.
                        _tmpDownload_created_at_1 = _cursor_1.getLong(_cursorIndexOfDownloadCreatedAt_1);
                        _item_1.setDownload_created_at(_tmpDownload_created_at_1);
                        int _tmpDownload_progress_1;
                        _tmpDownload_progress_1 = _cursor_1.getInt(_cursorIndexOfDownloadProgress_1);
                        _item_1.setDownload_progress(_tmpDownload_progress_1);
                        int _tmpDownload_status_1;
                        _tmpDownload_status_1 = _cursor_1.getInt(_cursorIndexOfDownloadStatus_1);
                        _item_1.setDownload_status(_tmpDownload_status_1);
                        Long _tmpDownload_ID_1;
                        // The download id is checked for NULL and read as a boxed Long, matching
                        // the other branches.
                        if (_cursor_1.isNull(_cursorIndexOfDownloadID_1)) {
                            _tmpDownload_ID_1 = null;
                        } else {
                            _tmpDownload_ID_1 = _cursor_1.getLong(_cursorIndexOfDownloadID_1);
                        }
                        _item_1.setDownload_ID(_tmpDownload_ID_1);
                        String _tmpDownload_path_1;
                        if (_cursor_1.isNull(_cursorIndexOfDownloadPath_1)) {
                            _tmpDownload_path_1 = null;
                        } else {
                            _tmpDownload_path_1 = _cursor_1.getString(_cursorIndexOfDownloadPath_1);
                        }
                        _item_1.setDownload_path(_tmpDownload_path_1);
                        String _tmpPanda_key_1;
                        // panda_key copying ends the row's field work; nothing after this changes
                        // _item_1.
                        if (_cursor_1.isNull(_cursorIndexOfPandaKey_1)) {
                            _tmpPanda_key_1 = null;
                        } else {
                            _tmpPanda_key_1 = _cursor_1.getString(_cursorIndexOfPandaKey_1);
                        }
                        _item_1.setPanda_key(_tmpPanda_key_1);
                        // The finished item is appended; the list is not shared until this branch
                        // returns it.
                        _result_1.add(_item_1);
                    }
                } finally {
                    // The cursor is closed first, then the query is released, whether the loop
                    // finished normally or threw.
                    _cursor_1.close();
                    // release() hands the RoomSQLiteQuery back to Room's shared pool, where
                    // acquire may give it out again, so nothing here may touch this.query
                    // afterwards.
                    this.query.release();
                }
                // The list is returned after finally has run, so both the cursor and the query are
                // already released by the time the caller sees it.
                return _result_1;
            // Another one-shot DownloadItem branch: same columns, same conversions, and the query
            // is released before returning.
            case 2:
                // The same DBUtil.query arguments as every other branch; the kinds differ only in
                // the SQL already bound into this.query.
                Cursor _cursor_2 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_2;
                try {
                    // Resolving indices up front costs one name search per column per call, not
                    // per row; for example, 100 rows still need only 31 lookups.
                    int _cursorIndexOfLessonDescription_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_description");
                    int _cursorIndexOfLessonDuration_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_duration");
                    int _cursorIndexOfLessonFile_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_file");
                    int _cursorIndexOfLessonId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_id");
                    int _cursorIndexOfLessonSeen_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_seen");
                    int _cursorIndexOfLessonName_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_name");
                    int _cursorIndexOfLessonOrder_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_thumb");
                    int _cursorIndexOfLessonType_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_type");
                    int _cursorIndexOfLessonVideoId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "lesson_chromecast_enabled");
                    // product_id sits between the lesson and module columns; its index is kept in
                    // _cursorIndexOfProductId_2 for the loop below.
                    int _cursorIndexOfProductId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "product_id");
                    int _cursorIndexOfProductName_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "product_name");
                    int _cursorIndexOfProductThumb_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "product_thumb");
                    int _cursorIndexOfProductImage_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "product_image");
                    int _cursorIndexOfModuleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "module_id");
                    int _cursorIndexOfModuleName_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "download_created_at");
                    int _cursorIndexOfDownloadProgress_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "download_progress");
                    int _cursorIndexOfDownloadStatus_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "download_status");
                    int _cursorIndexOfDownloadID_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "download_ID");
                    int _cursorIndexOfDownloadPath_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "download_path");
                    int _cursorIndexOfPandaKey_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "panda_key");
                    // An empty cursor gives new ArrayList<>(0) and an empty list back, never null.
                    _result_2 = new ArrayList<>(_cursor_2.getCount());
                    // The loop reads each row exactly once and never moves backwards.
                    while (_cursor_2.moveToNext()) {
                        DownloadItem _item_2;
                        // A new item per row; two rows with equal values still become two separate
                        // objects in the list.
                        _item_2 = new DownloadItem();
                        String _tmpLesson_description_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonDescription_2)) {
                            _tmpLesson_description_2 = null;
                        } else {
                            _tmpLesson_description_2 = _cursor_2.getString(_cursorIndexOfLessonDescription_2);
                        }
                        _item_2.setLesson_description(_tmpLesson_description_2);
                        Integer _tmpLesson_duration_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonDuration_2)) {
                            _tmpLesson_duration_2 = null;
                        } else {
                            _tmpLesson_duration_2 = _cursor_2.getInt(_cursorIndexOfLessonDuration_2);
                        }
                        _item_2.setLesson_duration(_tmpLesson_duration_2);
                        String _tmpLesson_file_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonFile_2)) {
                            _tmpLesson_file_2 = null;
                        } else {
                            _tmpLesson_file_2 = _cursor_2.getString(_cursorIndexOfLessonFile_2);
                        }
                        _item_2.setLesson_file(_tmpLesson_file_2);
                        Integer _tmpLesson_id_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonId_2)) {
                            _tmpLesson_id_2 = null;
                        } else {
                            _tmpLesson_id_2 = _cursor_2.getInt(_cursorIndexOfLessonId_2);
                        }
                        _item_2.setLesson_id(_tmpLesson_id_2);
                        Integer _tmp_8;
                        // lesson_seen is read into _tmp_8 only when not NULL, so the null case
                        // never calls getInt.
                        if (_cursor_2.isNull(_cursorIndexOfLessonSeen_2)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor_2.getInt(_cursorIndexOfLessonSeen_2);
                        }
                        Boolean _tmpLesson_seen_2;
                        // The Boolean mapping: null stays null, and a non-zero value such as 5
                        // becomes true.
                        if (_tmp_8 == null) {
                            _tmpLesson_seen_2 = null;
                        } else {
                            _tmpLesson_seen_2 = (_tmp_8 != 0);
                        }
                        _item_2.setLesson_seen(_tmpLesson_seen_2);
                        String _tmpLesson_name_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonName_2)) {
                            _tmpLesson_name_2 = null;
                        } else {
                            _tmpLesson_name_2 = _cursor_2.getString(_cursorIndexOfLessonName_2);
                        }
                        _item_2.setLesson_name(_tmpLesson_name_2);
                        Integer _tmpLesson_order_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonOrder_2)) {
                            _tmpLesson_order_2 = null;
                        } else {
                            _tmpLesson_order_2 = _cursor_2.getInt(_cursorIndexOfLessonOrder_2);
                        }
                        _item_2.setLesson_order(_tmpLesson_order_2);
                        String _tmpLesson_short_desc_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonShortDesc_2)) {
                            _tmpLesson_short_desc_2 = null;
                        } else {
                            _tmpLesson_short_desc_2 = _cursor_2.getString(_cursorIndexOfLessonShortDesc_2);
                        }
                        _item_2.setLesson_short_desc(_tmpLesson_short_desc_2);
                        String _tmpLesson_thumb_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonThumb_2)) {
                            _tmpLesson_thumb_2 = null;
                        } else {
                            _tmpLesson_thumb_2 = _cursor_2.getString(_cursorIndexOfLessonThumb_2);
                        }
                        _item_2.setLesson_thumb(_tmpLesson_thumb_2);
                        String _tmpLesson_type_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonType_2)) {
                            _tmpLesson_type_2 = null;
                        } else {
                            _tmpLesson_type_2 = _cursor_2.getString(_cursorIndexOfLessonType_2);
                        }
                        _item_2.setLesson_type(_tmpLesson_type_2);
                        String _tmpLesson_video_id_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonVideoId_2)) {
                            _tmpLesson_video_id_2 = null;
                        } else {
                            _tmpLesson_video_id_2 = _cursor_2.getString(_cursorIndexOfLessonVideoId_2);
                        }
                        _item_2.setLesson_video_id(_tmpLesson_video_id_2);
                        String _tmpLesson_video_host_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonVideoHost_2)) {
                            _tmpLesson_video_host_2 = null;
                        } else {
                            _tmpLesson_video_host_2 = _cursor_2.getString(_cursorIndexOfLessonVideoHost_2);
                        }
                        _item_2.setLesson_video_host(_tmpLesson_video_host_2);
                        Integer _tmpLesson_next_lesson_id_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonNextLessonId_2)) {
                            _tmpLesson_next_lesson_id_2 = null;
                        } else {
                            _tmpLesson_next_lesson_id_2 = _cursor_2.getInt(_cursorIndexOfLessonNextLessonId_2);
                        }
                        _item_2.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_2);
                        Integer _tmp_9;
                        // lesson_watermark goes through the same two steps, using _tmp_9 as its
                        // temporary.
                        if (_cursor_2.isNull(_cursorIndexOfLessonWatermark_2)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor_2.getInt(_cursorIndexOfLessonWatermark_2);
                        }
                        Boolean _tmpLesson_watermark_2;
                        if (_tmp_9 == null) {
                            _tmpLesson_watermark_2 = null;
                        } else {
                            _tmpLesson_watermark_2 = (_tmp_9 != 0);
                        }
                        _item_2.setLesson_watermark(_tmpLesson_watermark_2);
                        Integer _tmpLesson_percent_seen_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonPercentSeen_2)) {
                            _tmpLesson_percent_seen_2 = null;
                        } else {
                            _tmpLesson_percent_seen_2 = _cursor_2.getInt(_cursorIndexOfLessonPercentSeen_2);
                        }
                        _item_2.setLesson_percent_seen(_tmpLesson_percent_seen_2);
                        Integer _tmpLesson_last_time_seconds_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonLastTimeSeconds_2)) {
                            _tmpLesson_last_time_seconds_2 = null;
                        } else {
                            _tmpLesson_last_time_seconds_2 = _cursor_2.getInt(_cursorIndexOfLessonLastTimeSeconds_2);
                        }
                        _item_2.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_2);
                        Integer _tmpLesson_max_time_seconds_2;
                        if (_cursor_2.isNull(_cursorIndexOfLessonMaxTimeSeconds_2)) {
                            _tmpLesson_max_time_seconds_2 = null;
                        } else {
                            _tmpLesson_max_time_seconds_2 = _cursor_2.getInt(_cursorIndexOfLessonMaxTimeSeconds_2);
                        }
                        _item_2.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_2);
                        Integer _tmp_10;
                        // lesson_favorite uses _tmp_10; a stored 0 gives false, and NULL gives
                        // null rather than false.
                        if (_cursor_2.isNull(_cursorIndexOfLessonFavorite_2)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor_2.getInt(_cursorIndexOfLessonFavorite_2);
                        }
                        Boolean _tmpLesson_favorite_2;
                        if (_tmp_10 == null) {
                            _tmpLesson_favorite_2 = null;
                        } else {
                            _tmpLesson_favorite_2 = (_tmp_10 != 0);
                        }
                        _item_2.setLesson_favorite(_tmpLesson_favorite_2);
                        Integer _tmp_11;
                        if (_cursor_2.isNull(_cursorIndexOfLessonChromecastEnabled_2)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor_2.getInt(_cursorIndexOfLessonChromecastEnabled_2);
                        }
                        Boolean _tmpLesson_chromecast_enabled_2;
                        if (_tmp_11 == null) {
                            _tmpLesson_chromecast_enabled_2 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_2 = (_tmp_11 != 0);
                        }
                        _item_2.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_2);
                        Integer _tmpProduct_id_2;
                        if (_cursor_2.isNull(_cursorIndexOfProductId_2)) {
                            _tmpProduct_id_2 = null;
                        } else {
                            _tmpProduct_id_2 = _cursor_2.getInt(_cursorIndexOfProductId_2);
                        }
                        _item_2.setProduct_id(_tmpProduct_id_2);
                        String _tmpProduct_name_2;
                        if (_cursor_2.isNull(_cursorIndexOfProductName_2)) {
                            _tmpProduct_name_2 = null;
                        } else {
                            _tmpProduct_name_2 = _cursor_2.getString(_cursorIndexOfProductName_2);
                        }
                        _item_2.setProduct_name(_tmpProduct_name_2);
                        String _tmpProduct_thumb_2;
                        if (_cursor_2.isNull(_cursorIndexOfProductThumb_2)) {
                            _tmpProduct_thumb_2 = null;
                        } else {
                            _tmpProduct_thumb_2 = _cursor_2.getString(_cursorIndexOfProductThumb_2);
                        }
                        _item_2.setProduct_thumb(_tmpProduct_thumb_2);
                        String _tmpProduct_image_2;
                        if (_cursor_2.isNull(_cursorIndexOfProductImage_2)) {
                            _tmpProduct_image_2 = null;
                        } else {
                            _tmpProduct_image_2 = _cursor_2.getString(_cursorIndexOfProductImage_2);
                        }
                        _item_2.setProduct_image(_tmpProduct_image_2);
                        Integer _tmpModule_id_2;
                        if (_cursor_2.isNull(_cursorIndexOfModuleId_2)) {
                            _tmpModule_id_2 = null;
                        } else {
                            _tmpModule_id_2 = _cursor_2.getInt(_cursorIndexOfModuleId_2);
                        }
                        _item_2.setModule_id(_tmpModule_id_2);
                        String _tmpModule_name_2;
                        if (_cursor_2.isNull(_cursorIndexOfModuleName_2)) {
                            _tmpModule_name_2 = null;
                        } else {
                            _tmpModule_name_2 = _cursor_2.getString(_cursorIndexOfModuleName_2);
                        }
                        _item_2.setModule_name(_tmpModule_name_2);
                        long _tmpDownload_created_at_2;
                        // download_created_at has no null branch: its local is a primitive long,
                        // so it always holds a number.
                        _tmpDownload_created_at_2 = _cursor_2.getLong(_cursorIndexOfDownloadCreatedAt_2);
                        _item_2.setDownload_created_at(_tmpDownload_created_at_2);
                        int _tmpDownload_progress_2;
                        // The progress value is copied as read; a stored 100 stays 100, and
                        // nothing here checks bounds.
                        _tmpDownload_progress_2 = _cursor_2.getInt(_cursorIndexOfDownloadProgress_2);
                        _item_2.setDownload_progress(_tmpDownload_progress_2);
                        int _tmpDownload_status_2;
                        _tmpDownload_status_2 = _cursor_2.getInt(_cursorIndexOfDownloadStatus_2);
                        _item_2.setDownload_status(_tmpDownload_status_2);
                        Long _tmpDownload_ID_2;
                        // download_ID is boxed, so the item can report that no id is stored, which
                        // the primitive columns above cannot express.
                        if (_cursor_2.isNull(_cursorIndexOfDownloadID_2)) {
                            _tmpDownload_ID_2 = null;
                        } else {
                            _tmpDownload_ID_2 = _cursor_2.getLong(_cursorIndexOfDownloadID_2);
                        }
                        _item_2.setDownload_ID(_tmpDownload_ID_2);
                        String _tmpDownload_path_2;
                        if (_cursor_2.isNull(_cursorIndexOfDownloadPath_2)) {
                            _tmpDownload_path_2 = null;
                        } else {
                            _tmpDownload_path_2 = _cursor_2.getString(_cursorIndexOfDownloadPath_2);
                        }
                        _item_2.setDownload_path(_tmpDownload_path_2);
                        String _tmpPanda_key_2;
                        if (_cursor_2.isNull(_cursorIndexOfPandaKey_2)) {
                            _tmpPanda_key_2 = null;
                        } else {
                            _tmpPanda_key_2 = _cursor_2.getString(_cursorIndexOfPandaKey_2);
                        }
                        _item_2.setPanda_key(_tmpPanda_key_2);
                        // The add happens at the end of the loop body, after every setter has run
                        // for this row.
                        _result_2.add(_item_2);
                    }
                } finally {
                    // The cursor is closed even when getColumnIndexOrThrow or a getter threw.
                    _cursor_2.close();
                    // The query is released in the same finally, so this kind gives its statement
                    // back after one execution.
                    this.query.release();
                }
                // The caller casts this Object to List<DownloadItem>; a cast to
                // List<AttachmentItem> would compile but hold the wrong element type.
                return _result_2;
            // Re-runnable DownloadItem branch: the query is not released here and stays held until
            // the case 3 arm of finalize() runs.
            case 3:
                // Because the query is not released in this branch, call() may run again and
                // reopen a cursor on the same bound statement.
                Cursor _cursor_3 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_3;
                try {
                    // Indices are recomputed on every run of call(), so a changed column order
                    // between runs is still handled by name.
                    int _cursorIndexOfLessonDescription_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_description");
                    int _cursorIndexOfLessonDuration_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_duration");
                    int _cursorIndexOfLessonFile_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_file");
                    int _cursorIndexOfLessonId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_id");
                    int _cursorIndexOfLessonSeen_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_seen");
                    int _cursorIndexOfLessonName_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_name");
                    int _cursorIndexOfLessonOrder_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_thumb");
                    int _cursorIndexOfLessonType_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_type");
                    int _cursorIndexOfLessonVideoId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "product_id");
                    int _cursorIndexOfProductName_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "product_name");
                    int _cursorIndexOfProductThumb_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "product_thumb");
                    int _cursorIndexOfProductImage_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "product_image");
                    // module_id is read as a nullable Integer, with its index held in
                    // _cursorIndexOfModuleId_3.
                    int _cursorIndexOfModuleId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "module_id");
                    int _cursorIndexOfModuleName_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "download_created_at");
                    int _cursorIndexOfDownloadProgress_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "download_progress");
                    int _cursorIndexOfDownloadStatus_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "download_status");
                    int _cursorIndexOfDownloadID_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "download_ID");
                    int _cursorIndexOfDownloadPath_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "download_path");
                    int _cursorIndexOfPandaKey_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "panda_key");
                    // The list is sized from getCount() for this run only; each call() builds a
                    // new list.
                    _result_3 = new ArrayList<>(_cursor_3.getCount());
                    // Rows are read from the cursor's start each time call() runs, since every run
                    // opens a new cursor.
                    while (_cursor_3.moveToNext()) {
                        DownloadItem _item_3;
                        // New items per run: earlier results are never updated in place.
                        _item_3 = new DownloadItem();
                        String _tmpLesson_description_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonDescription_3)) {
                            _tmpLesson_description_3 = null;
                        } else {
                            _tmpLesson_description_3 = _cursor_3.getString(_cursorIndexOfLessonDescription_3);
                        }
                        _item_3.setLesson_description(_tmpLesson_description_3);
                        Integer _tmpLesson_duration_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonDuration_3)) {
                            _tmpLesson_duration_3 = null;
                        } else {
                            _tmpLesson_duration_3 = _cursor_3.getInt(_cursorIndexOfLessonDuration_3);
                        }
                        _item_3.setLesson_duration(_tmpLesson_duration_3);
                        String _tmpLesson_file_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonFile_3)) {
                            _tmpLesson_file_3 = null;
                        } else {
                            _tmpLesson_file_3 = _cursor_3.getString(_cursorIndexOfLessonFile_3);
                        }
                        _item_3.setLesson_file(_tmpLesson_file_3);
                        Integer _tmpLesson_id_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonId_3)) {
                            _tmpLesson_id_3 = null;
                        } else {
                            _tmpLesson_id_3 = _cursor_3.getInt(_cursorIndexOfLessonId_3);
                        }
                        _item_3.setLesson_id(_tmpLesson_id_3);
                        Integer _tmp_12;
                        // lesson_seen is read into _tmp_12 only when the cell is not NULL.
                        if (_cursor_3.isNull(_cursorIndexOfLessonSeen_3)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor_3.getInt(_cursorIndexOfLessonSeen_3);
                        }
                        Boolean _tmpLesson_seen_3;
                        // NULL stays null; otherwise any non-zero value, such as 1 or -1, gives
                        // true.
                        if (_tmp_12 == null) {
                            _tmpLesson_seen_3 = null;
                        } else {
                            _tmpLesson_seen_3 = (_tmp_12 != 0);
                        }
                        _item_3.setLesson_seen(_tmpLesson_seen_3);
                        String _tmpLesson_name_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonName_3)) {
                            _tmpLesson_name_3 = null;
                        } else {
                            _tmpLesson_name_3 = _cursor_3.getString(_cursorIndexOfLessonName_3);
                        }
                        _item_3.setLesson_name(_tmpLesson_name_3);
                        Integer _tmpLesson_order_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonOrder_3)) {
                            _tmpLesson_order_3 = null;
                        } else {
                            _tmpLesson_order_3 = _cursor_3.getInt(_cursorIndexOfLessonOrder_3);
                        }
                        _item_3.setLesson_order(_tmpLesson_order_3);
                        String _tmpLesson_short_desc_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonShortDesc_3)) {
                            _tmpLesson_short_desc_3 = null;
                        } else {
                            _tmpLesson_short_desc_3 = _cursor_3.getString(_cursorIndexOfLessonShortDesc_3);
                        }
                        _item_3.setLesson_short_desc(_tmpLesson_short_desc_3);
                        String _tmpLesson_thumb_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonThumb_3)) {
                            _tmpLesson_thumb_3 = null;
                        } else {
                            _tmpLesson_thumb_3 = _cursor_3.getString(_cursorIndexOfLessonThumb_3);
                        }
                        _item_3.setLesson_thumb(_tmpLesson_thumb_3);
                        String _tmpLesson_type_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonType_3)) {
                            _tmpLesson_type_3 = null;
                        } else {
                            _tmpLesson_type_3 = _cursor_3.getString(_cursorIndexOfLessonType_3);
                        }
                        _item_3.setLesson_type(_tmpLesson_type_3);
                        String _tmpLesson_video_id_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonVideoId_3)) {
                            _tmpLesson_video_id_3 = null;
                        } else {
                            _tmpLesson_video_id_3 = _cursor_3.getString(_cursorIndexOfLessonVideoId_3);
                        }
                        _item_3.setLesson_video_id(_tmpLesson_video_id_3);
                        String _tmpLesson_video_host_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonVideoHost_3)) {
                            _tmpLesson_video_host_3 = null;
                        } else {
                            _tmpLesson_video_host_3 = _cursor_3.getString(_cursorIndexOfLessonVideoHost_3);
                        }
                        _item_3.setLesson_video_host(_tmpLesson_video_host_3);
                        Integer _tmpLesson_next_lesson_id_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonNextLessonId_3)) {
                            _tmpLesson_next_lesson_id_3 = null;
                        } else {
                            _tmpLesson_next_lesson_id_3 = _cursor_3.getInt(_cursorIndexOfLessonNextLessonId_3);
                        }
                        _item_3.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_3);
                        Integer _tmp_13;
                        // lesson_watermark uses _tmp_13 and the same NULL-aware read.
                        if (_cursor_3.isNull(_cursorIndexOfLessonWatermark_3)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor_3.getInt(_cursorIndexOfLessonWatermark_3);
                        }
                        Boolean _tmpLesson_watermark_3;
                        if (_tmp_13 == null) {
                            _tmpLesson_watermark_3 = null;
                        } else {
                            _tmpLesson_watermark_3 = (_tmp_13 != 0);
                        }
                        _item_3.setLesson_watermark(_tmpLesson_watermark_3);
                        Integer _tmpLesson_percent_seen_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonPercentSeen_3)) {
                            _tmpLesson_percent_seen_3 = null;
                        } else {
                            _tmpLesson_percent_seen_3 = _cursor_3.getInt(_cursorIndexOfLessonPercentSeen_3);
                        }
                        _item_3.setLesson_percent_seen(_tmpLesson_percent_seen_3);
                        Integer _tmpLesson_last_time_seconds_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonLastTimeSeconds_3)) {
                            _tmpLesson_last_time_seconds_3 = null;
                        } else {
                            _tmpLesson_last_time_seconds_3 = _cursor_3.getInt(_cursorIndexOfLessonLastTimeSeconds_3);
                        }
                        _item_3.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_3);
                        Integer _tmpLesson_max_time_seconds_3;
                        if (_cursor_3.isNull(_cursorIndexOfLessonMaxTimeSeconds_3)) {
                            _tmpLesson_max_time_seconds_3 = null;
                        } else {
                            _tmpLesson_max_time_seconds_3 = _cursor_3.getInt(_cursorIndexOfLessonMaxTimeSeconds_3);
                        }
                        _item_3.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_3);
                        Integer _tmp_14;
                        // lesson_favorite uses _tmp_14; 0 gives false, and NULL is kept as null.
                        if (_cursor_3.isNull(_cursorIndexOfLessonFavorite_3)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor_3.getInt(_cursorIndexOfLessonFavorite_3);
                        }
                        Boolean _tmpLesson_favorite_3;
                        if (_tmp_14 == null) {
                            _tmpLesson_favorite_3 = null;
                        } else {
                            _tmpLesson_favorite_3 = (_tmp_14 != 0);
                        }
                        _item_3.setLesson_favorite(_tmpLesson_favorite_3);
                        Integer _tmp_15;
                        // lesson_chromecast_enabled uses _tmp_15, the last Boolean of this row.
                        if (_cursor_3.isNull(_cursorIndexOfLessonChromecastEnabled_3)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor_3.getInt(_cursorIndexOfLessonChromecastEnabled_3);
                        }
                        Boolean _tmpLesson_chromecast_enabled_3;
                        if (_tmp_15 == null) {
                            _tmpLesson_chromecast_enabled_3 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_3 = (_tmp_15 != 0);
                        }
                        _item_3.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_3);
                        Integer _tmpProduct_id_3;
                        if (_cursor_3.isNull(_cursorIndexOfProductId_3)) {
                            _tmpProduct_id_3 = null;
                        } else {
                            _tmpProduct_id_3 = _cursor_3.getInt(_cursorIndexOfProductId_3);
                        }
                        _item_3.setProduct_id(_tmpProduct_id_3);
                        String _tmpProduct_name_3;
                        if (_cursor_3.isNull(_cursorIndexOfProductName_3)) {
                            _tmpProduct_name_3 = null;
                        } else {
                            _tmpProduct_name_3 = _cursor_3.getString(_cursorIndexOfProductName_3);
                        }
                        _item_3.setProduct_name(_tmpProduct_name_3);
                        String _tmpProduct_thumb_3;
                        if (_cursor_3.isNull(_cursorIndexOfProductThumb_3)) {
                            _tmpProduct_thumb_3 = null;
                        } else {
                            _tmpProduct_thumb_3 = _cursor_3.getString(_cursorIndexOfProductThumb_3);
                        }
                        _item_3.setProduct_thumb(_tmpProduct_thumb_3);
                        String _tmpProduct_image_3;
                        if (_cursor_3.isNull(_cursorIndexOfProductImage_3)) {
                            _tmpProduct_image_3 = null;
                        } else {
                            _tmpProduct_image_3 = _cursor_3.getString(_cursorIndexOfProductImage_3);
                        }
                        _item_3.setProduct_image(_tmpProduct_image_3);
                        Integer _tmpModule_id_3;
                        if (_cursor_3.isNull(_cursorIndexOfModuleId_3)) {
                            _tmpModule_id_3 = null;
                        } else {
                            _tmpModule_id_3 = _cursor_3.getInt(_cursorIndexOfModuleId_3);
                        }
                        _item_3.setModule_id(_tmpModule_id_3);
                        String _tmpModule_name_3;
                        if (_cursor_3.isNull(_cursorIndexOfModuleName_3)) {
                            _tmpModule_name_3 = null;
                        } else {
                            _tmpModule_name_3 = _cursor_3.getString(_cursorIndexOfModuleName_3);
                        }
                        _item_3.setModule_name(_tmpModule_name_3);
                        long _tmpDownload_created_at_3;
                        // A primitive long: a NULL created_at cell is not turned into null on the
                        // item.
                        _tmpDownload_created_at_3 = _cursor_3.getLong(_cursorIndexOfDownloadCreatedAt_3);
                        _item_3.setDownload_created_at(_tmpDownload_created_at_3);
                        int _tmpDownload_progress_3;
                        // Progress is a primitive int, so it is always set on the item.
                        _tmpDownload_progress_3 = _cursor_3.getInt(_cursorIndexOfDownloadProgress_3);
                        _item_3.setDownload_progress(_tmpDownload_progress_3);
                        int _tmpDownload_status_3;
                        // Status is a primitive int and is copied as stored.
                        _tmpDownload_status_3 = _cursor_3.getInt(_cursorIndexOfDownloadStatus_3);
                        _item_3.setDownload_status(_tmpDownload_status_3);
                        Long _tmpDownload_ID_3;
                        // download_ID can be null, unlike created_at, progress and status.
                        if (_cursor_3.isNull(_cursorIndexOfDownloadID_3)) {
                            _tmpDownload_ID_3 = null;
                        } else {
                            _tmpDownload_ID_3 = _cursor_3.getLong(_cursorIndexOfDownloadID_3);
                        }
                        _item_3.setDownload_ID(_tmpDownload_ID_3);
                        String _tmpDownload_path_3;
                        if (_cursor_3.isNull(_cursorIndexOfDownloadPath_3)) {
                            _tmpDownload_path_3 = null;
                        } else {
                            _tmpDownload_path_3 = _cursor_3.getString(_cursorIndexOfDownloadPath_3);
                        }
                        _item_3.setDownload_path(_tmpDownload_path_3);
                        String _tmpPanda_key_3;
                        if (_cursor_3.isNull(_cursorIndexOfPandaKey_3)) {
                            _tmpPanda_key_3 = null;
                        } else {
                            _tmpPanda_key_3 = _cursor_3.getString(_cursorIndexOfPandaKey_3);
                        }
                        _item_3.setPanda_key(_tmpPanda_key_3);
                        // The item is appended once all its fields are set.
                        _result_3.add(_item_3);
                    }
                } finally {
                    // Only the cursor is closed; the statement stays held for later runs and for
                    // finalize().
                    _cursor_3.close();
                }
                // Returns this run's list; the next call() produces a new one.
                return _result_3;
            // Also re-runnable: the query is kept after call() and released only from the case 4
            // arm of finalize().
            case 4:
                // The cursor is opened without copying and is closed in finally; the query itself
                // is left alone.
                Cursor _cursor_4 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_4;
                try {
                    // Missing columns throw here before any item is built, so a partly filled list
                    // never escapes.
                    int _cursorIndexOfLessonDescription_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_description");
                    int _cursorIndexOfLessonDuration_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_duration");
                    int _cursorIndexOfLessonFile_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_file");
                    int _cursorIndexOfLessonId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_id");
                    int _cursorIndexOfLessonSeen_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_seen");
                    int _cursorIndexOfLessonName_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_name");
                    int _cursorIndexOfLessonOrder_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_thumb");
                    int _cursorIndexOfLessonType_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_type");
                    int _cursorIndexOfLessonVideoId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "product_id");
                    int _cursorIndexOfProductName_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "product_name");
                    int _cursorIndexOfProductThumb_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "product_thumb");
                    int _cursorIndexOfProductImage_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "product_image");
                    int _cursorIndexOfModuleId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "module_id");
                    int _cursorIndexOfModuleName_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "download_created_at");
                    int _cursorIndexOfDownloadProgress_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "download_progress");
                    int _cursorIndexOfDownloadStatus_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "download_status");
                    // The download_ID index is resolved by its mixed-case name download_ID; the
                    // lookup must use the name exactly as the SQL returns it.
                    int _cursorIndexOfDownloadID_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "download_ID");
                    int _cursorIndexOfDownloadPath_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "download_path");
                    int _cursorIndexOfPandaKey_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "panda_key");
                    // Capacity is set from the row count; zero rows give an empty list.
                    _result_4 = new ArrayList<>(_cursor_4.getCount());
                    // The loop stops when moveToNext() returns false after the last row.
                    while (_cursor_4.moveToNext()) {
                        DownloadItem _item_4;
                        // One DownloadItem per row, filled only through setters.
                        _item_4 = new DownloadItem();
                        String _tmpLesson_description_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonDescription_4)) {
                            _tmpLesson_description_4 = null;
                        } else {
                            _tmpLesson_description_4 = _cursor_4.getString(_cursorIndexOfLessonDescription_4);
                        }
                        _item_4.setLesson_description(_tmpLesson_description_4);
                        Integer _tmpLesson_duration_4;
                        // A NULL lesson_duration gives a null Integer; a stored 3600 gives 3600.
                        if (_cursor_4.isNull(_cursorIndexOfLessonDuration_4)) {
                            _tmpLesson_duration_4 = null;
                        } else {
                            _tmpLesson_duration_4 = _cursor_4.getInt(_cursorIndexOfLessonDuration_4);
                        }
                        _item_4.setLesson_duration(_tmpLesson_duration_4);
                        String _tmpLesson_file_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonFile_4)) {
                            _tmpLesson_file_4 = null;
                        } else {
                            _tmpLesson_file_4 = _cursor_4.getString(_cursorIndexOfLessonFile_4);
                        }
                        _item_4.setLesson_file(_tmpLesson_file_4);
                        Integer _tmpLesson_id_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonId_4)) {
                            _tmpLesson_id_4 = null;
                        } else {
                            _tmpLesson_id_4 = _cursor_4.getInt(_cursorIndexOfLessonId_4);
                        }
                        _item_4.setLesson_id(_tmpLesson_id_4);
                        Integer _tmp_16;
                        // lesson_seen is read into _tmp_16 only when not NULL.
                        if (_cursor_4.isNull(_cursorIndexOfLessonSeen_4)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor_4.getInt(_cursorIndexOfLessonSeen_4);
                        }
                        Boolean _tmpLesson_seen_4;
                        // Null stays null, and non-zero gives true, for example 1 gives true.
                        if (_tmp_16 == null) {
                            _tmpLesson_seen_4 = null;
                        } else {
                            _tmpLesson_seen_4 = (_tmp_16 != 0);
                        }
                        _item_4.setLesson_seen(_tmpLesson_seen_4);
                        String _tmpLesson_name_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonName_4)) {
                            _tmpLesson_name_4 = null;
                        } else {
                            _tmpLesson_name_4 = _cursor_4.getString(_cursorIndexOfLessonName_4);
                        }
                        _item_4.setLesson_name(_tmpLesson_name_4);
                        Integer _tmpLesson_order_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonOrder_4)) {
                            _tmpLesson_order_4 = null;
                        } else {
                            _tmpLesson_order_4 = _cursor_4.getInt(_cursorIndexOfLessonOrder_4);
                        }
                        _item_4.setLesson_order(_tmpLesson_order_4);
                        String _tmpLesson_short_desc_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonShortDesc_4)) {
                            _tmpLesson_short_desc_4 = null;
                        } else {
                            _tmpLesson_short_desc_4 = _cursor_4.getString(_cursorIndexOfLessonShortDesc_4);
                        }
                        _item_4.setLesson_short_desc(_tmpLesson_short_desc_4);
                        String _tmpLesson_thumb_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonThumb_4)) {
                            _tmpLesson_thumb_4 = null;
                        } else {
                            _tmpLesson_thumb_4 = _cursor_4.getString(_cursorIndexOfLessonThumb_4);
                        }
                        _item_4.setLesson_thumb(_tmpLesson_thumb_4);
                        String _tmpLesson_type_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonType_4)) {
                            _tmpLesson_type_4 = null;
                        } else {
                            _tmpLesson_type_4 = _cursor_4.getString(_cursorIndexOfLessonType_4);
                        }
                        _item_4.setLesson_type(_tmpLesson_type_4);
                        String _tmpLesson_video_id_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonVideoId_4)) {
                            _tmpLesson_video_id_4 = null;
                        } else {
                            _tmpLesson_video_id_4 = _cursor_4.getString(_cursorIndexOfLessonVideoId_4);
                        }
                        _item_4.setLesson_video_id(_tmpLesson_video_id_4);
                        String _tmpLesson_video_host_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonVideoHost_4)) {
                            _tmpLesson_video_host_4 = null;
                        } else {
                            _tmpLesson_video_host_4 = _cursor_4.getString(_cursorIndexOfLessonVideoHost_4);
                        }
                        _item_4.setLesson_video_host(_tmpLesson_video_host_4);
                        Integer _tmpLesson_next_lesson_id_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonNextLessonId_4)) {
                            _tmpLesson_next_lesson_id_4 = null;
                        } else {
                            _tmpLesson_next_lesson_id_4 = _cursor_4.getInt(_cursorIndexOfLessonNextLessonId_4);
                        }
                        _item_4.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_4);
                        Integer _tmp_17;
                        // lesson_watermark uses _tmp_17 for the same NULL-aware read.
                        if (_cursor_4.isNull(_cursorIndexOfLessonWatermark_4)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor_4.getInt(_cursorIndexOfLessonWatermark_4);
                        }
                        Boolean _tmpLesson_watermark_4;
                        if (_tmp_17 == null) {
                            _tmpLesson_watermark_4 = null;
                        } else {
                            _tmpLesson_watermark_4 = (_tmp_17 != 0);
                        }
                        _item_4.setLesson_watermark(_tmpLesson_watermark_4);
                        Integer _tmpLesson_percent_seen_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonPercentSeen_4)) {
                            _tmpLesson_percent_seen_4 = null;
                        } else {
                            _tmpLesson_percent_seen_4 = _cursor_4.getInt(_cursorIndexOfLessonPercentSeen_4);
                        }
                        _item_4.setLesson_percent_seen(_tmpLesson_percent_seen_4);
                        Integer _tmpLesson_last_time_seconds_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonLastTimeSeconds_4)) {
                            _tmpLesson_last_time_seconds_4 = null;
                        } else {
                            _tmpLesson_last_time_seconds_4 = _cursor_4.getInt(_cursorIndexOfLessonLastTimeSeconds_4);
                        }
                        _item_4.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_4);
                        Integer _tmpLesson_max_time_seconds_4;
                        if (_cursor_4.isNull(_cursorIndexOfLessonMaxTimeSeconds_4)) {
                            _tmpLesson_max_time_seconds_4 = null;
                        } else {
                            _tmpLesson_max_time_seconds_4 = _cursor_4.getInt(_cursorIndexOfLessonMaxTimeSeconds_4);
                        }
                        _item_4.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_4);
                        Integer _tmp_18;
                        // lesson_favorite uses _tmp_18; a stored 0 gives false.
                        if (_cursor_4.isNull(_cursorIndexOfLessonFavorite_4)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor_4.getInt(_cursorIndexOfLessonFavorite_4);
                        }
                        Boolean _tmpLesson_favorite_4;
                        if (_tmp_18 == null) {
                            _tmpLesson_favorite_4 = null;
                        } else {
                            _tmpLesson_favorite_4 = (_tmp_18 != 0);
                        }
                        _item_4.setLesson_favorite(_tmpLesson_favorite_4);
                        Integer _tmp_19;
                        if (_cursor_4.isNull(_cursorIndexOfLessonChromecastEnabled_4)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor_4.getInt(_cursorIndexOfLessonChromecastEnabled_4);
                        }
                        Boolean _tmpLesson_chromecast_enabled_4;
                        if (_tmp_19 == null) {
                            _tmpLesson_chromecast_enabled_4 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_4 = (_tmp_19 != 0);
                        }
                        _item_4.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_4);
                        Integer _tmpProduct_id_4;
                        if (_cursor_4.isNull(_cursorIndexOfProductId_4)) {
                            _tmpProduct_id_4 = null;
                        } else {
                            _tmpProduct_id_4 = _cursor_4.getInt(_cursorIndexOfProductId_4);
                        }
                        _item_4.setProduct_id(_tmpProduct_id_4);
                        String _tmpProduct_name_4;
                        if (_cursor_4.isNull(_cursorIndexOfProductName_4)) {
                            _tmpProduct_name_4 = null;
                        } else {
                            _tmpProduct_name_4 = _cursor_4.getString(_cursorIndexOfProductName_4);
                        }
                        _item_4.setProduct_name(_tmpProduct_name_4);
                        String _tmpProduct_thumb_4;
                        if (_cursor_4.isNull(_cursorIndexOfProductThumb_4)) {
                            _tmpProduct_thumb_4 = null;
                        } else {
                            _tmpProduct_thumb_4 = _cursor_4.getString(_cursorIndexOfProductThumb_4);
                        }
                        _item_4.setProduct_thumb(_tmpProduct_thumb_4);
                        String _tmpProduct_image_4;
                        if (_cursor_4.isNull(_cursorIndexOfProductImage_4)) {
                            _tmpProduct_image_4 = null;
                        } else {
                            _tmpProduct_image_4 = _cursor_4.getString(_cursorIndexOfProductImage_4);
                        }
                        _item_4.setProduct_image(_tmpProduct_image_4);
                        Integer _tmpModule_id_4;
                        if (_cursor_4.isNull(_cursorIndexOfModuleId_4)) {
                            _tmpModule_id_4 = null;
                        } else {
                            _tmpModule_id_4 = _cursor_4.getInt(_cursorIndexOfModuleId_4);
                        }
                        _item_4.setModule_id(_tmpModule_id_4);
                        String _tmpModule_name_4;
                        if (_cursor_4.isNull(_cursorIndexOfModuleName_4)) {
                            _tmpModule_name_4 = null;
                        } else {
                            _tmpModule_name_4 = _cursor_4.getString(_cursorIndexOfModuleName_4);
                        }
                        _item_4.setModule_name(_tmpModule_name_4);
                        long _tmpDownload_created_at_4;
                        // created_at is a primitive long, so it is always set on the item.
                        _tmpDownload_created_at_4 = _cursor_4.getLong(_cursorIndexOfDownloadCreatedAt_4);
                        _item_4.setDownload_created_at(_tmpDownload_created_at_4);
                        int _tmpDownload_progress_4;
                        // Progress is copied as a plain int.
                        _tmpDownload_progress_4 = _cursor_4.getInt(_cursorIndexOfDownloadProgress_4);
                        _item_4.setDownload_progress(_tmpDownload_progress_4);
                        int _tmpDownload_status_4;
                        _tmpDownload_status_4 = _cursor_4.getInt(_cursorIndexOfDownloadStatus_4);
                        _item_4.setDownload_status(_tmpDownload_status_4);
                        Long _tmpDownload_ID_4;
                        // A NULL download_ID stays null; a stored value is read as a 64-bit long.
                        if (_cursor_4.isNull(_cursorIndexOfDownloadID_4)) {
                            _tmpDownload_ID_4 = null;
                        } else {
                            _tmpDownload_ID_4 = _cursor_4.getLong(_cursorIndexOfDownloadID_4);
                        }
                        _item_4.setDownload_ID(_tmpDownload_ID_4);
                        String _tmpDownload_path_4;
                        if (_cursor_4.isNull(_cursorIndexOfDownloadPath_4)) {
                            _tmpDownload_path_4 = null;
                        } else {
                            _tmpDownload_path_4 = _cursor_4.getString(_cursorIndexOfDownloadPath_4);
                        }
                        _item_4.setDownload_path(_tmpDownload_path_4);
                        String _tmpPanda_key_4;
                        if (_cursor_4.isNull(_cursorIndexOfPandaKey_4)) {
                            _tmpPanda_key_4 = null;
                        } else {
                            _tmpPanda_key_4 = _cursor_4.getString(_cursorIndexOfPandaKey_4);
                        }
                        _item_4.setPanda_key(_tmpPanda_key_4);
                        // The row is added only after all its fields are set.
                        _result_4.add(_item_4);
                    }
                } finally {
                    // Only the cursor is closed; finalize() releases the query.
                    _cursor_4.close();
                }
                // Returns List<DownloadItem> as Object.
                return _result_4;
            // A one-shot branch written without temporaries: each nullable value goes straight
            // into its setter, with the same result as the other DownloadItem branches. The query
            // is released in finally.
            case 5:
                // The same DBUtil.query call as the other branches: no cursor copy and no
                // cancellation signal.
                Cursor _cursor_5 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_5;
                try {
                    // Index lookups use the same 31 names; a missing one throws and leaves the
                    // list unbuilt.
                    int _cursorIndexOfLessonDescription_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_description");
                    int _cursorIndexOfLessonDuration_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_duration");
                    int _cursorIndexOfLessonFile_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_file");
                    int _cursorIndexOfLessonId_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_id");
                    int _cursorIndexOfLessonSeen_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_seen");
                    int _cursorIndexOfLessonName_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_name");
                    int _cursorIndexOfLessonOrder_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_thumb");
                    int _cursorIndexOfLessonType_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_type");
                    int _cursorIndexOfLessonVideoId_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "product_id");
                    int _cursorIndexOfProductName_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "product_name");
                    int _cursorIndexOfProductThumb_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "product_thumb");
                    int _cursorIndexOfProductImage_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "product_image");
                    int _cursorIndexOfModuleId_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "module_id");
                    int _cursorIndexOfModuleName_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "download_created_at");
                    int _cursorIndexOfDownloadProgress_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "download_progress");
                    int _cursorIndexOfDownloadStatus_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "download_status");
                    int _cursorIndexOfDownloadID_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "download_ID");
                    int _cursorIndexOfDownloadPath_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "download_path");
                    int _cursorIndexOfPandaKey_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "panda_key");
                    // The list is sized from getCount(); zero rows give an empty list.
                    _result_5 = new ArrayList<>(_cursor_5.getCount());
                    // Rows are read once each, in cursor order.
                    while (_cursor_5.moveToNext()) {
                        // The item is created and filled in place; no locals hold its field
                        // values.
                        DownloadItem _item_5 = new DownloadItem();
                        
                        // Nullable columns are set to null when the cursor holds NULL
                        if (!_cursor_5.isNull(_cursorIndexOfLessonDescription_5)) {
                            _item_5.setLesson_description(_cursor_5.getString(_cursorIndexOfLessonDescription_5));
                        } else {
                            _item_5.setLesson_description(null);
                        }
    
                        // The integer read is passed to a setter that can also take null, so the
                        // non-null branch boxes the int value.
                        if (!_cursor_5.isNull(_cursorIndexOfLessonDuration_5)) {
                            _item_5.setLesson_duration(_cursor_5.getInt(_cursorIndexOfLessonDuration_5));
                        } else {
                            _item_5.setLesson_duration(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonFile_5)) {
                            _item_5.setLesson_file(_cursor_5.getString(_cursorIndexOfLessonFile_5));
                        } else {
                            _item_5.setLesson_file(null);
                        }
    
                        // A NULL lesson_id gives null; a stored 12 gives 12.
                        if (!_cursor_5.isNull(_cursorIndexOfLessonId_5)) {
                            _item_5.setLesson_id(_cursor_5.getInt(_cursorIndexOfLessonId_5));
                        } else {
                            _item_5.setLesson_id(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonSeen_5)) {
                            // The comparison != 0 turns the stored integer into a Boolean in one
                            // step: 1 gives true and 0 gives false. NULL goes to the else branch
                            // and gives null.
                            _item_5.setLesson_seen(_cursor_5.getInt(_cursorIndexOfLessonSeen_5) != 0);
                        } else {
                            _item_5.setLesson_seen(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonName_5)) {
                            _item_5.setLesson_name(_cursor_5.getString(_cursorIndexOfLessonName_5));
                        } else {
                            _item_5.setLesson_name(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonOrder_5)) {
                            _item_5.setLesson_order(_cursor_5.getInt(_cursorIndexOfLessonOrder_5));
                        } else {
                            _item_5.setLesson_order(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonShortDesc_5)) {
                            _item_5.setLesson_short_desc(_cursor_5.getString(_cursorIndexOfLessonShortDesc_5));
                        } else {
                            _item_5.setLesson_short_desc(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonThumb_5)) {
                            _item_5.setLesson_thumb(_cursor_5.getString(_cursorIndexOfLessonThumb_5));
                        } else {
                            _item_5.setLesson_thumb(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonType_5)) {
                            _item_5.setLesson_type(_cursor_5.getString(_cursorIndexOfLessonType_5));
                        } else {
                            _item_5.setLesson_type(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonVideoId_5)) {
                            _item_5.setLesson_video_id(_cursor_5.getString(_cursorIndexOfLessonVideoId_5));
                        } else {
                            _item_5.setLesson_video_id(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonVideoHost_5)) {
                            _item_5.setLesson_video_host(_cursor_5.getString(_cursorIndexOfLessonVideoHost_5));
                        } else {
                            _item_5.setLesson_video_host(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonNextLessonId_5)) {
                            _item_5.setLesson_next_lesson_id(_cursor_5.getInt(_cursorIndexOfLessonNextLessonId_5));
                        } else {
                            _item_5.setLesson_next_lesson_id(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonWatermark_5)) {
                            // The watermark flag is converted the same way as lesson_seen,
                            // directly from getInt.
                            _item_5.setLesson_watermark(_cursor_5.getInt(_cursorIndexOfLessonWatermark_5) != 0);
                        } else {
                            _item_5.setLesson_watermark(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonPercentSeen_5)) {
                            _item_5.setLesson_percent_seen(_cursor_5.getInt(_cursorIndexOfLessonPercentSeen_5));
                        } else {
                            _item_5.setLesson_percent_seen(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonLastTimeSeconds_5)) {
                            _item_5.setLesson_last_time_seconds(_cursor_5.getInt(_cursorIndexOfLessonLastTimeSeconds_5));
                        } else {
                            _item_5.setLesson_last_time_seconds(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonMaxTimeSeconds_5)) {
                            _item_5.setLesson_max_time_seconds(_cursor_5.getInt(_cursorIndexOfLessonMaxTimeSeconds_5));
                        } else {
                            _item_5.setLesson_max_time_seconds(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonFavorite_5)) {
                            // lesson_favorite: a non-zero value gives true, 0 gives false, and
                            // NULL gives null.
                            _item_5.setLesson_favorite(_cursor_5.getInt(_cursorIndexOfLessonFavorite_5) != 0);
                        } else {
                            _item_5.setLesson_favorite(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfLessonChromecastEnabled_5)) {
                            // lesson_chromecast_enabled is converted the same way, the last
                            // Boolean of the row.
                            _item_5.setLesson_chromecast_enabled(_cursor_5.getInt(_cursorIndexOfLessonChromecastEnabled_5) != 0);
                        } else {
                            _item_5.setLesson_chromecast_enabled(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfProductId_5)) {
                            _item_5.setProduct_id(_cursor_5.getInt(_cursorIndexOfProductId_5));
                        } else {
                            _item_5.setProduct_id(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfProductName_5)) {
                            _item_5.setProduct_name(_cursor_5.getString(_cursorIndexOfProductName_5));
                        } else {
                            _item_5.setProduct_name(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfProductThumb_5)) {
                            _item_5.setProduct_thumb(_cursor_5.getString(_cursorIndexOfProductThumb_5));
                        } else {
                            _item_5.setProduct_thumb(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfProductImage_5)) {
                            _item_5.setProduct_image(_cursor_5.getString(_cursorIndexOfProductImage_5));
                        } else {
                            _item_5.setProduct_image(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfModuleId_5)) {
                            _item_5.setModule_id(_cursor_5.getInt(_cursorIndexOfModuleId_5));
                        } else {
                            _item_5.setModule_id(null);
                        }
    
                        if (!_cursor_5.isNull(_cursorIndexOfModuleName_5)) {
                            _item_5.setModule_name(_cursor_5.getString(_cursorIndexOfModuleName_5));
                        } else {
                            _item_5.setModule_name(null);
                        }
    
                        // Columns read without a null check
                        _item_5.setDownload_created_at(_cursor_5.getLong(_cursorIndexOfDownloadCreatedAt_5));
                        // progress is passed straight from getInt, so it is always a number on the
                        // item.
                        _item_5.setDownload_progress(_cursor_5.getInt(_cursorIndexOfDownloadProgress_5));
                        // status is passed straight from getInt, with no mapping applied.
                        _item_5.setDownload_status(_cursor_5.getInt(_cursorIndexOfDownloadStatus_5));
                        
                        // Nullable long column
                        if (!_cursor_5.isNull(_cursorIndexOfDownloadID_5)) {
                            // getLong keeps the full width of the download id.
                            _item_5.setDownload_ID(_cursor_5.getLong(_cursorIndexOfDownloadID_5));
                        } else {
                            _item_5.setDownload_ID(null);
                        }
                        
                        // Other nullable fields
                        if (!_cursor_5.isNull(_cursorIndexOfDownloadPath_5)) {
                            // download_path is copied as stored, with no check on the path.
                            _item_5.setDownload_path(_cursor_5.getString(_cursorIndexOfDownloadPath_5));
                        } else {
                            _item_5.setDownload_path(null);
                        }
                        
                        if (!_cursor_5.isNull(_cursorIndexOfPandaKey_5)) {
                            _item_5.setPanda_key(_cursor_5.getString(_cursorIndexOfPandaKey_5));
                        } else {
                            _item_5.setPanda_key(null);
                        }
                        
                        // The item is appended after its last setter call.
                        _result_5.add(_item_5);
                    }
                } finally {
                    // Closes the cursor whether or not mapping threw.
                    _cursor_5.close();
                    // Releases the query, so this callable must not be run again.
                    this.query.release();
                }
                // Returns the list after both cursor and query are released.
                return _result_5;
            // A one-shot DownloadItem branch with the query released in finally, mapped exactly
            // like case 1.
            case 6:
                // The cursor is used directly (no copy) and closed below.
                Cursor _cursor_6 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_6;
                try {
                    // Indices are looked up once, and a missing column throws before any row is
                    // read.
                    int _cursorIndexOfLessonDescription_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_description");
                    int _cursorIndexOfLessonDuration_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_duration");
                    int _cursorIndexOfLessonFile_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_file");
                    int _cursorIndexOfLessonId_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_id");
                    int _cursorIndexOfLessonSeen_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_seen");
                    int _cursorIndexOfLessonName_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_name");
                    int _cursorIndexOfLessonOrder_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_thumb");
                    int _cursorIndexOfLessonType_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_type");
                    int _cursorIndexOfLessonVideoId_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "product_id");
                    int _cursorIndexOfProductName_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "product_name");
                    int _cursorIndexOfProductThumb_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "product_thumb");
                    int _cursorIndexOfProductImage_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "product_image");
                    int _cursorIndexOfModuleId_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "module_id");
                    int _cursorIndexOfModuleName_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "download_created_at");
                    int _cursorIndexOfDownloadProgress_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "download_progress");
                    int _cursorIndexOfDownloadStatus_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "download_status");
                    int _cursorIndexOfDownloadID_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "download_ID");
                    int _cursorIndexOfDownloadPath_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "download_path");
                    int _cursorIndexOfPandaKey_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "panda_key");
                    // Capacity comes from getCount(), so an empty result gives an empty list.
                    _result_6 = new ArrayList<>(_cursor_6.getCount());
                    // The loop walks rows in cursor order, once each.
                    while (_cursor_6.moveToNext()) {
                        DownloadItem _item_6;
                        // A new DownloadItem is created for every row.
                        _item_6 = new DownloadItem();
                        String _tmpLesson_description_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonDescription_6)) {
                            _tmpLesson_description_6 = null;
                        } else {
                            _tmpLesson_description_6 = _cursor_6.getString(_cursorIndexOfLessonDescription_6);
                        }
                        _item_6.setLesson_description(_tmpLesson_description_6);
                        Integer _tmpLesson_duration_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonDuration_6)) {
                            _tmpLesson_duration_6 = null;
                        } else {
                            _tmpLesson_duration_6 = _cursor_6.getInt(_cursorIndexOfLessonDuration_6);
                        }
                        _item_6.setLesson_duration(_tmpLesson_duration_6);
                        String _tmpLesson_file_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonFile_6)) {
                            _tmpLesson_file_6 = null;
                        } else {
                            _tmpLesson_file_6 = _cursor_6.getString(_cursorIndexOfLessonFile_6);
                        }
                        _item_6.setLesson_file(_tmpLesson_file_6);
                        Integer _tmpLesson_id_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonId_6)) {
                            _tmpLesson_id_6 = null;
                        } else {
                            _tmpLesson_id_6 = _cursor_6.getInt(_cursorIndexOfLessonId_6);
                        }
                        _item_6.setLesson_id(_tmpLesson_id_6);
                        Integer _tmp_20;
                        // lesson_seen goes into _tmp_20 only when the cell is not NULL.
                        if (_cursor_6.isNull(_cursorIndexOfLessonSeen_6)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor_6.getInt(_cursorIndexOfLessonSeen_6);
                        }
                        Boolean _tmpLesson_seen_6;
                        // Null stays null; a non-zero value such as 1 gives true.
                        if (_tmp_20 == null) {
                            _tmpLesson_seen_6 = null;
                        } else {
                            _tmpLesson_seen_6 = (_tmp_20 != 0);
                        }
                        _item_6.setLesson_seen(_tmpLesson_seen_6);
                        String _tmpLesson_name_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonName_6)) {
                            _tmpLesson_name_6 = null;
                        } else {
                            _tmpLesson_name_6 = _cursor_6.getString(_cursorIndexOfLessonName_6);
                        }
                        _item_6.setLesson_name(_tmpLesson_name_6);
                        Integer _tmpLesson_order_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonOrder_6)) {
                            _tmpLesson_order_6 = null;
                        } else {
                            _tmpLesson_order_6 = _cursor_6.getInt(_cursorIndexOfLessonOrder_6);
                        }
                        _item_6.setLesson_order(_tmpLesson_order_6);
                        String _tmpLesson_short_desc_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonShortDesc_6)) {
                            _tmpLesson_short_desc_6 = null;
                        } else {
                            _tmpLesson_short_desc_6 = _cursor_6.getString(_cursorIndexOfLessonShortDesc_6);
                        }
                        _item_6.setLesson_short_desc(_tmpLesson_short_desc_6);
                        String _tmpLesson_thumb_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonThumb_6)) {
                            _tmpLesson_thumb_6 = null;
                        } else {
                            _tmpLesson_thumb_6 = _cursor_6.getString(_cursorIndexOfLessonThumb_6);
                        }
                        _item_6.setLesson_thumb(_tmpLesson_thumb_6);
                        String _tmpLesson_type_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonType_6)) {
                            _tmpLesson_type_6 = null;
                        } else {
                            _tmpLesson_type_6 = _cursor_6.getString(_cursorIndexOfLessonType_6);
                        }
                        _item_6.setLesson_type(_tmpLesson_type_6);
                        String _tmpLesson_video_id_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonVideoId_6)) {
                            _tmpLesson_video_id_6 = null;
                        } else {
                            _tmpLesson_video_id_6 = _cursor_6.getString(_cursorIndexOfLessonVideoId_6);
                        }
                        _item_6.setLesson_video_id(_tmpLesson_video_id_6);
                        String _tmpLesson_video_host_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonVideoHost_6)) {
                            _tmpLesson_video_host_6 = null;
                        } else {
                            _tmpLesson_video_host_6 = _cursor_6.getString(_cursorIndexOfLessonVideoHost_6);
                        }
                        _item_6.setLesson_video_host(_tmpLesson_video_host_6);
                        Integer _tmpLesson_next_lesson_id_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonNextLessonId_6)) {
                            _tmpLesson_next_lesson_id_6 = null;
                        } else {
                            _tmpLesson_next_lesson_id_6 = _cursor_6.getInt(_cursorIndexOfLessonNextLessonId_6);
                        }
                        _item_6.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_6);
                        Integer _tmp_21;
                        // lesson_watermark uses _tmp_21 with the same two-step conversion.
                        if (_cursor_6.isNull(_cursorIndexOfLessonWatermark_6)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor_6.getInt(_cursorIndexOfLessonWatermark_6);
                        }
                        Boolean _tmpLesson_watermark_6;
                        if (_tmp_21 == null) {
                            _tmpLesson_watermark_6 = null;
                        } else {
                            _tmpLesson_watermark_6 = (_tmp_21 != 0);
                        }
                        _item_6.setLesson_watermark(_tmpLesson_watermark_6);
                        Integer _tmpLesson_percent_seen_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonPercentSeen_6)) {
                            _tmpLesson_percent_seen_6 = null;
                        } else {
                            _tmpLesson_percent_seen_6 = _cursor_6.getInt(_cursorIndexOfLessonPercentSeen_6);
                        }
                        _item_6.setLesson_percent_seen(_tmpLesson_percent_seen_6);
                        Integer _tmpLesson_last_time_seconds_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonLastTimeSeconds_6)) {
                            _tmpLesson_last_time_seconds_6 = null;
                        } else {
                            _tmpLesson_last_time_seconds_6 = _cursor_6.getInt(_cursorIndexOfLessonLastTimeSeconds_6);
                        }
                        _item_6.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_6);
                        Integer _tmpLesson_max_time_seconds_6;
                        if (_cursor_6.isNull(_cursorIndexOfLessonMaxTimeSeconds_6)) {
                            _tmpLesson_max_time_seconds_6 = null;
                        } else {
                            _tmpLesson_max_time_seconds_6 = _cursor_6.getInt(_cursorIndexOfLessonMaxTimeSeconds_6);
                        }
                        _item_6.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_6);
                        Integer _tmp_22;
                        if (_cursor_6.isNull(_cursorIndexOfLessonFavorite_6)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor_6.getInt(_cursorIndexOfLessonFavorite_6);
                        }
                        Boolean _tmpLesson_favorite_6;
                        if (_tmp_22 == null) {
                            _tmpLesson_favorite_6 = null;
                        } else {
                            _tmpLesson_favorite_6 = (_tmp_22 != 0);
                        }
                        _item_6.setLesson_favorite(_tmpLesson_favorite_6);
                        Integer _tmp_23;
                        // lesson_chromecast_enabled uses _tmp_23, so NULL is kept as null.
                        if (_cursor_6.isNull(_cursorIndexOfLessonChromecastEnabled_6)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor_6.getInt(_cursorIndexOfLessonChromecastEnabled_6);
                        }
                        Boolean _tmpLesson_chromecast_enabled_6;
                        if (_tmp_23 == null) {
                            _tmpLesson_chromecast_enabled_6 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_6 = (_tmp_23 != 0);
                        }
                        _item_6.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_6);
                        Integer _tmpProduct_id_6;
                        if (_cursor_6.isNull(_cursorIndexOfProductId_6)) {
                            _tmpProduct_id_6 = null;
                        } else {
                            _tmpProduct_id_6 = _cursor_6.getInt(_cursorIndexOfProductId_6);
                        }
                        _item_6.setProduct_id(_tmpProduct_id_6);
                        String _tmpProduct_name_6;
                        if (_cursor_6.isNull(_cursorIndexOfProductName_6)) {
                            _tmpProduct_name_6 = null;
                        } else {
                            _tmpProduct_name_6 = _cursor_6.getString(_cursorIndexOfProductName_6);
                        }
                        _item_6.setProduct_name(_tmpProduct_name_6);
                        String _tmpProduct_thumb_6;
                        if (_cursor_6.isNull(_cursorIndexOfProductThumb_6)) {
                            _tmpProduct_thumb_6 = null;
                        } else {
                            _tmpProduct_thumb_6 = _cursor_6.getString(_cursorIndexOfProductThumb_6);
                        }
                        _item_6.setProduct_thumb(_tmpProduct_thumb_6);
                        String _tmpProduct_image_6;
                        if (_cursor_6.isNull(_cursorIndexOfProductImage_6)) {
                            _tmpProduct_image_6 = null;
                        } else {
                            _tmpProduct_image_6 = _cursor_6.getString(_cursorIndexOfProductImage_6);
                        }
                        _item_6.setProduct_image(_tmpProduct_image_6);
                        Integer _tmpModule_id_6;
                        if (_cursor_6.isNull(_cursorIndexOfModuleId_6)) {
                            _tmpModule_id_6 = null;
                        } else {
                            _tmpModule_id_6 = _cursor_6.getInt(_cursorIndexOfModuleId_6);
                        }
                        _item_6.setModule_id(_tmpModule_id_6);
                        String _tmpModule_name_6;
                        if (_cursor_6.isNull(_cursorIndexOfModuleName_6)) {
                            _tmpModule_name_6 = null;
                        } else {
                            _tmpModule_name_6 = _cursor_6.getString(_cursorIndexOfModuleName_6);
                        }
                        _item_6.setModule_name(_tmpModule_name_6);
                        long _tmpDownload_created_at_6;
                        // created_at is a primitive long with no null branch.
                        _tmpDownload_created_at_6 = _cursor_6.getLong(_cursorIndexOfDownloadCreatedAt_6);
                        _item_6.setDownload_created_at(_tmpDownload_created_at_6);
                        int _tmpDownload_progress_6;
                        _tmpDownload_progress_6 = _cursor_6.getInt(_cursorIndexOfDownloadProgress_6);
                        _item_6.setDownload_progress(_tmpDownload_progress_6);
                        int _tmpDownload_status_6;
                        _tmpDownload_status_6 = _cursor_6.getInt(_cursorIndexOfDownloadStatus_6);
                        _item_6.setDownload_status(_tmpDownload_status_6);
                        Long _tmpDownload_ID_6;
                        // download_ID is boxed and nullable.
                        if (_cursor_6.isNull(_cursorIndexOfDownloadID_6)) {
                            _tmpDownload_ID_6 = null;
                        } else {
                            _tmpDownload_ID_6 = _cursor_6.getLong(_cursorIndexOfDownloadID_6);
                        }
                        _item_6.setDownload_ID(_tmpDownload_ID_6);
                        String _tmpDownload_path_6;
                        if (_cursor_6.isNull(_cursorIndexOfDownloadPath_6)) {
                            _tmpDownload_path_6 = null;
                        } else {
                            _tmpDownload_path_6 = _cursor_6.getString(_cursorIndexOfDownloadPath_6);
                        }
                        _item_6.setDownload_path(_tmpDownload_path_6);
                        String _tmpPanda_key_6;
                        if (_cursor_6.isNull(_cursorIndexOfPandaKey_6)) {
                            _tmpPanda_key_6 = null;
                        } else {
                            _tmpPanda_key_6 = _cursor_6.getString(_cursorIndexOfPandaKey_6);
                        }
                        _item_6.setPanda_key(_tmpPanda_key_6);
                        // The row is appended when complete.
                        _result_6.add(_item_6);
                    }
                } finally {
                    // Closes the cursor in every outcome.
                    _cursor_6.close();
                    // Releases the statement back to Room's pool after this single run.
                    this.query.release();
                }
                // Returns List<DownloadItem> as Object.
                return _result_6;
            // A one-shot DownloadItem branch; the query is released in finally.
            case 7:
                // The cursor is opened without copying and without a cancellation signal.
                Cursor _cursor_7 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_7;
                try {
                    // The 31 index lookups run before row mapping; a missing column throws.
                    int _cursorIndexOfLessonDescription_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_description");
                    int _cursorIndexOfLessonDuration_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_duration");
                    int _cursorIndexOfLessonFile_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_file");
                    int _cursorIndexOfLessonId_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_id");
                    int _cursorIndexOfLessonSeen_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_seen");
                    int _cursorIndexOfLessonName_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_name");
                    int _cursorIndexOfLessonOrder_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_thumb");
                    int _cursorIndexOfLessonType_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_type");
                    int _cursorIndexOfLessonVideoId_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "product_id");
                    int _cursorIndexOfProductName_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "product_name");
                    int _cursorIndexOfProductThumb_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "product_thumb");
                    int _cursorIndexOfProductImage_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "product_image");
                    int _cursorIndexOfModuleId_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "module_id");
                    int _cursorIndexOfModuleName_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "download_created_at");
                    int _cursorIndexOfDownloadProgress_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "download_progress");
                    int _cursorIndexOfDownloadStatus_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "download_status");
                    int _cursorIndexOfDownloadID_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "download_ID");
                    int _cursorIndexOfDownloadPath_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "download_path");
                    int _cursorIndexOfPandaKey_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "panda_key");
                    // The list is presized from the row count.
                    _result_7 = new ArrayList<>(_cursor_7.getCount());
                    // Rows are read in order until moveToNext() returns false.
                    while (_cursor_7.moveToNext()) {
                        DownloadItem _item_7;
                        // A new item is created per row.
                        _item_7 = new DownloadItem();
                        String _tmpLesson_description_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonDescription_7)) {
                            _tmpLesson_description_7 = null;
                        } else {
                            _tmpLesson_description_7 = _cursor_7.getString(_cursorIndexOfLessonDescription_7);
                        }
                        _item_7.setLesson_description(_tmpLesson_description_7);
                        Integer _tmpLesson_duration_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonDuration_7)) {
                            _tmpLesson_duration_7 = null;
                        } else {
                            _tmpLesson_duration_7 = _cursor_7.getInt(_cursorIndexOfLessonDuration_7);
                        }
                        _item_7.setLesson_duration(_tmpLesson_duration_7);
                        String _tmpLesson_file_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonFile_7)) {
                            _tmpLesson_file_7 = null;
                        } else {
                            _tmpLesson_file_7 = _cursor_7.getString(_cursorIndexOfLessonFile_7);
                        }
                        _item_7.setLesson_file(_tmpLesson_file_7);
                        Integer _tmpLesson_id_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonId_7)) {
                            _tmpLesson_id_7 = null;
                        } else {
                            _tmpLesson_id_7 = _cursor_7.getInt(_cursorIndexOfLessonId_7);
                        }
                        _item_7.setLesson_id(_tmpLesson_id_7);
                        Integer _tmp_24;
                        // lesson_seen goes into _tmp_24 when not NULL.
                        if (_cursor_7.isNull(_cursorIndexOfLessonSeen_7)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor_7.getInt(_cursorIndexOfLessonSeen_7);
                        }
                        Boolean _tmpLesson_seen_7;
                        // Null stays null; non-zero gives true and 0 gives false.
                        if (_tmp_24 == null) {
                            _tmpLesson_seen_7 = null;
                        } else {
                            _tmpLesson_seen_7 = (_tmp_24 != 0);
                        }
                        _item_7.setLesson_seen(_tmpLesson_seen_7);
                        String _tmpLesson_name_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonName_7)) {
                            _tmpLesson_name_7 = null;
                        } else {
                            _tmpLesson_name_7 = _cursor_7.getString(_cursorIndexOfLessonName_7);
                        }
                        _item_7.setLesson_name(_tmpLesson_name_7);
                        Integer _tmpLesson_order_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonOrder_7)) {
                            _tmpLesson_order_7 = null;
                        } else {
                            _tmpLesson_order_7 = _cursor_7.getInt(_cursorIndexOfLessonOrder_7);
                        }
                        _item_7.setLesson_order(_tmpLesson_order_7);
                        String _tmpLesson_short_desc_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonShortDesc_7)) {
                            _tmpLesson_short_desc_7 = null;
                        } else {
                            _tmpLesson_short_desc_7 = _cursor_7.getString(_cursorIndexOfLessonShortDesc_7);
                        }
                        _item_7.setLesson_short_desc(_tmpLesson_short_desc_7);
                        String _tmpLesson_thumb_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonThumb_7)) {
                            _tmpLesson_thumb_7 = null;
                        } else {
                            _tmpLesson_thumb_7 = _cursor_7.getString(_cursorIndexOfLessonThumb_7);
                        }
                        _item_7.setLesson_thumb(_tmpLesson_thumb_7);
                        String _tmpLesson_type_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonType_7)) {
                            _tmpLesson_type_7 = null;
                        } else {
                            _tmpLesson_type_7 = _cursor_7.getString(_cursorIndexOfLessonType_7);
                        }
                        _item_7.setLesson_type(_tmpLesson_type_7);
                        String _tmpLesson_video_id_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonVideoId_7)) {
                            _tmpLesson_video_id_7 = null;
                        } else {
                            _tmpLesson_video_id_7 = _cursor_7.getString(_cursorIndexOfLessonVideoId_7);
                        }
                        _item_7.setLesson_video_id(_tmpLesson_video_id_7);
                        String _tmpLesson_video_host_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonVideoHost_7)) {
                            _tmpLesson_video_host_7 = null;
                        } else {
                            _tmpLesson_video_host_7 = _cursor_7.getString(_cursorIndexOfLessonVideoHost_7);
                        }
                        _item_7.setLesson_video_host(_tmpLesson_video_host_7);
                        Integer _tmpLesson_next_lesson_id_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonNextLessonId_7)) {
                            _tmpLesson_next_lesson_id_7 = null;
                        } else {
                            _tmpLesson_next_lesson_id_7 = _cursor_7.getInt(_cursorIndexOfLessonNextLessonId_7);
                        }
                        _item_7.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_7);
                        Integer _tmp_25;
                        // lesson_watermark uses _tmp_25.
                        if (_cursor_7.isNull(_cursorIndexOfLessonWatermark_7)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor_7.getInt(_cursorIndexOfLessonWatermark_7);
                        }
                        Boolean _tmpLesson_watermark_7;
                        if (_tmp_25 == null) {
                            _tmpLesson_watermark_7 = null;
                        } else {
                            _tmpLesson_watermark_7 = (_tmp_25 != 0);
                        }
                        _item_7.setLesson_watermark(_tmpLesson_watermark_7);
                        Integer _tmpLesson_percent_seen_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonPercentSeen_7)) {
                            _tmpLesson_percent_seen_7 = null;
                        } else {
                            _tmpLesson_percent_seen_7 = _cursor_7.getInt(_cursorIndexOfLessonPercentSeen_7);
                        }
                        _item_7.setLesson_percent_seen(_tmpLesson_percent_seen_7);
                        Integer _tmpLesson_last_time_seconds_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonLastTimeSeconds_7)) {
                            _tmpLesson_last_time_seconds_7 = null;
                        } else {
                            _tmpLesson_last_time_seconds_7 = _cursor_7.getInt(_cursorIndexOfLessonLastTimeSeconds_7);
                        }
                        _item_7.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_7);
                        Integer _tmpLesson_max_time_seconds_7;
                        if (_cursor_7.isNull(_cursorIndexOfLessonMaxTimeSeconds_7)) {
                            _tmpLesson_max_time_seconds_7 = null;
                        } else {
                            _tmpLesson_max_time_seconds_7 = _cursor_7.getInt(_cursorIndexOfLessonMaxTimeSeconds_7);
                        }
                        _item_7.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_7);
                        Integer _tmp_26;
                        if (_cursor_7.isNull(_cursorIndexOfLessonFavorite_7)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor_7.getInt(_cursorIndexOfLessonFavorite_7);
                        }
                        Boolean _tmpLesson_favorite_7;
                        if (_tmp_26 == null) {
                            _tmpLesson_favorite_7 = null;
                        } else {
                            _tmpLesson_favorite_7 = (_tmp_26 != 0);
                        }
                        _item_7.setLesson_favorite(_tmpLesson_favorite_7);
                        Integer _tmp_27;
                        // lesson_chromecast_enabled uses _tmp_27.
                        if (_cursor_7.isNull(_cursorIndexOfLessonChromecastEnabled_7)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor_7.getInt(_cursorIndexOfLessonChromecastEnabled_7);
                        }
                        Boolean _tmpLesson_chromecast_enabled_7;
                        if (_tmp_27 == null) {
                            _tmpLesson_chromecast_enabled_7 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_7 = (_tmp_27 != 0);
                        }
                        _item_7.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_7);
                        Integer _tmpProduct_id_7;
                        if (_cursor_7.isNull(_cursorIndexOfProductId_7)) {
                            _tmpProduct_id_7 = null;
                        } else {
                            _tmpProduct_id_7 = _cursor_7.getInt(_cursorIndexOfProductId_7);
                        }
                        _item_7.setProduct_id(_tmpProduct_id_7);
                        String _tmpProduct_name_7;
                        if (_cursor_7.isNull(_cursorIndexOfProductName_7)) {
                            _tmpProduct_name_7 = null;
                        } else {
                            _tmpProduct_name_7 = _cursor_7.getString(_cursorIndexOfProductName_7);
                        }
                        _item_7.setProduct_name(_tmpProduct_name_7);
                        String _tmpProduct_thumb_7;
                        if (_cursor_7.isNull(_cursorIndexOfProductThumb_7)) {
                            _tmpProduct_thumb_7 = null;
                        } else {
                            _tmpProduct_thumb_7 = _cursor_7.getString(_cursorIndexOfProductThumb_7);
                        }
                        _item_7.setProduct_thumb(_tmpProduct_thumb_7);
                        String _tmpProduct_image_7;
                        if (_cursor_7.isNull(_cursorIndexOfProductImage_7)) {
                            _tmpProduct_image_7 = null;
                        } else {
                            _tmpProduct_image_7 = _cursor_7.getString(_cursorIndexOfProductImage_7);
                        }
                        _item_7.setProduct_image(_tmpProduct_image_7);
                        Integer _tmpModule_id_7;
                        if (_cursor_7.isNull(_cursorIndexOfModuleId_7)) {
                            _tmpModule_id_7 = null;
                        } else {
                            _tmpModule_id_7 = _cursor_7.getInt(_cursorIndexOfModuleId_7);
                        }
                        _item_7.setModule_id(_tmpModule_id_7);
                        String _tmpModule_name_7;
                        if (_cursor_7.isNull(_cursorIndexOfModuleName_7)) {
                            _tmpModule_name_7 = null;
                        } else {
                            _tmpModule_name_7 = _cursor_7.getString(_cursorIndexOfModuleName_7);
                        }
                        _item_7.setModule_name(_tmpModule_name_7);
                        long _tmpDownload_created_at_7;
                        // created_at is always a number on the item.
                        _tmpDownload_created_at_7 = _cursor_7.getLong(_cursorIndexOfDownloadCreatedAt_7);
                        _item_7.setDownload_created_at(_tmpDownload_created_at_7);
                        int _tmpDownload_progress_7;
                        _tmpDownload_progress_7 = _cursor_7.getInt(_cursorIndexOfDownloadProgress_7);
                        _item_7.setDownload_progress(_tmpDownload_progress_7);
                        int _tmpDownload_status_7;
                        _tmpDownload_status_7 = _cursor_7.getInt(_cursorIndexOfDownloadStatus_7);
                        _item_7.setDownload_status(_tmpDownload_status_7);
                        Long _tmpDownload_ID_7;
                        // The download id stays null when NULL is stored.
                        if (_cursor_7.isNull(_cursorIndexOfDownloadID_7)) {
                            _tmpDownload_ID_7 = null;
                        } else {
                            _tmpDownload_ID_7 = _cursor_7.getLong(_cursorIndexOfDownloadID_7);
                        }
                        _item_7.setDownload_ID(_tmpDownload_ID_7);
                        String _tmpDownload_path_7;
                        if (_cursor_7.isNull(_cursorIndexOfDownloadPath_7)) {
                            _tmpDownload_path_7 = null;
                        } else {
                            _tmpDownload_path_7 = _cursor_7.getString(_cursorIndexOfDownloadPath_7);
                        }
                        _item_7.setDownload_path(_tmpDownload_path_7);
                        String _tmpPanda_key_7;
                        if (_cursor_7.isNull(_cursorIndexOfPandaKey_7)) {
                            _tmpPanda_key_7 = null;
                        } else {
                            _tmpPanda_key_7 = _cursor_7.getString(_cursorIndexOfPandaKey_7);
                        }
                        _item_7.setPanda_key(_tmpPanda_key_7);
                        // The complete item is appended.
                        _result_7.add(_item_7);
                    }
                } finally {
                    // Closes the cursor whatever the outcome.
                    _cursor_7.close();
                    // Releases the query; the callable is single-use for this kind.
                    this.query.release();
                }
                // Returns List<DownloadItem> as Object.
                return _result_7;
            // A re-runnable DownloadItem branch: the query is not released here, and the case 8
            // arm of finalize() frees it.
            case 8:
                // Each run opens its own cursor on the held statement.
                Cursor _cursor_8 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_8;
                try {
                    // Indices are recomputed on each run, by name.
                    int _cursorIndexOfLessonDescription_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_description");
                    int _cursorIndexOfLessonDuration_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_duration");
                    int _cursorIndexOfLessonFile_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_file");
                    int _cursorIndexOfLessonId_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_id");
                    int _cursorIndexOfLessonSeen_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_seen");
                    int _cursorIndexOfLessonName_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_name");
                    int _cursorIndexOfLessonOrder_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_thumb");
                    int _cursorIndexOfLessonType_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_type");
                    int _cursorIndexOfLessonVideoId_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "product_id");
                    int _cursorIndexOfProductName_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "product_name");
                    int _cursorIndexOfProductThumb_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "product_thumb");
                    int _cursorIndexOfProductImage_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "product_image");
                    int _cursorIndexOfModuleId_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "module_id");
                    int _cursorIndexOfModuleName_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "download_created_at");
                    int _cursorIndexOfDownloadProgress_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "download_progress");
                    int _cursorIndexOfDownloadStatus_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "download_status");
                    int _cursorIndexOfDownloadID_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "download_ID");
                    int _cursorIndexOfDownloadPath_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "download_path");
                    int _cursorIndexOfPandaKey_8 = CursorUtil.getColumnIndexOrThrow(_cursor_8, "panda_key");
                    // The list is presized; zero rows give an empty list.
                    _result_8 = new ArrayList<>(_cursor_8.getCount());
                    // Rows are read in cursor order.
                    while (_cursor_8.moveToNext()) {
                        DownloadItem _item_8;
                        // A new item is created per row.
                        _item_8 = new DownloadItem();
                        String _tmpLesson_description_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonDescription_8)) {
                            _tmpLesson_description_8 = null;
                        } else {
                            _tmpLesson_description_8 = _cursor_8.getString(_cursorIndexOfLessonDescription_8);
                        }
                        _item_8.setLesson_description(_tmpLesson_description_8);
                        Integer _tmpLesson_duration_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonDuration_8)) {
                            _tmpLesson_duration_8 = null;
                        } else {
                            _tmpLesson_duration_8 = _cursor_8.getInt(_cursorIndexOfLessonDuration_8);
                        }
                        _item_8.setLesson_duration(_tmpLesson_duration_8);
                        String _tmpLesson_file_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonFile_8)) {
                            _tmpLesson_file_8 = null;
                        } else {
                            _tmpLesson_file_8 = _cursor_8.getString(_cursorIndexOfLessonFile_8);
                        }
                        _item_8.setLesson_file(_tmpLesson_file_8);
                        Integer _tmpLesson_id_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonId_8)) {
                            _tmpLesson_id_8 = null;
                        } else {
                            _tmpLesson_id_8 = _cursor_8.getInt(_cursorIndexOfLessonId_8);
                        }
                        _item_8.setLesson_id(_tmpLesson_id_8);
                        Integer _tmp_28;
                        // lesson_seen goes into _tmp_28 when not NULL.
                        if (_cursor_8.isNull(_cursorIndexOfLessonSeen_8)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor_8.getInt(_cursorIndexOfLessonSeen_8);
                        }
                        Boolean _tmpLesson_seen_8;
                        // Null stays null; a non-zero value gives true.
                        if (_tmp_28 == null) {
                            _tmpLesson_seen_8 = null;
                        } else {
                            _tmpLesson_seen_8 = (_tmp_28 != 0);
                        }
                        _item_8.setLesson_seen(_tmpLesson_seen_8);
                        String _tmpLesson_name_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonName_8)) {
                            _tmpLesson_name_8 = null;
                        } else {
                            _tmpLesson_name_8 = _cursor_8.getString(_cursorIndexOfLessonName_8);
                        }
                        _item_8.setLesson_name(_tmpLesson_name_8);
                        Integer _tmpLesson_order_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonOrder_8)) {
                            _tmpLesson_order_8 = null;
                        } else {
                            _tmpLesson_order_8 = _cursor_8.getInt(_cursorIndexOfLessonOrder_8);
                        }
                        _item_8.setLesson_order(_tmpLesson_order_8);
                        String _tmpLesson_short_desc_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonShortDesc_8)) {
                            _tmpLesson_short_desc_8 = null;
                        } else {
                            _tmpLesson_short_desc_8 = _cursor_8.getString(_cursorIndexOfLessonShortDesc_8);
                        }
                        _item_8.setLesson_short_desc(_tmpLesson_short_desc_8);
                        String _tmpLesson_thumb_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonThumb_8)) {
                            _tmpLesson_thumb_8 = null;
                        } else {
                            _tmpLesson_thumb_8 = _cursor_8.getString(_cursorIndexOfLessonThumb_8);
                        }
                        _item_8.setLesson_thumb(_tmpLesson_thumb_8);
                        String _tmpLesson_type_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonType_8)) {
                            _tmpLesson_type_8 = null;
                        } else {
                            _tmpLesson_type_8 = _cursor_8.getString(_cursorIndexOfLessonType_8);
                        }
                        _item_8.setLesson_type(_tmpLesson_type_8);
                        String _tmpLesson_video_id_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonVideoId_8)) {
                            _tmpLesson_video_id_8 = null;
                        } else {
                            _tmpLesson_video_id_8 = _cursor_8.getString(_cursorIndexOfLessonVideoId_8);
                        }
                        _item_8.setLesson_video_id(_tmpLesson_video_id_8);
                        String _tmpLesson_video_host_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonVideoHost_8)) {
                            _tmpLesson_video_host_8 = null;
                        } else {
                            _tmpLesson_video_host_8 = _cursor_8.getString(_cursorIndexOfLessonVideoHost_8);
                        }
                        _item_8.setLesson_video_host(_tmpLesson_video_host_8);
                        Integer _tmpLesson_next_lesson_id_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonNextLessonId_8)) {
                            _tmpLesson_next_lesson_id_8 = null;
                        } else {
                            _tmpLesson_next_lesson_id_8 = _cursor_8.getInt(_cursorIndexOfLessonNextLessonId_8);
                        }
                        _item_8.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_8);
                        Integer _tmp_29;
                        // lesson_watermark uses _tmp_29.
                        if (_cursor_8.isNull(_cursorIndexOfLessonWatermark_8)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor_8.getInt(_cursorIndexOfLessonWatermark_8);
                        }
                        Boolean _tmpLesson_watermark_8;
                        if (_tmp_29 == null) {
                            _tmpLesson_watermark_8 = null;
                        } else {
                            _tmpLesson_watermark_8 = (_tmp_29 != 0);
                        }
                        _item_8.setLesson_watermark(_tmpLesson_watermark_8);
                        Integer _tmpLesson_percent_seen_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonPercentSeen_8)) {
                            _tmpLesson_percent_seen_8 = null;
                        } else {
                            _tmpLesson_percent_seen_8 = _cursor_8.getInt(_cursorIndexOfLessonPercentSeen_8);
                        }
                        _item_8.setLesson_percent_seen(_tmpLesson_percent_seen_8);
                        Integer _tmpLesson_last_time_seconds_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonLastTimeSeconds_8)) {
                            _tmpLesson_last_time_seconds_8 = null;
                        } else {
                            _tmpLesson_last_time_seconds_8 = _cursor_8.getInt(_cursorIndexOfLessonLastTimeSeconds_8);
                        }
                        _item_8.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_8);
                        Integer _tmpLesson_max_time_seconds_8;
                        if (_cursor_8.isNull(_cursorIndexOfLessonMaxTimeSeconds_8)) {
                            _tmpLesson_max_time_seconds_8 = null;
                        } else {
                            _tmpLesson_max_time_seconds_8 = _cursor_8.getInt(_cursorIndexOfLessonMaxTimeSeconds_8);
                        }
                        _item_8.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_8);
                        Integer _tmp_30;
                        if (_cursor_8.isNull(_cursorIndexOfLessonFavorite_8)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor_8.getInt(_cursorIndexOfLessonFavorite_8);
                        }
                        Boolean _tmpLesson_favorite_8;
                        if (_tmp_30 == null) {
                            _tmpLesson_favorite_8 = null;
                        } else {
                            _tmpLesson_favorite_8 = (_tmp_30 != 0);
                        }
                        _item_8.setLesson_favorite(_tmpLesson_favorite_8);
                        Integer _tmp_31;
                        // lesson_chromecast_enabled uses _tmp_31.
                        if (_cursor_8.isNull(_cursorIndexOfLessonChromecastEnabled_8)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor_8.getInt(_cursorIndexOfLessonChromecastEnabled_8);
                        }
                        Boolean _tmpLesson_chromecast_enabled_8;
                        if (_tmp_31 == null) {
                            _tmpLesson_chromecast_enabled_8 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_8 = (_tmp_31 != 0);
                        }
                        _item_8.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_8);
                        Integer _tmpProduct_id_8;
                        if (_cursor_8.isNull(_cursorIndexOfProductId_8)) {
                            _tmpProduct_id_8 = null;
                        } else {
                            _tmpProduct_id_8 = _cursor_8.getInt(_cursorIndexOfProductId_8);
                        }
                        _item_8.setProduct_id(_tmpProduct_id_8);
                        String _tmpProduct_name_8;
                        if (_cursor_8.isNull(_cursorIndexOfProductName_8)) {
                            _tmpProduct_name_8 = null;
                        } else {
                            _tmpProduct_name_8 = _cursor_8.getString(_cursorIndexOfProductName_8);
                        }
                        _item_8.setProduct_name(_tmpProduct_name_8);
                        String _tmpProduct_thumb_8;
                        if (_cursor_8.isNull(_cursorIndexOfProductThumb_8)) {
                            _tmpProduct_thumb_8 = null;
                        } else {
                            _tmpProduct_thumb_8 = _cursor_8.getString(_cursorIndexOfProductThumb_8);
                        }
                        _item_8.setProduct_thumb(_tmpProduct_thumb_8);
                        String _tmpProduct_image_8;
                        if (_cursor_8.isNull(_cursorIndexOfProductImage_8)) {
                            _tmpProduct_image_8 = null;
                        } else {
                            _tmpProduct_image_8 = _cursor_8.getString(_cursorIndexOfProductImage_8);
                        }
                        _item_8.setProduct_image(_tmpProduct_image_8);
                        Integer _tmpModule_id_8;
                        if (_cursor_8.isNull(_cursorIndexOfModuleId_8)) {
                            _tmpModule_id_8 = null;
                        } else {
                            _tmpModule_id_8 = _cursor_8.getInt(_cursorIndexOfModuleId_8);
                        }
                        _item_8.setModule_id(_tmpModule_id_8);
                        String _tmpModule_name_8;
                        if (_cursor_8.isNull(_cursorIndexOfModuleName_8)) {
                            _tmpModule_name_8 = null;
                        } else {
                            _tmpModule_name_8 = _cursor_8.getString(_cursorIndexOfModuleName_8);
                        }
                        _item_8.setModule_name(_tmpModule_name_8);
                        long _tmpDownload_created_at_8;
                        // created_at is a primitive long, so it always has a value.
                        _tmpDownload_created_at_8 = _cursor_8.getLong(_cursorIndexOfDownloadCreatedAt_8);
                        _item_8.setDownload_created_at(_tmpDownload_created_at_8);
                        int _tmpDownload_progress_8;
                        _tmpDownload_progress_8 = _cursor_8.getInt(_cursorIndexOfDownloadProgress_8);
                        _item_8.setDownload_progress(_tmpDownload_progress_8);
                        int _tmpDownload_status_8;
                        _tmpDownload_status_8 = _cursor_8.getInt(_cursorIndexOfDownloadStatus_8);
                        _item_8.setDownload_status(_tmpDownload_status_8);
                        Long _tmpDownload_ID_8;
                        // download_ID is nullable and read as a long.
                        if (_cursor_8.isNull(_cursorIndexOfDownloadID_8)) {
                            _tmpDownload_ID_8 = null;
                        } else {
                            _tmpDownload_ID_8 = _cursor_8.getLong(_cursorIndexOfDownloadID_8);
                        }
                        _item_8.setDownload_ID(_tmpDownload_ID_8);
                        String _tmpDownload_path_8;
                        if (_cursor_8.isNull(_cursorIndexOfDownloadPath_8)) {
                            _tmpDownload_path_8 = null;
                        } else {
                            _tmpDownload_path_8 = _cursor_8.getString(_cursorIndexOfDownloadPath_8);
                        }
                        _item_8.setDownload_path(_tmpDownload_path_8);
                        String _tmpPanda_key_8;
                        if (_cursor_8.isNull(_cursorIndexOfPandaKey_8)) {
                            _tmpPanda_key_8 = null;
                        } else {
                            _tmpPanda_key_8 = _cursor_8.getString(_cursorIndexOfPandaKey_8);
                        }
                        _item_8.setPanda_key(_tmpPanda_key_8);
                        // The finished row is appended.
                        _result_8.add(_item_8);
                    }
                } finally {
                    // Closes only the cursor; the query stays held for later runs.
                    _cursor_8.close();
                }
                // Returns this run's List<DownloadItem>.
                return _result_8;
            // Attachment rows: seven columns mapped into AttachmentItem through its constructor,
            // not setters. The query is released in finally, so the callable is single-use.
            case 9:
                // The same cursor opening as the lesson branches, on the same dao.__db.
                Cursor _cursor_9 = DBUtil.query(this.dao.__db, this.query, false, null);
                // The element type changes here, so the caller must cast the result to
                // List<AttachmentItem>.
                List<AttachmentItem> _result_9;
                try {
                    // The seven index locals here (id, lesson_id, file_url, file_path, title,
                    // order, share) have no suffix; case 10 uses _1 copies.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor_9, "id");
                    int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor_9, "lesson_id");
                    int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor_9, "file_url");
                    int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor_9, "file_path");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor_9, "title");
                    // The column is looked up by its plain name "order"; only the index is used
                    // afterwards, so the name matters only for this lookup.
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor_9, "order");
                    int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor_9, "share");
                    // The list is presized from the row count; no rows give an empty list.
                    _result_9 = new ArrayList<>(_cursor_9.getCount());
                    // Rows are read once each, in cursor order.
                    while (_cursor_9.moveToNext()) {
                        // The item is built only after all seven values are read, since the
                        // constructor needs them together.
                        AttachmentItem _item_9;
                        // The final locals hold each value until the constructor call.
                        final Integer _tmpId;
                        // A NULL id gives null; a stored 7 gives Integer 7.
                        if (_cursor_9.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor_9.getInt(_cursorIndexOfId);
                        }
                        final Integer _tmpLessonId;
                        if (_cursor_9.isNull(_cursorIndexOfLessonId)) {
                            _tmpLessonId = null;
                        } else {
                            _tmpLessonId = _cursor_9.getInt(_cursorIndexOfLessonId);
                        }
                        final String _tmpFileUrl;
                        if (_cursor_9.isNull(_cursorIndexOfFileUrl)) {
                            _tmpFileUrl = null;
                        } else {
                            _tmpFileUrl = _cursor_9.getString(_cursorIndexOfFileUrl);
                        }
                        final String _tmpFilePath;
                        if (_cursor_9.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor_9.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpTitle;
                        if (_cursor_9.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor_9.getString(_cursorIndexOfTitle);
                        }
                        final Integer _tmpOrder;
                        // order is a nullable Integer; NULL gives null.
                        if (_cursor_9.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor_9.getInt(_cursorIndexOfOrder);
                        }
                        final Integer _tmp_32;
                        // share goes into _tmp_32 only when the cell is not NULL.
                        if (_cursor_9.isNull(_cursorIndexOfShare)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor_9.getInt(_cursorIndexOfShare);
                        }
                        final Boolean _tmpShare;
                        // Null stays null; non-zero gives true, so 1 gives true and 0 gives false.
                        if (_tmp_32 == null) {
                            _tmpShare = null;
                        } else {
                            _tmpShare = _tmp_32 != 0;
                        }
                        // The argument order must match AttachmentItem's constructor: id,
                        // lessonId, fileUrl, filePath, title, order, share. Swapping fileUrl and
                        // filePath would compile, since both are String, but would store each
                        // value in the other field.
                        _item_9 = new AttachmentItem(_tmpId,_tmpLessonId,_tmpFileUrl,_tmpFilePath,_tmpTitle,_tmpOrder,_tmpShare);
                        // The built item is appended.
                        _result_9.add(_item_9);
                    }
                } finally {
                    // The cursor is closed even if a getter threw.
                    _cursor_9.close();
                    // Releases the query after this single run.
                    this.query.release();
                }
                // Returns List<AttachmentItem> as Object.
                return _result_9;
            // Attachment rows like case 9, but the query is kept and released from the case 10 arm
            // of finalize(), so call() may run again.
            case 10:
                // Each run opens a new cursor on the held statement.
                Cursor _cursor_10 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<AttachmentItem> _result_10;
                try {
                    // The same seven names, with _1 suffixed locals for this branch.
                    int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_10, "id");
                    int _cursorIndexOfLessonId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_10, "lesson_id");
                    int _cursorIndexOfFileUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor_10, "file_url");
                    int _cursorIndexOfFilePath_1 = CursorUtil.getColumnIndexOrThrow(_cursor_10, "file_path");
                    int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor_10, "title");
                    int _cursorIndexOfOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor_10, "order");
                    int _cursorIndexOfShare_1 = CursorUtil.getColumnIndexOrThrow(_cursor_10, "share");
                    // The list is presized; an empty result gives an empty list.
                    _result_10 = new ArrayList<>(_cursor_10.getCount());
                    // Rows are read in order.
                    while (_cursor_10.moveToNext()) {
                        AttachmentItem _item_10;
                        // id is nullable and read as Integer.
                        final Integer _tmpId_1;
                        if (_cursor_10.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor_10.getInt(_cursorIndexOfId_1);
                        }
                        final Integer _tmpLessonId_1;
                        if (_cursor_10.isNull(_cursorIndexOfLessonId_1)) {
                            _tmpLessonId_1 = null;
                        } else {
                            _tmpLessonId_1 = _cursor_10.getInt(_cursorIndexOfLessonId_1);
                        }
                        final String _tmpFileUrl_1;
                        if (_cursor_10.isNull(_cursorIndexOfFileUrl_1)) {
                            _tmpFileUrl_1 = null;
                        } else {
                            _tmpFileUrl_1 = _cursor_10.getString(_cursorIndexOfFileUrl_1);
                        }
                        final String _tmpFilePath_1;
                        if (_cursor_10.isNull(_cursorIndexOfFilePath_1)) {
                            _tmpFilePath_1 = null;
                        } else {
                            _tmpFilePath_1 = _cursor_10.getString(_cursorIndexOfFilePath_1);
                        }
                        final String _tmpTitle_1;
                        if (_cursor_10.isNull(_cursorIndexOfTitle_1)) {
                            _tmpTitle_1 = null;
                        } else {
                            _tmpTitle_1 = _cursor_10.getString(_cursorIndexOfTitle_1);
                        }
                        final Integer _tmpOrder_1;
                        if (_cursor_10.isNull(_cursorIndexOfOrder_1)) {
                            _tmpOrder_1 = null;
                        } else {
                            _tmpOrder_1 = _cursor_10.getInt(_cursorIndexOfOrder_1);
                        }
                        final Integer _tmp_33;
                        // share goes into _tmp_33 when not NULL.
                        if (_cursor_10.isNull(_cursorIndexOfShare_1)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor_10.getInt(_cursorIndexOfShare_1);
                        }
                        final Boolean _tmpShare_1;
                        // NULL gives null; a non-zero value gives true.
                        if (_tmp_33 == null) {
                            _tmpShare_1 = null;
                        } else {
                            _tmpShare_1 = _tmp_33 != 0;
                        }
                        // Same argument order as case 9: id, lessonId, fileUrl, filePath, title,
                        // order, share.
                        _item_10 = new AttachmentItem(_tmpId_1,_tmpLessonId_1,_tmpFileUrl_1,_tmpFilePath_1,_tmpTitle_1,_tmpOrder_1,_tmpShare_1);
                        // Each constructed item is appended.
                        _result_10.add(_item_10);
                    }
                } finally {
                    // Only the cursor is closed here.
                    _cursor_10.close();
                }
                // Returns this run's List<AttachmentItem>.
                return _result_10;
            // A one-shot DownloadItem branch; the query is released in finally.
            case 11:
                // The cursor is opened without copy or cancellation.
                Cursor _cursor_11 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_11;
                try {
                    // The index locals carry the suffix _9 while the cursor is _cursor_11; both
                    // belong to this branch alone.
                    int _cursorIndexOfLessonDescription_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_description");
                    int _cursorIndexOfLessonDuration_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_duration");
                    int _cursorIndexOfLessonFile_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_file");
                    int _cursorIndexOfLessonId_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_id");
                    int _cursorIndexOfLessonSeen_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_seen");
                    int _cursorIndexOfLessonName_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_name");
                    int _cursorIndexOfLessonOrder_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_thumb");
                    int _cursorIndexOfLessonType_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_type");
                    int _cursorIndexOfLessonVideoId_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "product_id");
                    int _cursorIndexOfProductName_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "product_name");
                    int _cursorIndexOfProductThumb_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "product_thumb");
                    int _cursorIndexOfProductImage_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "product_image");
                    int _cursorIndexOfModuleId_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "module_id");
                    int _cursorIndexOfModuleName_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "download_created_at");
                    int _cursorIndexOfDownloadProgress_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "download_progress");
                    int _cursorIndexOfDownloadStatus_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "download_status");
                    int _cursorIndexOfDownloadID_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "download_ID");
                    int _cursorIndexOfDownloadPath_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "download_path");
                    int _cursorIndexOfPandaKey_9 = CursorUtil.getColumnIndexOrThrow(_cursor_11, "panda_key");
                    // The list is presized from getCount().
                    _result_11 = new ArrayList<>(_cursor_11.getCount());
                    // Rows are read in order.
                    while (_cursor_11.moveToNext()) {
                        DownloadItem _item_11;
                        // A new item per row.
                        _item_11 = new DownloadItem();
                        String _tmpLesson_description_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonDescription_9)) {
                            _tmpLesson_description_9 = null;
                        } else {
                            _tmpLesson_description_9 = _cursor_11.getString(_cursorIndexOfLessonDescription_9);
                        }
                        _item_11.setLesson_description(_tmpLesson_description_9);
                        Integer _tmpLesson_duration_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonDuration_9)) {
                            _tmpLesson_duration_9 = null;
                        } else {
                            _tmpLesson_duration_9 = _cursor_11.getInt(_cursorIndexOfLessonDuration_9);
                        }
                        _item_11.setLesson_duration(_tmpLesson_duration_9);
                        String _tmpLesson_file_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonFile_9)) {
                            _tmpLesson_file_9 = null;
                        } else {
                            _tmpLesson_file_9 = _cursor_11.getString(_cursorIndexOfLessonFile_9);
                        }
                        _item_11.setLesson_file(_tmpLesson_file_9);
                        Integer _tmpLesson_id_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonId_9)) {
                            _tmpLesson_id_9 = null;
                        } else {
                            _tmpLesson_id_9 = _cursor_11.getInt(_cursorIndexOfLessonId_9);
                        }
                        _item_11.setLesson_id(_tmpLesson_id_9);
                        Integer _tmp_34;
                        // lesson_seen goes into _tmp_34 when not NULL.
                        if (_cursor_11.isNull(_cursorIndexOfLessonSeen_9)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor_11.getInt(_cursorIndexOfLessonSeen_9);
                        }
                        Boolean _tmpLesson_seen_9;
                        // Null stays null; non-zero gives true.
                        if (_tmp_34 == null) {
                            _tmpLesson_seen_9 = null;
                        } else {
                            _tmpLesson_seen_9 = (_tmp_34 != 0);
                        }
                        _item_11.setLesson_seen(_tmpLesson_seen_9);
                        String _tmpLesson_name_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonName_9)) {
                            _tmpLesson_name_9 = null;
                        } else {
                            _tmpLesson_name_9 = _cursor_11.getString(_cursorIndexOfLessonName_9);
                        }
                        _item_11.setLesson_name(_tmpLesson_name_9);
                        Integer _tmpLesson_order_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonOrder_9)) {
                            _tmpLesson_order_9 = null;
                        } else {
                            _tmpLesson_order_9 = _cursor_11.getInt(_cursorIndexOfLessonOrder_9);
                        }
                        _item_11.setLesson_order(_tmpLesson_order_9);
                        String _tmpLesson_short_desc_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonShortDesc_9)) {
                            _tmpLesson_short_desc_9 = null;
                        } else {
                            _tmpLesson_short_desc_9 = _cursor_11.getString(_cursorIndexOfLessonShortDesc_9);
                        }
                        _item_11.setLesson_short_desc(_tmpLesson_short_desc_9);
                        String _tmpLesson_thumb_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonThumb_9)) {
                            _tmpLesson_thumb_9 = null;
                        } else {
                            _tmpLesson_thumb_9 = _cursor_11.getString(_cursorIndexOfLessonThumb_9);
                        }
                        _item_11.setLesson_thumb(_tmpLesson_thumb_9);
                        String _tmpLesson_type_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonType_9)) {
                            _tmpLesson_type_9 = null;
                        } else {
                            _tmpLesson_type_9 = _cursor_11.getString(_cursorIndexOfLessonType_9);
                        }
                        _item_11.setLesson_type(_tmpLesson_type_9);
                        String _tmpLesson_video_id_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonVideoId_9)) {
                            _tmpLesson_video_id_9 = null;
                        } else {
                            _tmpLesson_video_id_9 = _cursor_11.getString(_cursorIndexOfLessonVideoId_9);
                        }
                        _item_11.setLesson_video_id(_tmpLesson_video_id_9);
                        String _tmpLesson_video_host_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonVideoHost_9)) {
                            _tmpLesson_video_host_9 = null;
                        } else {
                            _tmpLesson_video_host_9 = _cursor_11.getString(_cursorIndexOfLessonVideoHost_9);
                        }
                        _item_11.setLesson_video_host(_tmpLesson_video_host_9);
                        Integer _tmpLesson_next_lesson_id_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonNextLessonId_9)) {
                            _tmpLesson_next_lesson_id_9 = null;
                        } else {
                            _tmpLesson_next_lesson_id_9 = _cursor_11.getInt(_cursorIndexOfLessonNextLessonId_9);
                        }
                        _item_11.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_9);
                        Integer _tmp_35;
                        // lesson_watermark uses _tmp_35.
                        if (_cursor_11.isNull(_cursorIndexOfLessonWatermark_9)) {
                            _tmp_35 = null;
                        } else {
                            _tmp_35 = _cursor_11.getInt(_cursorIndexOfLessonWatermark_9);
                        }
                        Boolean _tmpLesson_watermark_9;
                        if (_tmp_35 == null) {
                            _tmpLesson_watermark_9 = null;
                        } else {
                            _tmpLesson_watermark_9 = (_tmp_35 != 0);
                        }
                        _item_11.setLesson_watermark(_tmpLesson_watermark_9);
                        Integer _tmpLesson_percent_seen_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonPercentSeen_9)) {
                            _tmpLesson_percent_seen_9 = null;
                        } else {
                            _tmpLesson_percent_seen_9 = _cursor_11.getInt(_cursorIndexOfLessonPercentSeen_9);
                        }
                        _item_11.setLesson_percent_seen(_tmpLesson_percent_seen_9);
                        Integer _tmpLesson_last_time_seconds_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonLastTimeSeconds_9)) {
                            _tmpLesson_last_time_seconds_9 = null;
                        } else {
                            _tmpLesson_last_time_seconds_9 = _cursor_11.getInt(_cursorIndexOfLessonLastTimeSeconds_9);
                        }
                        _item_11.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_9);
                        Integer _tmpLesson_max_time_seconds_9;
                        if (_cursor_11.isNull(_cursorIndexOfLessonMaxTimeSeconds_9)) {
                            _tmpLesson_max_time_seconds_9 = null;
                        } else {
                            _tmpLesson_max_time_seconds_9 = _cursor_11.getInt(_cursorIndexOfLessonMaxTimeSeconds_9);
                        }
                        _item_11.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_9);
                        Integer _tmp_36;
                        if (_cursor_11.isNull(_cursorIndexOfLessonFavorite_9)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor_11.getInt(_cursorIndexOfLessonFavorite_9);
                        }
                        Boolean _tmpLesson_favorite_9;
                        if (_tmp_36 == null) {
                            _tmpLesson_favorite_9 = null;
                        } else {
                            _tmpLesson_favorite_9 = (_tmp_36 != 0);
                        }
                        _item_11.setLesson_favorite(_tmpLesson_favorite_9);
                        Integer _tmp_37;
                        // lesson_chromecast_enabled uses _tmp_37.
                        if (_cursor_11.isNull(_cursorIndexOfLessonChromecastEnabled_9)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor_11.getInt(_cursorIndexOfLessonChromecastEnabled_9);
                        }
                        Boolean _tmpLesson_chromecast_enabled_9;
                        if (_tmp_37 == null) {
                            _tmpLesson_chromecast_enabled_9 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_9 = (_tmp_37 != 0);
                        }
                        _item_11.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_9);
                        Integer _tmpProduct_id_9;
                        if (_cursor_11.isNull(_cursorIndexOfProductId_9)) {
                            _tmpProduct_id_9 = null;
                        } else {
                            _tmpProduct_id_9 = _cursor_11.getInt(_cursorIndexOfProductId_9);
                        }
                        _item_11.setProduct_id(_tmpProduct_id_9);
                        String _tmpProduct_name_9;
                        if (_cursor_11.isNull(_cursorIndexOfProductName_9)) {
                            _tmpProduct_name_9 = null;
                        } else {
                            _tmpProduct_name_9 = _cursor_11.getString(_cursorIndexOfProductName_9);
                        }
                        _item_11.setProduct_name(_tmpProduct_name_9);
                        String _tmpProduct_thumb_9;
                        if (_cursor_11.isNull(_cursorIndexOfProductThumb_9)) {
                            _tmpProduct_thumb_9 = null;
                        } else {
                            _tmpProduct_thumb_9 = _cursor_11.getString(_cursorIndexOfProductThumb_9);
                        }
                        _item_11.setProduct_thumb(_tmpProduct_thumb_9);
                        String _tmpProduct_image_9;
                        if (_cursor_11.isNull(_cursorIndexOfProductImage_9)) {
                            _tmpProduct_image_9 = null;
                        } else {
                            _tmpProduct_image_9 = _cursor_11.getString(_cursorIndexOfProductImage_9);
                        }
                        _item_11.setProduct_image(_tmpProduct_image_9);
                        Integer _tmpModule_id_9;
                        if (_cursor_11.isNull(_cursorIndexOfModuleId_9)) {
                            _tmpModule_id_9 = null;
                        } else {
                            _tmpModule_id_9 = _cursor_11.getInt(_cursorIndexOfModuleId_9);
                        }
                        _item_11.setModule_id(_tmpModule_id_9);
                        String _tmpModule_name_9;
                        if (_cursor_11.isNull(_cursorIndexOfModuleName_9)) {
                            _tmpModule_name_9 = null;
                        } else {
                            _tmpModule_name_9 = _cursor_11.getString(_cursorIndexOfModuleName_9);
                        }
                        _item_11.setModule_name(_tmpModule_name_9);
                        long _tmpDownload_created_at_9;
                        // created_at is a primitive long.
                        _tmpDownload_created_at_9 = _cursor_11.getLong(_cursorIndexOfDownloadCreatedAt_9);
                        _item_11.setDownload_created_at(_tmpDownload_created_at_9);
                        int _tmpDownload_progress_9;
                        _tmpDownload_progress_9 = _cursor_11.getInt(_cursorIndexOfDownloadProgress_9);
                        _item_11.setDownload_progress(_tmpDownload_progress_9);
                        int _tmpDownload_status_9;
                        _tmpDownload_status_9 = _cursor_11.getInt(_cursorIndexOfDownloadStatus_9);
                        _item_11.setDownload_status(_tmpDownload_status_9);
                        Long _tmpDownload_ID_9;
                        // download_ID is nullable.
                        if (_cursor_11.isNull(_cursorIndexOfDownloadID_9)) {
                            _tmpDownload_ID_9 = null;
                        } else {
                            _tmpDownload_ID_9 = _cursor_11.getLong(_cursorIndexOfDownloadID_9);
                        }
                        _item_11.setDownload_ID(_tmpDownload_ID_9);
                        String _tmpDownload_path_9;
                        if (_cursor_11.isNull(_cursorIndexOfDownloadPath_9)) {
                            _tmpDownload_path_9 = null;
                        } else {
                            _tmpDownload_path_9 = _cursor_11.getString(_cursorIndexOfDownloadPath_9);
                        }
                        _item_11.setDownload_path(_tmpDownload_path_9);
                        String _tmpPanda_key_9;
                        if (_cursor_11.isNull(_cursorIndexOfPandaKey_9)) {
                            _tmpPanda_key_9 = null;
                        } else {
                            _tmpPanda_key_9 = _cursor_11.getString(_cursorIndexOfPandaKey_9);
                        }
                        _item_11.setPanda_key(_tmpPanda_key_9);
                        // The completed row is appended.
                        _result_11.add(_item_11);
                    }
                } finally {
                    // Closes the cursor in every outcome.
                    _cursor_11.close();
                    // Releases the query after this run.
                    this.query.release();
                }
                // Returns List<DownloadItem> as Object.
                return _result_11;
            // A one-shot DownloadItem branch; the query is released in finally.
            case 12:
                // Same cursor opening as the other branches.
                Cursor _cursor_12 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_12;
                try {
                    // Index locals with suffix _10 belong to this branch.
                    int _cursorIndexOfLessonDescription_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_description");
                    int _cursorIndexOfLessonDuration_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_duration");
                    int _cursorIndexOfLessonFile_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_file");
                    int _cursorIndexOfLessonId_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_id");
                    int _cursorIndexOfLessonSeen_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_seen");
                    int _cursorIndexOfLessonName_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_name");
                    int _cursorIndexOfLessonOrder_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_thumb");
                    int _cursorIndexOfLessonType_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_type");
                    int _cursorIndexOfLessonVideoId_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "product_id");
                    int _cursorIndexOfProductName_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "product_name");
                    int _cursorIndexOfProductThumb_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "product_thumb");
                    int _cursorIndexOfProductImage_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "product_image");
                    int _cursorIndexOfModuleId_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "module_id");
                    int _cursorIndexOfModuleName_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "download_created_at");
                    int _cursorIndexOfDownloadProgress_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "download_progress");
                    int _cursorIndexOfDownloadStatus_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "download_status");
                    int _cursorIndexOfDownloadID_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "download_ID");
                    int _cursorIndexOfDownloadPath_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "download_path");
                    int _cursorIndexOfPandaKey_10 = CursorUtil.getColumnIndexOrThrow(_cursor_12, "panda_key");
                    // The list is presized; zero rows give an empty list.
                    _result_12 = new ArrayList<>(_cursor_12.getCount());
                    // Rows are read in order.
                    while (_cursor_12.moveToNext()) {
                        DownloadItem _item_12;
                        // A new item per row.
                        _item_12 = new DownloadItem();
                        String _tmpLesson_description_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonDescription_10)) {
                            _tmpLesson_description_10 = null;
                        } else {
                            _tmpLesson_description_10 = _cursor_12.getString(_cursorIndexOfLessonDescription_10);
                        }
                        _item_12.setLesson_description(_tmpLesson_description_10);
                        Integer _tmpLesson_duration_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonDuration_10)) {
                            _tmpLesson_duration_10 = null;
                        } else {
                            _tmpLesson_duration_10 = _cursor_12.getInt(_cursorIndexOfLessonDuration_10);
                        }
                        _item_12.setLesson_duration(_tmpLesson_duration_10);
                        String _tmpLesson_file_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonFile_10)) {
                            _tmpLesson_file_10 = null;
                        } else {
                            _tmpLesson_file_10 = _cursor_12.getString(_cursorIndexOfLessonFile_10);
                        }
                        _item_12.setLesson_file(_tmpLesson_file_10);
                        Integer _tmpLesson_id_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonId_10)) {
                            _tmpLesson_id_10 = null;
                        } else {
                            _tmpLesson_id_10 = _cursor_12.getInt(_cursorIndexOfLessonId_10);
                        }
                        _item_12.setLesson_id(_tmpLesson_id_10);
                        Integer _tmp_38;
                        // lesson_seen goes into _tmp_38 when not NULL.
                        if (_cursor_12.isNull(_cursorIndexOfLessonSeen_10)) {
                            _tmp_38 = null;
                        } else {
                            _tmp_38 = _cursor_12.getInt(_cursorIndexOfLessonSeen_10);
                        }
                        Boolean _tmpLesson_seen_10;
                        // Null stays null; non-zero gives true.
                        if (_tmp_38 == null) {
                            _tmpLesson_seen_10 = null;
                        } else {
                            _tmpLesson_seen_10 = (_tmp_38 != 0);
                        }
                        _item_12.setLesson_seen(_tmpLesson_seen_10);
                        String _tmpLesson_name_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonName_10)) {
                            _tmpLesson_name_10 = null;
                        } else {
                            _tmpLesson_name_10 = _cursor_12.getString(_cursorIndexOfLessonName_10);
                        }
                        _item_12.setLesson_name(_tmpLesson_name_10);
                        Integer _tmpLesson_order_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonOrder_10)) {
                            _tmpLesson_order_10 = null;
                        } else {
                            _tmpLesson_order_10 = _cursor_12.getInt(_cursorIndexOfLessonOrder_10);
                        }
                        _item_12.setLesson_order(_tmpLesson_order_10);
                        String _tmpLesson_short_desc_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonShortDesc_10)) {
                            _tmpLesson_short_desc_10 = null;
                        } else {
                            _tmpLesson_short_desc_10 = _cursor_12.getString(_cursorIndexOfLessonShortDesc_10);
                        }
                        _item_12.setLesson_short_desc(_tmpLesson_short_desc_10);
                        String _tmpLesson_thumb_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonThumb_10)) {
                            _tmpLesson_thumb_10 = null;
                        } else {
                            _tmpLesson_thumb_10 = _cursor_12.getString(_cursorIndexOfLessonThumb_10);
                        }
                        _item_12.setLesson_thumb(_tmpLesson_thumb_10);
                        String _tmpLesson_type_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonType_10)) {
                            _tmpLesson_type_10 = null;
                        } else {
                            _tmpLesson_type_10 = _cursor_12.getString(_cursorIndexOfLessonType_10);
                        }
                        _item_12.setLesson_type(_tmpLesson_type_10);
                        String _tmpLesson_video_id_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonVideoId_10)) {
                            _tmpLesson_video_id_10 = null;
                        } else {
                            _tmpLesson_video_id_10 = _cursor_12.getString(_cursorIndexOfLessonVideoId_10);
                        }
                        _item_12.setLesson_video_id(_tmpLesson_video_id_10);
                        String _tmpLesson_video_host_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonVideoHost_10)) {
                            _tmpLesson_video_host_10 = null;
                        } else {
                            _tmpLesson_video_host_10 = _cursor_12.getString(_cursorIndexOfLessonVideoHost_10);
                        }
                        _item_12.setLesson_video_host(_tmpLesson_video_host_10);
                        Integer _tmpLesson_next_lesson_id_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonNextLessonId_10)) {
                            _tmpLesson_next_lesson_id_10 = null;
                        } else {
                            _tmpLesson_next_lesson_id_10 = _cursor_12.getInt(_cursorIndexOfLessonNextLessonId_10);
                        }
                        _item_12.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_10);
                        Integer _tmp_39;
                        // lesson_watermark uses _tmp_39.
                        if (_cursor_12.isNull(_cursorIndexOfLessonWatermark_10)) {
                            _tmp_39 = null;
                        } else {
                            _tmp_39 = _cursor_12.getInt(_cursorIndexOfLessonWatermark_10);
                        }
                        Boolean _tmpLesson_watermark_10;
                        if (_tmp_39 == null) {
                            _tmpLesson_watermark_10 = null;
                        } else {
                            _tmpLesson_watermark_10 = (_tmp_39 != 0);
                        }
                        _item_12.setLesson_watermark(_tmpLesson_watermark_10);
                        Integer _tmpLesson_percent_seen_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonPercentSeen_10)) {
                            _tmpLesson_percent_seen_10 = null;
                        } else {
                            _tmpLesson_percent_seen_10 = _cursor_12.getInt(_cursorIndexOfLessonPercentSeen_10);
                        }
                        _item_12.setLesson_percent_seen(_tmpLesson_percent_seen_10);
                        Integer _tmpLesson_last_time_seconds_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonLastTimeSeconds_10)) {
                            _tmpLesson_last_time_seconds_10 = null;
                        } else {
                            _tmpLesson_last_time_seconds_10 = _cursor_12.getInt(_cursorIndexOfLessonLastTimeSeconds_10);
                        }
                        _item_12.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_10);
                        Integer _tmpLesson_max_time_seconds_10;
                        if (_cursor_12.isNull(_cursorIndexOfLessonMaxTimeSeconds_10)) {
                            _tmpLesson_max_time_seconds_10 = null;
                        } else {
                            _tmpLesson_max_time_seconds_10 = _cursor_12.getInt(_cursorIndexOfLessonMaxTimeSeconds_10);
                        }
                        _item_12.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_10);
                        Integer _tmp_40;
                        if (_cursor_12.isNull(_cursorIndexOfLessonFavorite_10)) {
                            _tmp_40 = null;
                        } else {
                            _tmp_40 = _cursor_12.getInt(_cursorIndexOfLessonFavorite_10);
                        }
                        Boolean _tmpLesson_favorite_10;
                        if (_tmp_40 == null) {
                            _tmpLesson_favorite_10 = null;
                        } else {
                            _tmpLesson_favorite_10 = (_tmp_40 != 0);
                        }
                        _item_12.setLesson_favorite(_tmpLesson_favorite_10);
                        Integer _tmp_41;
                        // lesson_chromecast_enabled uses _tmp_41.
                        if (_cursor_12.isNull(_cursorIndexOfLessonChromecastEnabled_10)) {
                            _tmp_41 = null;
                        } else {
                            _tmp_41 = _cursor_12.getInt(_cursorIndexOfLessonChromecastEnabled_10);
                        }
                        Boolean _tmpLesson_chromecast_enabled_10;
                        if (_tmp_41 == null) {
                            _tmpLesson_chromecast_enabled_10 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_10 = (_tmp_41 != 0);
                        }
                        _item_12.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_10);
                        Integer _tmpProduct_id_10;
                        if (_cursor_12.isNull(_cursorIndexOfProductId_10)) {
                            _tmpProduct_id_10 = null;
                        } else {
                            _tmpProduct_id_10 = _cursor_12.getInt(_cursorIndexOfProductId_10);
                        }
                        _item_12.setProduct_id(_tmpProduct_id_10);
                        String _tmpProduct_name_10;
                        if (_cursor_12.isNull(_cursorIndexOfProductName_10)) {
                            _tmpProduct_name_10 = null;
                        } else {
                            _tmpProduct_name_10 = _cursor_12.getString(_cursorIndexOfProductName_10);
                        }
                        _item_12.setProduct_name(_tmpProduct_name_10);
                        String _tmpProduct_thumb_10;
                        if (_cursor_12.isNull(_cursorIndexOfProductThumb_10)) {
                            _tmpProduct_thumb_10 = null;
                        } else {
                            _tmpProduct_thumb_10 = _cursor_12.getString(_cursorIndexOfProductThumb_10);
                        }
                        _item_12.setProduct_thumb(_tmpProduct_thumb_10);
                        String _tmpProduct_image_10;
                        if (_cursor_12.isNull(_cursorIndexOfProductImage_10)) {
                            _tmpProduct_image_10 = null;
                        } else {
                            _tmpProduct_image_10 = _cursor_12.getString(_cursorIndexOfProductImage_10);
                        }
                        _item_12.setProduct_image(_tmpProduct_image_10);
                        Integer _tmpModule_id_10;
                        if (_cursor_12.isNull(_cursorIndexOfModuleId_10)) {
                            _tmpModule_id_10 = null;
                        } else {
                            _tmpModule_id_10 = _cursor_12.getInt(_cursorIndexOfModuleId_10);
                        }
                        _item_12.setModule_id(_tmpModule_id_10);
                        String _tmpModule_name_10;
                        if (_cursor_12.isNull(_cursorIndexOfModuleName_10)) {
                            _tmpModule_name_10 = null;
                        } else {
                            _tmpModule_name_10 = _cursor_12.getString(_cursorIndexOfModuleName_10);
                        }
                        _item_12.setModule_name(_tmpModule_name_10);
                        long _tmpDownload_created_at_10;
                        // created_at is a primitive long.
                        _tmpDownload_created_at_10 = _cursor_12.getLong(_cursorIndexOfDownloadCreatedAt_10);
                        _item_12.setDownload_created_at(_tmpDownload_created_at_10);
                        int _tmpDownload_progress_10;
                        _tmpDownload_progress_10 = _cursor_12.getInt(_cursorIndexOfDownloadProgress_10);
                        _item_12.setDownload_progress(_tmpDownload_progress_10);
                        int _tmpDownload_status_10;
                        _tmpDownload_status_10 = _cursor_12.getInt(_cursorIndexOfDownloadStatus_10);
                        _item_12.setDownload_status(_tmpDownload_status_10);
                        Long _tmpDownload_ID_10;
                        // download_ID is nullable.
                        if (_cursor_12.isNull(_cursorIndexOfDownloadID_10)) {
                            _tmpDownload_ID_10 = null;
                        } else {
                            _tmpDownload_ID_10 = _cursor_12.getLong(_cursorIndexOfDownloadID_10);
                        }
                        _item_12.setDownload_ID(_tmpDownload_ID_10);
                        String _tmpDownload_path_10;
                        if (_cursor_12.isNull(_cursorIndexOfDownloadPath_10)) {
                            _tmpDownload_path_10 = null;
                        } else {
                            _tmpDownload_path_10 = _cursor_12.getString(_cursorIndexOfDownloadPath_10);
                        }
                        _item_12.setDownload_path(_tmpDownload_path_10);
                        String _tmpPanda_key_10;
                        if (_cursor_12.isNull(_cursorIndexOfPandaKey_10)) {
                            _tmpPanda_key_10 = null;
                        } else {
                            _tmpPanda_key_10 = _cursor_12.getString(_cursorIndexOfPandaKey_10);
                        }
                        _item_12.setPanda_key(_tmpPanda_key_10);
                        // The completed row is appended.
                        _result_12.add(_item_12);
                    }
                } finally {
                    // Closes the cursor.
                    _cursor_12.close();
                    // Releases the query.
                    this.query.release();
                }
                // Returns List<DownloadItem>.
                return _result_12;
            // The last DownloadItem branch, single-use; the query is released in finally.
            case 13:
                // Same cursor opening.
                Cursor _cursor_13 = DBUtil.query(this.dao.__db, this.query, false, null);
                List<DownloadItem> _result_13;
                try {
                    // Index locals with suffix _11.
                    int _cursorIndexOfLessonDescription_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_description");
                    int _cursorIndexOfLessonDuration_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_duration");
                    int _cursorIndexOfLessonFile_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_file");
                    int _cursorIndexOfLessonId_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_id");
                    int _cursorIndexOfLessonSeen_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_seen");
                    int _cursorIndexOfLessonName_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_name");
                    int _cursorIndexOfLessonOrder_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_order");
                    int _cursorIndexOfLessonShortDesc_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_short_desc");
                    int _cursorIndexOfLessonThumb_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_thumb");
                    int _cursorIndexOfLessonType_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_type");
                    int _cursorIndexOfLessonVideoId_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_video_id");
                    int _cursorIndexOfLessonVideoHost_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_video_host");
                    int _cursorIndexOfLessonNextLessonId_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_next_lesson_id");
                    int _cursorIndexOfLessonWatermark_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_watermark");
                    int _cursorIndexOfLessonPercentSeen_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_percent_seen");
                    int _cursorIndexOfLessonLastTimeSeconds_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_last_time_seconds");
                    int _cursorIndexOfLessonMaxTimeSeconds_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_max_time_seconds");
                    int _cursorIndexOfLessonFavorite_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_favorite");
                    int _cursorIndexOfLessonChromecastEnabled_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "lesson_chromecast_enabled");
                    int _cursorIndexOfProductId_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "product_id");
                    int _cursorIndexOfProductName_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "product_name");
                    int _cursorIndexOfProductThumb_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "product_thumb");
                    int _cursorIndexOfProductImage_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "product_image");
                    int _cursorIndexOfModuleId_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "module_id");
                    int _cursorIndexOfModuleName_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "module_name");
                    int _cursorIndexOfDownloadCreatedAt_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "download_created_at");
                    int _cursorIndexOfDownloadProgress_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "download_progress");
                    int _cursorIndexOfDownloadStatus_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "download_status");
                    int _cursorIndexOfDownloadID_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "download_ID");
                    int _cursorIndexOfDownloadPath_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "download_path");
                    int _cursorIndexOfPandaKey_11 = CursorUtil.getColumnIndexOrThrow(_cursor_13, "panda_key");
                    // The list is presized.
                    _result_13 = new ArrayList<>(_cursor_13.getCount());
                    // Rows are read in order.
                    while (_cursor_13.moveToNext()) {
                        DownloadItem _item_13;
                        // A new item per row.
                        _item_13 = new DownloadItem();
                        String _tmpLesson_description_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonDescription_11)) {
                            _tmpLesson_description_11 = null;
                        } else {
                            _tmpLesson_description_11 = _cursor_13.getString(_cursorIndexOfLessonDescription_11);
                        }
                        _item_13.setLesson_description(_tmpLesson_description_11);
                        Integer _tmpLesson_duration_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonDuration_11)) {
                            _tmpLesson_duration_11 = null;
                        } else {
                            _tmpLesson_duration_11 = _cursor_13.getInt(_cursorIndexOfLessonDuration_11);
                        }
                        _item_13.setLesson_duration(_tmpLesson_duration_11);
                        String _tmpLesson_file_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonFile_11)) {
                            _tmpLesson_file_11 = null;
                        } else {
                            _tmpLesson_file_11 = _cursor_13.getString(_cursorIndexOfLessonFile_11);
                        }
                        _item_13.setLesson_file(_tmpLesson_file_11);
                        Integer _tmpLesson_id_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonId_11)) {
                            _tmpLesson_id_11 = null;
                        } else {
                            _tmpLesson_id_11 = _cursor_13.getInt(_cursorIndexOfLessonId_11);
                        }
                        _item_13.setLesson_id(_tmpLesson_id_11);
                        Integer _tmp_42;
                        // lesson_seen goes into _tmp_42 when not NULL.
                        if (_cursor_13.isNull(_cursorIndexOfLessonSeen_11)) {
                            _tmp_42 = null;
                        } else {
                            _tmp_42 = _cursor_13.getInt(_cursorIndexOfLessonSeen_11);
                        }
                        Boolean _tmpLesson_seen_11;
                        // Null stays null; non-zero gives true.
                        if (_tmp_42 == null) {
                            _tmpLesson_seen_11 = null;
                        } else {
                            _tmpLesson_seen_11 = (_tmp_42 != 0);
                        }
                        _item_13.setLesson_seen(_tmpLesson_seen_11);
                        String _tmpLesson_name_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonName_11)) {
                            _tmpLesson_name_11 = null;
                        } else {
                            _tmpLesson_name_11 = _cursor_13.getString(_cursorIndexOfLessonName_11);
                        }
                        _item_13.setLesson_name(_tmpLesson_name_11);
                        Integer _tmpLesson_order_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonOrder_11)) {
                            _tmpLesson_order_11 = null;
                        } else {
                            _tmpLesson_order_11 = _cursor_13.getInt(_cursorIndexOfLessonOrder_11);
                        }
                        _item_13.setLesson_order(_tmpLesson_order_11);
                        String _tmpLesson_short_desc_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonShortDesc_11)) {
                            _tmpLesson_short_desc_11 = null;
                        } else {
                            _tmpLesson_short_desc_11 = _cursor_13.getString(_cursorIndexOfLessonShortDesc_11);
                        }
                        _item_13.setLesson_short_desc(_tmpLesson_short_desc_11);
                        String _tmpLesson_thumb_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonThumb_11)) {
                            _tmpLesson_thumb_11 = null;
                        } else {
                            _tmpLesson_thumb_11 = _cursor_13.getString(_cursorIndexOfLessonThumb_11);
                        }
                        _item_13.setLesson_thumb(_tmpLesson_thumb_11);
                        String _tmpLesson_type_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonType_11)) {
                            _tmpLesson_type_11 = null;
                        } else {
                            _tmpLesson_type_11 = _cursor_13.getString(_cursorIndexOfLessonType_11);
                        }
                        _item_13.setLesson_type(_tmpLesson_type_11);
                        String _tmpLesson_video_id_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonVideoId_11)) {
                            _tmpLesson_video_id_11 = null;
                        } else {
                            _tmpLesson_video_id_11 = _cursor_13.getString(_cursorIndexOfLessonVideoId_11);
                        }
                        _item_13.setLesson_video_id(_tmpLesson_video_id_11);
                        String _tmpLesson_video_host_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonVideoHost_11)) {
                            _tmpLesson_video_host_11 = null;
                        } else {
                            _tmpLesson_video_host_11 = _cursor_13.getString(_cursorIndexOfLessonVideoHost_11);
                        }
                        _item_13.setLesson_video_host(_tmpLesson_video_host_11);
                        Integer _tmpLesson_next_lesson_id_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonNextLessonId_11)) {
                            _tmpLesson_next_lesson_id_11 = null;
                        } else {
                            _tmpLesson_next_lesson_id_11 = _cursor_13.getInt(_cursorIndexOfLessonNextLessonId_11);
                        }
                        _item_13.setLesson_next_lesson_id(_tmpLesson_next_lesson_id_11);
                        Integer _tmp_43;
                        // lesson_watermark uses _tmp_43.
                        if (_cursor_13.isNull(_cursorIndexOfLessonWatermark_11)) {
                            _tmp_43 = null;
                        } else {
                            _tmp_43 = _cursor_13.getInt(_cursorIndexOfLessonWatermark_11);
                        }
                        Boolean _tmpLesson_watermark_11;
                        if (_tmp_43 == null) {
                            _tmpLesson_watermark_11 = null;
                        } else {
                            _tmpLesson_watermark_11 = (_tmp_43 != 0);
                        }
                        _item_13.setLesson_watermark(_tmpLesson_watermark_11);
                        Integer _tmpLesson_percent_seen_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonPercentSeen_11)) {
                            _tmpLesson_percent_seen_11 = null;
                        } else {
                            _tmpLesson_percent_seen_11 = _cursor_13.getInt(_cursorIndexOfLessonPercentSeen_11);
                        }
                        _item_13.setLesson_percent_seen(_tmpLesson_percent_seen_11);
                        Integer _tmpLesson_last_time_seconds_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonLastTimeSeconds_11)) {
                            _tmpLesson_last_time_seconds_11 = null;
                        } else {
                            _tmpLesson_last_time_seconds_11 = _cursor_13.getInt(_cursorIndexOfLessonLastTimeSeconds_11);
                        }
                        _item_13.setLesson_last_time_seconds(_tmpLesson_last_time_seconds_11);
                        Integer _tmpLesson_max_time_seconds_11;
                        if (_cursor_13.isNull(_cursorIndexOfLessonMaxTimeSeconds_11)) {
                            _tmpLesson_max_time_seconds_11 = null;
                        } else {
                            _tmpLesson_max_time_seconds_11 = _cursor_13.getInt(_cursorIndexOfLessonMaxTimeSeconds_11);
                        }
                        _item_13.setLesson_max_time_seconds(_tmpLesson_max_time_seconds_11);
                        Integer _tmp_44;
                        if (_cursor_13.isNull(_cursorIndexOfLessonFavorite_11)) {
                            _tmp_44 = null;
                        } else {
                            _tmp_44 = _cursor_13.getInt(_cursorIndexOfLessonFavorite_11);
                        }
                        Boolean _tmpLesson_favorite_11;
                        if (_tmp_44 == null) {
                            _tmpLesson_favorite_11 = null;
                        } else {
                            _tmpLesson_favorite_11 = (_tmp_44 != 0);
                        }
                        _item_13.setLesson_favorite(_tmpLesson_favorite_11);
                        Integer _tmp_45;
                        // lesson_chromecast_enabled uses _tmp_45.
                        if (_cursor_13.isNull(_cursorIndexOfLessonChromecastEnabled_11)) {
                            _tmp_45 = null;
                        } else {
                            _tmp_45 = _cursor_13.getInt(_cursorIndexOfLessonChromecastEnabled_11);
                        }
                        Boolean _tmpLesson_chromecast_enabled_11;
                        if (_tmp_45 == null) {
                            _tmpLesson_chromecast_enabled_11 = null;
                        } else {
                            _tmpLesson_chromecast_enabled_11 = (_tmp_45 != 0);
                        }
                        _item_13.setLesson_chromecast_enabled(_tmpLesson_chromecast_enabled_11);
                        Integer _tmpProduct_id_11;
                        if (_cursor_13.isNull(_cursorIndexOfProductId_11)) {
                            _tmpProduct_id_11 = null;
                        } else {
                            _tmpProduct_id_11 = _cursor_13.getInt(_cursorIndexOfProductId_11);
                        }
                        _item_13.setProduct_id(_tmpProduct_id_11);
                        String _tmpProduct_name_11;
                        if (_cursor_13.isNull(_cursorIndexOfProductName_11)) {
                            _tmpProduct_name_11 = null;
                        } else {
                            _tmpProduct_name_11 = _cursor_13.getString(_cursorIndexOfProductName_11);
                        }
                        _item_13.setProduct_name(_tmpProduct_name_11);
                        String _tmpProduct_thumb_11;
                        if (_cursor_13.isNull(_cursorIndexOfProductThumb_11)) {
                            _tmpProduct_thumb_11 = null;
                        } else {
                            _tmpProduct_thumb_11 = _cursor_13.getString(_cursorIndexOfProductThumb_11);
                        }
                        _item_13.setProduct_thumb(_tmpProduct_thumb_11);
                        String _tmpProduct_image_11;
                        if (_cursor_13.isNull(_cursorIndexOfProductImage_11)) {
                            _tmpProduct_image_11 = null;
                        } else {
                            _tmpProduct_image_11 = _cursor_13.getString(_cursorIndexOfProductImage_11);
                        }
                        _item_13.setProduct_image(_tmpProduct_image_11);
                        Integer _tmpModule_id_11;
                        if (_cursor_13.isNull(_cursorIndexOfModuleId_11)) {
                            _tmpModule_id_11 = null;
                        } else {
                            _tmpModule_id_11 = _cursor_13.getInt(_cursorIndexOfModuleId_11);
                        }
                        _item_13.setModule_id(_tmpModule_id_11);
                        String _tmpModule_name_11;
                        if (_cursor_13.isNull(_cursorIndexOfModuleName_11)) {
                            _tmpModule_name_11 = null;
                        } else {
                            _tmpModule_name_11 = _cursor_13.getString(_cursorIndexOfModuleName_11);
                        }
                        _item_13.setModule_name(_tmpModule_name_11);
                        long _tmpDownload_created_at_11;
                        // created_at is a primitive long.
                        _tmpDownload_created_at_11 = _cursor_13.getLong(_cursorIndexOfDownloadCreatedAt_11);
                        _item_13.setDownload_created_at(_tmpDownload_created_at_11);
                        int _tmpDownload_progress_11;
                        _tmpDownload_progress_11 = _cursor_13.getInt(_cursorIndexOfDownloadProgress_11);
                        _item_13.setDownload_progress(_tmpDownload_progress_11);
                        int _tmpDownload_status_11;
                        _tmpDownload_status_11 = _cursor_13.getInt(_cursorIndexOfDownloadStatus_11);
                        _item_13.setDownload_status(_tmpDownload_status_11);
                        Long _tmpDownload_ID_11;
                        // download_ID is nullable.
                        if (_cursor_13.isNull(_cursorIndexOfDownloadID_11)) {
                            _tmpDownload_ID_11 = null;
                        } else {
                            _tmpDownload_ID_11 = _cursor_13.getLong(_cursorIndexOfDownloadID_11);
                        }
                        _item_13.setDownload_ID(_tmpDownload_ID_11);
                        String _tmpDownload_path_11;
                        if (_cursor_13.isNull(_cursorIndexOfDownloadPath_11)) {
                            _tmpDownload_path_11 = null;
                        } else {
                            _tmpDownload_path_11 = _cursor_13.getString(_cursorIndexOfDownloadPath_11);
                        }
                        _item_13.setDownload_path(_tmpDownload_path_11);
                        String _tmpPanda_key_11;
                        if (_cursor_13.isNull(_cursorIndexOfPandaKey_11)) {
                            _tmpPanda_key_11 = null;
                        } else {
                            _tmpPanda_key_11 = _cursor_13.getString(_cursorIndexOfPandaKey_11);
                        }
                        _item_13.setPanda_key(_tmpPanda_key_11);
                        // The completed row is appended.
                        _result_13.add(_item_13);
                    }
                } finally {
                    // Closes the cursor.
                    _cursor_13.close();
                    // Releases the query.
                    this.query.release();
                }
                // Returns List<DownloadItem>.
                return _result_13;
            // Every kind without its own case, 14 included, reads a single nullable Integer from
            // the first column of the first row. The query is not released here; only kind 14 has
            // a matching release in finalize().
            default:
                // The cursor is opened the same way; only its first row is used.
                Cursor _cursor_14 = DBUtil.query(this.dao.__db, this.query, false, null);
                try {
                    // _result_14 is declared inside the try, because the return also happens
                    // inside the try.
                    Integer _result_14;
                    // moveToFirst() returns false when there are no rows, which leads to the null
                    // result below.
                    if (_cursor_14.moveToFirst()) {
                        Integer _tmp_46;
                        // Column 0 is read by position, not by name, so whatever the SQL returns
                        // first is used.
                        if (_cursor_14.isNull(0)) {
                            _tmp_46 = null;
                        } else {
                            // A stored 7 gives Integer 7.
                            _tmp_46 = _cursor_14.getInt(0);
                        }
                        _result_14 = _tmp_46;
                    } else {
                        // No rows gives null, just as a NULL first cell does, so the caller cannot
                        // tell the two apart from the result alone.
                        _result_14 = null;
                    }
                    // The return sits inside the try; finally still closes the cursor before the
                    // caller gets the value.
                    return _result_14;
                } finally {
                    // Closes the cursor after the value has been read.
                    _cursor_14.close();
                }
        }
    }

    // Kinds whose call() keeps the query alive release it only when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // Frees the statement for the kinds whose call() leaves it held. This runs only when the
        // garbage collector finalizes the object, at no fixed time.
        switch (queryKind) {
            // Kind 0 keeps its query in call(), so it is released here.
            case 0:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            case 8:
                this.query.release();
                return;
            case 10:
                this.query.release();
                return;
            // Kind 14 uses the default branch of call() and is released here.
            case 14:
                this.query.release();
                return;
            // Every other kind either released its query in call() or does not release it here,
            // and simply falls to the superclass finalizer.
            default:
                // Object.finalize does nothing, so this path releases nothing.
                super.finalize();
                return;
        }
    }
}
