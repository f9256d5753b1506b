/*
 * Checks two parts of the shop package under a plain Application, so the app's own startup never
 * runs. PreferenceStore gives back saved values by key, forgets removed keys and reads a missing
 * or mistyped key as null. BooleanDeserializer reads 1, 0, "TRUE" and "false" and leaves other
 * values null.
 */
package app.shop

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStoreTest {
    private val store = PreferenceStore(ApplicationProvider.getApplicationContext())

    @Test
    fun savedValuesComeBackAndRemovedOnesAreGone() {
        store.save(7, "app_openings")
        store.save("abc", "onesignal_id")
        // Int::class.javaObjectType is java.lang.Integer, the boxed class that a stored 7 comes
        // back as; the primitive int class would not match it.
        assertEquals(7, store.load(Int::class.javaObjectType, "app_openings"))
        assertEquals("abc", store.load(String::class.java, "onesignal_id"))
        store.remove("onesignal_id")
        assertNull(store.load(String::class.java, "onesignal_id"))
        // a value that is not of the asked type reads as null instead of throwing
        assertNull(store.load(Int::class.javaObjectType, "missing"))
        store.save("not a number", "app_openings")
        assertNull(store.load(Int::class.javaObjectType, "app_openings"))
    }

    @Test
    fun lenientBooleansFromTheBackend() {
        // The adapter is registered for the boxed Boolean because Holder.v is a nullable Boolean,
        // which is that type's field; Gson picks the adapter by the field's type.
        val gson = GsonBuilder().registerTypeAdapter(Boolean::class.javaObjectType, BooleanDeserializer()).create()
        fun read(json: String) = gson.fromJson("{\"v\":$json}", Holder::class.java).v
        assertEquals(true, read("1"))
        assertEquals(false, read("0"))
        assertNull(read("2"))
        assertEquals(true, read("\"TRUE\""))
        assertEquals(false, read("\"false\""))
        assertNull(read("\"yes\""))
    }

    class Holder(val v: Boolean?)
}
