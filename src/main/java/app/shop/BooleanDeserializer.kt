/*
 * Lets Gson read a boolean written as a JSON boolean, string or number, and gives null for
 * anything it cannot read instead of failing.
 */
package app.shop

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Boolean? {
        return try {
            // A null element, an array or an object fails this cast, and the catch then returns
            // null.
            val primitive = json as JsonPrimitive
            when {
                primitive.isBoolean -> primitive.asBoolean
                primitive.isString -> when {
                    // Matching ignores case and checks only the prefix, so "TRUE" and "trueValue"
                    // both give true.
                    primitive.asString.startsWith("true", true) -> true
                    primitive.asString.startsWith("false", true) -> false
                    else -> null
                }
                else -> {
                    // Only 0 and 1 map to a value, so 2 gives null.
                    val value = primitive.asInt
                    if (value == 0)
                        false
                    else if (value == 1)
                        true
                    else
                        null
                }
            }
        } catch (ex: Exception) {
            null
        }
    }
}
