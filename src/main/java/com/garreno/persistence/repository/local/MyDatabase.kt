/*
 * Declares the Room database over the DownloadItem, AttachmentItem and LessonDetail tables and
 * hands out one DAO per table. Both lookup functions get the database from DatabaseProvider, and
 * the companion holds the migration objects between schema versions.
 */
package com.garreno.persistence.repository.local

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import app.persistence.dao.AttachmentDao
import app.persistence.dao.DatabaseProvider
import app.persistence.dao.DownloadDao
import app.persistence.dao.LessonDetailDao
import dao.VersionMigration
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.model.html_lesson.LessonDetail

/**
 * Room compares this version with the one stored on disk, so any entity change needs a higher
 * number and a matching migration. With exportSchema set, Room writes the schema out at build
 * time.
 */
@Database(entities = [DownloadItem::class, AttachmentItem::class, LessonDetail::class], version = 13, exportSchema = true)
abstract class MyDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun lessonDetailDao() : LessonDetailDao

    companion object {
        /**
         * Null until DatabaseProvider builds the database.
         */
        var instance: MyDatabase? = null

        fun getDatabase(context: Context): MyDatabase = DatabaseProvider.getDatabase(context)

        /**
         * Same call as getDatabase, so the two names are interchangeable.
         */
        fun getInstance(context: Context): MyDatabase = DatabaseProvider.getDatabase(context)

        /**
         * Each object covers one step, from its first version to its second. The declared steps
         * are 4 to 8, 9 to 10 and 11 to 13.
         */
        val MIGRATION_4_5 = VersionMigration(4, 5, 2)
        val MIGRATION_5_6 = VersionMigration(5, 6, 3)
        val MIGRATION_6_7 = VersionMigration(6, 7, 4)
        val MIGRATION_7_8 = VersionMigration(7, 8, 5)
        val MIGRATION_9_10 = VersionMigration(9, 10, 6)
        val MIGRATION_11_12 = VersionMigration(11, 12, 0)
        val MIGRATION_12_13 = VersionMigration(12, 13, 1)
    }
}
