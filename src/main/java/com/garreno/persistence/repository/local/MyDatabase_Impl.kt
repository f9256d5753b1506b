/*
 * Concrete Room database that creates the three DAOs lazily, tracks changes to the three tables
 * and builds the SQLite open helper. The open helper uses a SchemaOpenHelper built with this
 * database. The companion functions let code outside the class read the registered callbacks and
 * attach the opened SQLiteDatabase, since both are protected members of RoomDatabase.
 */
package com.garreno.persistence.repository.local

import app.persistence.dao.AttachmentDao
import app.persistence.dao.DaoProvider
import app.persistence.dao.DownloadDao
import app.persistence.dao.LessonDetailDao
import app.persistence.dao.SchemaOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MyDatabase_Impl : MyDatabase() {
  /**
   * The lazy initializer runs only on first access, and the default lazy mode is synchronized. The
   * index passed to DaoProvider must produce the type that downloadDao casts to, or the first call
   * throws ClassCastException.
   */
  private val _downloadDao: Lazy<Any> = lazy(DaoProvider(this, defaultIndex))

  private val _attachmentDao: Lazy<Any> = lazy(DaoProvider(this, 1))

  private val _lessonDetailDao: Lazy<Any> = lazy(DaoProvider(this, 2))

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    // Observers are notified only for writes to tables named here, so every entity table must be
    // listed.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "Downloads","Attachments", "LessonDetail")
  }

  override fun clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed.
    super.assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      // All three deletes share one transaction, so either every table is cleared or, on failure,
      // none is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Downloads`")
      _db.execSQL("DELETE FROM `Attachments`")
      _db.execSQL("DELETE FROM `LessonDetail`")
      super.setTransactionSuccessful()
    } finally {
      // If setTransactionSuccessful was never reached, ending the transaction rolls the deletes
      // back.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open.
      if(!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper checks these identity and legacy hashes against those stored in the database
    // file when it opens.
    val _openCallback = RoomOpenHelper(config, SchemaOpenHelper(this), "935f28bd27ea3569aaccde2db79d8f50", "d10305b3ff50269f26ff3d23742647bd")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Returns an empty list, so only migrations added to the builder take part.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Each DAO is mapped to an empty list, so no type converters have to be supplied.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(DownloadDao::class.java,  emptyList())
    _typeConvertersMap.put(AttachmentDao::class.java,  emptyList())
    _typeConvertersMap.put(LessonDetailDao::class.java,  emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun downloadDao(): DownloadDao = _downloadDao.value as DownloadDao

  override fun attachmentDao(): AttachmentDao = _attachmentDao.value as AttachmentDao

  override fun lessonDetailDao(): LessonDetailDao = _lessonDetailDao.value as LessonDetailDao

  // SchemaOpenHelper, the open-helper delegate, reaches the database's protected state through
  // these.
  public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
    super.internalInitInvalidationTracker(db)
  }

  /**
   * mCallbacks is protected, so the companion's getCallbacks reaches it through this private
   * function.
   */
  private fun callbacks(): List<RoomDatabase.Callback>? = mCallbacks

  private fun attach(db: SupportSQLiteDatabase) {
    mDatabase = db
  }

  companion object {
      const val defaultIndex=0

      @JvmStatic
      fun getCallbacks(database: MyDatabase_Impl): List<RoomDatabase.Callback>? = database.callbacks()

      @JvmStatic
      fun setDatabase(database: MyDatabase_Impl, db: SupportSQLiteDatabase) = database.attach(db)
  }
}
