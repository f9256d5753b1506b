package app.challenge

import android.os.Bundle

/**
 * Small static helpers shared by generated-style code: navigation argument checks, toString and
 * hashCode building, and storage key strings.
 */
object ChallengeUtils {

    /**
     * Whether the navigation arguments hold [key]. The bundle's class loader is set to the args
     * class's first, so Parcelable values can be read afterwards. [name] names the checked
     * parameter.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.setClassLoader(argsClass.classLoader)
        return bundle.containsKey(key)
    }

    @JvmStatic
    fun hasKey(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, name, argsClass, key)

    /** builder + value + suffix, as a String ("Args(type=" 2 ")" gives "Args(type=2)"). */
    @JvmStatic
    fun buildString(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, suffix: Char): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: String?, suffix: Char): String =
        builder.append(value).append(suffix).toString()

    /** One step of a data-class hashCode: (hash + text.hashCode()) * multiplier. */
    @JvmStatic
    fun b(hash: Int, multiplier: Int, text: String?): Int = (hash + (text?.hashCode() ?: 0)) * multiplier

    /** prefix + id + extension, e.g. "public/videos/acme/" + uuid + ".mp4". */
    @JvmStatic
    fun buildStoragePath(prefix: String, id: String, extension: String): String = prefix + id + extension

    @JvmStatic
    fun buildKey(prefix: String, id: String, extension: String): String = prefix + id + extension
}
