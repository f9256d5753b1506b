/*
 * Supplies Room's open-helper delegate for a three-table schema: Downloads, Attachments and
 * LessonDetail. createAllTables builds the tables and records an identity hash, while
 * dropAllTables removes them and tells the registered callbacks of a destructive migration. onOpen
 * stores the open connection in the database object, starts its invalidation tracker and then
 * notifies callbacks. onValidateSchema rebuilds the expected description of each table and
 * compares it with what TableInfo.read finds, failing on the first mismatch. The column lists in
 * createAllTables and onValidateSchema must be kept in step, because changing one without the
 * other makes validation fail.
 */
package app.persistence.dao

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garreno.persistence.repository.local.MyDatabase_Impl

/**
 * SchemaOpenHelper is a utility class that helps manage the Room database schema.
 *
 * It contains methods to create and drop all tables in the database,
 * as well as to handle database creation, opening, migration events.
 */
class SchemaOpenHelper(val database: MyDatabase_Impl) : RoomOpenHelper.Delegate(13) {

    /**
     * Create all tables in the database.
     * @param db The database to create tables in.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Each download row is keyed by lesson_id, so a second download for the same lesson
        // conflicts with the first. Only download_created_at, download_progress and
        // download_status are NOT NULL, which matches the true flags in onValidateSchema, so
        // inserts must supply them. IF NOT EXISTS lets the statement run against a database that
        // already holds the table without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Downloads` (`lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_file` TEXT, `lesson_id` INTEGER, `lesson_seen` INTEGER, `lesson_name` TEXT, `lesson_order` INTEGER, `lesson_short_desc` TEXT, `lesson_thumb` TEXT, `lesson_type` TEXT, `lesson_video_id` TEXT, `lesson_video_host` TEXT, `lesson_next_lesson_id` INTEGER, `lesson_watermark` INTEGER, `lesson_percent_seen` INTEGER, `lesson_last_time_seconds` INTEGER, `lesson_max_time_seconds` INTEGER, `lesson_favorite` INTEGER, `lesson_chromecast_enabled` INTEGER, `product_id` INTEGER, `product_name` TEXT, `product_thumb` TEXT, `product_image` TEXT, `module_id` INTEGER, `module_name` TEXT, `download_created_at` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_ID` INTEGER, `download_path` TEXT, `panda_key` TEXT, PRIMARY KEY(`lesson_id`))")
        // The column `order` is quoted because ORDER is an SQL keyword. lesson_id here is a plain
        // column with no declared foreign key or index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Attachments` (`id` INTEGER, `lesson_id` INTEGER, `file_url` TEXT, `file_path` TEXT, `title` TEXT, `order` INTEGER, `share` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LessonDetail` (`id` INTEGER, `description` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id together with OR REPLACE keeps a single row holding the schema identity
        // hash, overwriting it on each run instead of adding rows.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '935f28bd27ea3569aaccde2db79d8f50')")
    }

    /**
     * Drop all tables in the database.
     * @param db The database to drop tables in.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // The tables are dropped first and the callbacks hear onDestructiveMigration afterwards,
        // so they see a database without these tables. A null callback list means nothing is
        // notified.
        db.execSQL("DROP TABLE IF EXISTS `Downloads`")
        db.execSQL("DROP TABLE IF EXISTS `Attachments`")
        db.execSQL("DROP TABLE IF EXISTS `LessonDetail`")
        val callbackList = MyDatabase_Impl.getCallbacks(database)
        if (callbackList != null) {
            for (callback in callbackList) {
                callback.onDestructiveMigration(db)
            }
        }
    }

    /**
     * Called when the database is created for the first time.
     * @param db The database that was created.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // Forwards the first-creation event to each registered callback; with a null list nothing
        // happens.
        val callbackList = MyDatabase_Impl.getCallbacks(database)
        if (callbackList != null) {
            for (callback in callbackList) {
                callback.onCreate(db)
            }
        }
    }

    /**
     * Called when the database is opened.
     * @param db The database that was opened.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        // Order matters: the connection is handed to the database object first, then its
        // invalidation tracker is set up on this same connection, and only then are callbacks told
        // the database is open.
        MyDatabase_Impl.setDatabase(database, db)
        database.internalInitInvalidationTracker(db)
        val callbackList = MyDatabase_Impl.getCallbacks(database)
        if (callbackList != null) {
            for (callback in callbackList) {
                callback.onOpen(db)
            }
        }
    }

    /**
     * Called after the migration is completed.
     * @param db The database that was migrated.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /**
     * Called before the migration is started.
     * @param db The database that will be migrated.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears Room's full-text-search sync triggers before migration steps run; onPostMigrate
        // is empty, so nothing is restored here.
        dropFtsSyncTriggers(db)
    }

    /**
     * Validate the schema of the database.
     * @param db The database to validate.
     * @return The validation result containing a boolean indicating if the schema is valid
     * and a possible error message if not.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Holds the expected columns of Downloads, keyed by name, and the capacity 31 equals the
        // number of entries put below. In each Column the third argument is the NOT NULL flag and
        // the fourth is the position in the primary key, 0 for columns outside it.
        val tablesMap = HashMap<String, TableInfo.Column>(31)

        tablesMap["lesson_description"] = TableInfo.Column("lesson_description", "TEXT", false, 0, null, 1)
        tablesMap["lesson_duration"] = TableInfo.Column("lesson_duration", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_file"] = TableInfo.Column("lesson_file", "TEXT", false, 0, null, 1)
        // lesson_id is the only column with primary-key position 1, matching PRIMARY
        // KEY(`lesson_id`) in createAllTables. It is not flagged NOT NULL because the CREATE
        // statement does not declare it so.
        tablesMap["lesson_id"] = TableInfo.Column("lesson_id", "INTEGER", false, 1, null, 1)
        tablesMap["lesson_seen"] = TableInfo.Column("lesson_seen", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_name"] = TableInfo.Column("lesson_name", "TEXT", false, 0, null, 1)
        tablesMap["lesson_order"] = TableInfo.Column("lesson_order", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_short_desc"] = TableInfo.Column("lesson_short_desc", "TEXT", false, 0, null, 1)
        tablesMap["lesson_thumb"] = TableInfo.Column("lesson_thumb", "TEXT", false, 0, null, 1)
        tablesMap["lesson_type"] = TableInfo.Column("lesson_type", "TEXT", false, 0, null, 1)
        tablesMap["lesson_video_id"] = TableInfo.Column("lesson_video_id", "TEXT", false, 0, null, 1)
        tablesMap["lesson_video_host"] = TableInfo.Column("lesson_video_host", "TEXT", false, 0, null, 1)
        tablesMap["lesson_next_lesson_id"] = TableInfo.Column("lesson_next_lesson_id", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_watermark"] = TableInfo.Column("lesson_watermark", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_percent_seen"] = TableInfo.Column("lesson_percent_seen", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_last_time_seconds"] = TableInfo.Column("lesson_last_time_seconds", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_max_time_seconds"] = TableInfo.Column("lesson_max_time_seconds", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_favorite"] = TableInfo.Column("lesson_favorite", "INTEGER", false, 0, null, 1)
        tablesMap["lesson_chromecast_enabled"] = TableInfo.Column("lesson_chromecast_enabled", "INTEGER", false, 0, null, 1)
        tablesMap["product_id"] = TableInfo.Column("product_id", "INTEGER", false, 0, null, 1)
        tablesMap["product_name"] = TableInfo.Column("product_name", "TEXT", false, 0, null, 1)
        tablesMap["product_thumb"] = TableInfo.Column("product_thumb", "TEXT", false, 0, null, 1)
        tablesMap["product_image"] = TableInfo.Column("product_image", "TEXT", false, 0, null, 1)
        tablesMap["module_id"] = TableInfo.Column("module_id", "INTEGER", false, 0, null, 1)
        tablesMap["module_name"] = TableInfo.Column("module_name", "TEXT", false, 0, null, 1)
        // These three flags are true because the CREATE statement declares these columns NOT NULL.
        // For example, dropping NOT NULL from download_status in the SQL alone would make
        // validation return false.
        tablesMap["download_created_at"] = TableInfo.Column("download_created_at", "INTEGER", true, 0, null, 1)
        tablesMap["download_progress"] = TableInfo.Column("download_progress", "INTEGER", true, 0, null, 1)
        tablesMap["download_status"] = TableInfo.Column("download_status", "INTEGER", true, 0, null, 1)
        tablesMap["download_ID"] = TableInfo.Column("download_ID", "INTEGER", false, 0, null, 1)
        tablesMap["download_path"] = TableInfo.Column("download_path", "TEXT", false, 0, null, 1)
        tablesMap["panda_key"] = TableInfo.Column("panda_key", "TEXT", false, 0, null, 1)

        // The empty sets state that the table has no foreign keys or indices, so one present in
        // the live table is reported as a mismatch.
        val foreignKeysSet = HashSet<TableInfo.ForeignKey>(0)
        val indicesSet = HashSet<TableInfo.Index>(0)
        val tablesInfo = TableInfo("Downloads", tablesMap, foreignKeysSet, indicesSet)
        // Reads the actual columns, keys and indices from the open database so they can be
        // compared with the expected description. On the first difference the method returns at
        // once, so Attachments and LessonDetail are not checked when Downloads fails.
        val tableInfo = TableInfo.read(db, "Downloads")
        if (tablesInfo != tableInfo) {
            // The message embeds both descriptions so the caller can show which column or key
            // differs.
            return RoomOpenHelper.ValidationResult(false, "Downloads(com.garreno.persistence.model.DownloadItem).\n Expected:\n$tablesInfo\n Found:\n$tableInfo")
        }

        // Runs the same check for Attachments, with seven columns and id as the primary key.
        val tablesMap2 = HashMap<String, TableInfo.Column>(7)
        tablesMap2["id"] = TableInfo.Column("id", "INTEGER", false, 1, null, 1)
        tablesMap2["lesson_id"] = TableInfo.Column("lesson_id", "INTEGER", false, 0, null, 1)
        tablesMap2["file_url"] = TableInfo.Column("file_url", "TEXT", false, 0, null, 1)
        tablesMap2["file_path"] = TableInfo.Column("file_path", "TEXT", false, 0, null, 1)
        tablesMap2["title"] = TableInfo.Column("title", "TEXT", false, 0, null, 1)
        tablesMap2["order"] = TableInfo.Column("order", "INTEGER", false, 0, null, 1)
        tablesMap2["share"] = TableInfo.Column("share", "INTEGER", false, 0, null, 1)
        val foreignKeysSet2 = HashSet<TableInfo.ForeignKey>(0)
        val indicesSet2 = HashSet<TableInfo.Index>(0)
        val tablesInfo2 = TableInfo("Attachments", tablesMap2, foreignKeysSet2, indicesSet2)
        val tableInfo2 = TableInfo.read(db, "Attachments")
        if (tablesInfo2 != tableInfo2) {
            return RoomOpenHelper.ValidationResult(false, "Attachments(com.garreno.persistence.model.attachments.AttachmentItem).\n Expected:\n$tablesInfo2\n Found:\n$tableInfo2")
        }

        // LessonDetail has two columns, with id as the primary key and description as plain text.
        val tablesMap3 = HashMap<String, TableInfo.Column>(2)
        tablesMap3["id"] = TableInfo.Column("id", "INTEGER", false, 1, null, 1)
        tablesMap3["description"] = TableInfo.Column("description", "TEXT", false, 0, null, 1)
        val foreignKeysSet3 = HashSet<TableInfo.ForeignKey>(0)
        val indicesSet3 = HashSet<TableInfo.Index>(0)
        val tablesInfo3 = TableInfo("LessonDetail", tablesMap3, foreignKeysSet3, indicesSet3)
        val tableInfo3 = TableInfo.read(db, "LessonDetail")
        if (tablesInfo3 != tableInfo3) {
            return RoomOpenHelper.ValidationResult(false, "LessonDetail(com.garreno.persistence.model.html_lesson.LessonDetail).\n Expected:\n$tablesInfo3\n Found:\n$tableInfo3")
        }

        // Reached only when all three tables match; a true result carries no message.
        return RoomOpenHelper.ValidationResult(true, null)
    }

}
