package dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The Room migrations of MyDatabase, one class for all steps (kind tells them apart).
 *
 * The SQL of the individual steps is not part of this source tree. Every step therefore brings the
 * tables to the current schema (version 13): it creates a missing table and adds the columns a
 * table lacks, keeping the stored rows. Later steps then find nothing left to do.
 */
class VersionMigration(startVersion: Int, endVersion: Int, val kind: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        for ((table, columns) in CURRENT_SCHEMA) {
            val existing = columnsOf(db, table)
            if (existing.isEmpty()) {
                db.execSQL(createStatement(table, columns))
            } else {
                for ((name, definition) in columns) {
                    if (name !in existing) db.execSQL("ALTER TABLE `$table` ADD COLUMN `$name` $definition")
                }
            }
        }
    }

    private fun columnsOf(db: SupportSQLiteDatabase, table: String): Set<String> {
        val names = HashSet<String>()
        db.query("PRAGMA table_info(`$table`)").use { cursor ->
            val nameIndex = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) names.add(cursor.getString(nameIndex))
        }
        return names
    }

    private fun createStatement(table: String, columns: List<Pair<String, String>>): String {
        val body = columns.joinToString(", ") { (name, definition) -> "`$name` $definition" }
        return "CREATE TABLE IF NOT EXISTS `$table` ($body, PRIMARY KEY(`${PRIMARY_KEYS.getValue(table)}`))"
    }

    companion object {
        // Version 13 of the tables, as SchemaOpenHelper creates them. A NOT NULL column added to an
        // existing table needs a default value.
        private val CURRENT_SCHEMA: Map<String, List<Pair<String, String>>> = linkedMapOf(
            "Downloads" to listOf(
                "lesson_description" to "TEXT",
                "lesson_duration" to "INTEGER",
                "lesson_file" to "TEXT",
                "lesson_id" to "INTEGER",
                "lesson_seen" to "INTEGER",
                "lesson_name" to "TEXT",
                "lesson_order" to "INTEGER",
                "lesson_short_desc" to "TEXT",
                "lesson_thumb" to "TEXT",
                "lesson_type" to "TEXT",
                "lesson_video_id" to "TEXT",
                "lesson_video_host" to "TEXT",
                "lesson_next_lesson_id" to "INTEGER",
                "lesson_watermark" to "INTEGER",
                "lesson_percent_seen" to "INTEGER",
                "lesson_last_time_seconds" to "INTEGER",
                "lesson_max_time_seconds" to "INTEGER",
                "lesson_favorite" to "INTEGER",
                "lesson_chromecast_enabled" to "INTEGER",
                "product_id" to "INTEGER",
                "product_name" to "TEXT",
                "product_thumb" to "TEXT",
                "product_image" to "TEXT",
                "module_id" to "INTEGER",
                "module_name" to "TEXT",
                "download_created_at" to "INTEGER NOT NULL DEFAULT 0",
                "download_progress" to "INTEGER NOT NULL DEFAULT 0",
                "download_status" to "INTEGER NOT NULL DEFAULT 0",
                "download_ID" to "INTEGER",
                "download_path" to "TEXT",
                "panda_key" to "TEXT"
            ),
            "Attachments" to listOf(
                "id" to "INTEGER",
                "lesson_id" to "INTEGER",
                "file_url" to "TEXT",
                "file_path" to "TEXT",
                "title" to "TEXT",
                "order" to "INTEGER",
                "share" to "INTEGER"
            ),
            "LessonDetail" to listOf(
                "id" to "INTEGER",
                "description" to "TEXT"
            )
        )

        private val PRIMARY_KEYS = mapOf("Downloads" to "lesson_id", "Attachments" to "id", "LessonDetail" to "id")
    }
}
