package app.ui.editor

/** Key (mode 1: the country code) or content type (mode 2) of the country list's row at an index. */
internal class IndexedItemLookup(
    private val countries: List<CountryInfo>,
    private val mode: Int
) : Function1<Int, Any> {

    override fun invoke(p1: Int): Any = when (mode) {
        1 -> CountryCodeExtractor(countries[p1])
        else -> CountryInfo::class.java
    }
}
