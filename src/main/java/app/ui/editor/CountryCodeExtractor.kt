package app.ui.editor

/**
 * Returns the country code of a [CountryInfo].
 */
internal object CountryCodeExtractor : Function1<CountryInfo, String> {

    /**
     * Returns the code unchanged, with no case normalization.
     */
    override fun invoke( p1: CountryInfo ): String {
        return p1.countryCode
    }
}
