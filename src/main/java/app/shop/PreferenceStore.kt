/*
 * Stores objects as Gson JSON strings in the app's private preferences file, keyed by name; load
 * reads them back and remove deletes the key.
 */
package app.shop

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PreferenceStore(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("${context.packageName}_preferences", 0);
    private val gson: Gson = GsonBuilder().create();

    fun <T> save(preference: T?, name: String?) {
        val json = gson.toJson(preference);
        preferences.edit()
            .putString(name, json)
            .apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> load(clazz: Class<out T>, name: String?): T? = try {
        val json = preferences.getString(name, null)
        if (json.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(json, clazz)
        }
    } catch(ex: java.lang.Exception) {
        null
    }

    fun remove(name: String?) {
        preferences.edit().remove(name).apply()
    }
}
