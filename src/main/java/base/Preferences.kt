package base

import app.shop.PreferenceStore

/** Typed access to the stored values: get reads a value back, put stores one under its key. */
class Preferences(private val store: PreferenceStore) {
    fun <T> get(clazz: Class<T>, key: String): T? = store.load(clazz, key)

    fun put(value: Any?, key: String) {
        store.save(value, key)
    }

    fun putFlag(value: Boolean, key: String) {
        store.save(value, key)
    }
}
