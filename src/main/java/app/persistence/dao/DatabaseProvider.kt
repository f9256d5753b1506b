/*
 * Lazily builds one Room database, stores it in MyDatabase.instance and returns that same object
 * on later calls.
 */
package app.persistence.dao

import android.content.Context

import androidx.room.Room

import com.garreno.persistence.repository.local.MyDatabase

object DatabaseProvider {
    /**
     * Synchronized so concurrent first calls cannot both see null and build two databases.
     */
    @Synchronized
    fun getDatabase(context: Context): MyDatabase {
        if (MyDatabase.instance == null) {
            MyDatabase.instance = Room.databaseBuilder(
                context.applicationContext,
                MyDatabase::class.java, "database.db"
            )
                .addMigrations(MyDatabase.MIGRATION_11_12, MyDatabase.MIGRATION_12_13) // Ensure both migrations are added
                .fallbackToDestructiveMigration()
                .build()
        }
        return MyDatabase.instance!!
    }
}
