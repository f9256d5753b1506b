/*
 * Holds a name-to-values map in a CaseInsensitiveMap filled once at construction, and answers
 * every StringValues lookup from that map.
 */
package app.http.values

import support.FontFileUtil

abstract class CaseInsensitiveValues(
    initialValues: Map<String, List<String>>
) : StringValues {
    /**
     * Each value list is copied with toList, so later changes to the caller's lists do not show up
     * here.
     */
    val values: Map<String, List<String>> =
        CaseInsensitiveMap<List<String>>().apply { putAll(initialValues.mapValues { it.value.toList() }) }

    /**
     * Gives null both when the name is absent and when its list is empty.
     */
    final override fun get(name: String): String? = getAll(name)?.firstOrNull()

    final override fun getAll(name: String): List<String>? = values[name]

    final override fun contains(name: String): Boolean = name in values

    final override fun names(): Set<String> = values.keys

    final override fun isEmpty(): Boolean = values.isEmpty()

    final override fun isBlank(): Boolean = true

    final override fun getNameSet(): Set<Map.Entry<String, List<String>>> = values.entries

    final override fun forEachValue(body: (String, List<String>) -> Unit) = FontFileUtil.forEachEntry(this, body)

    /**
     * Equal only to another StringValues whose isBlank is true, with the same number of names and
     * the same list under each name.
     */
    final override fun equals(other: Any?) = other is StringValues && true == other.isBlank() && values.keys.let { k ->
        k.size == other.names().size && k.all { getAll(it) == other.getAll(it) }
    }
}
