/*
 * A read-only property delegate on Context that builds one DataStoreImpl, wrapped in a
 * DataStoreHolder, the first time the property is read, and returns that same holder on every
 * later read. Building uses double-checked locking on a volatile cache, so concurrent first reads
 * build the store once and later reads skip the lock. The migration producer's result is cast to a
 * List. A null corruption handler falls back to DefaultCorruptionHandler.
 */
package app.datastore

import android.content.Context
import app.datastore.core.CorruptionHandler
import app.datastore.core.DataStoreImpl
import app.datastore.core.DefaultCorruptionHandler
import app.datastore.core.MigrationList
import app.datastore.holder.DataStoreHolder
import app.nav.fn.DataStoreFileProducer
import app.commands.LazyValueSupplier
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val dataStoreName: String,
    private val corruptionHandler: CorruptionHandler<Any>?,
    private val produceMigrations: (Context) -> Any,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStoreHolder> {
    
    /**
     * Volatile, so the unlocked first check sees a holder that another thread published under the
     * lock.
     */
    @Volatile
    private var cachedStore: DataStoreHolder? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStoreHolder {
        if (cachedStore == null) {
            synchronized(lock) {
                // Checked again inside the lock because another thread may have built the store
                // while this one waited.
                if (cachedStore == null) {
                    val context = thisRef.applicationContext
                    // The cast throws ClassCastException if the producer returns anything other
                    // than a List.
                    val migrations = produceMigrations.invoke(context) as List<*>
                    // the producer reads the store name from this delegate
                    val fileProducer = DataStoreFileProducer(7, context, this)
                    
                    val storeInstance = DataStoreImpl(
                        produceFile = LazyValueSupplier(fileProducer, 23),
                        migrations = listOf(MigrationList(migrations, null)),
                        corruptionHandler = corruptionHandler ?: DefaultCorruptionHandler(24),
                        scope = scope
                    )
                    cachedStore = DataStoreHolder(storeInstance)
                }
            }
        }
        return cachedStore!!
    }
}
