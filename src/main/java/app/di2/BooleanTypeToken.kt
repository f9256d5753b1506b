/*
 * Wraps the nullable Boolean type for Gson, whose generic type arguments are otherwise erased at
 * runtime.
 */
package app.di2

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean?>()
