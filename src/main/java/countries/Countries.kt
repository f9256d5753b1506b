package countries

import java.util.Locale

/** A country for the phone field: ISO code, name and international dial code. */
data class Country(val code: String, val name: String, val dialCode: String) {
    /** The ISO code, as the country picker reads it. */
    val countryCode: String get() = code

    /** The name in the device language, shown beside the localized one and matched by the picker's search. */
    val localName: String get() = name
}

private val DIAL_CODES = linkedMapOf(
    "br" to "+55", "pt" to "+351", "us" to "+1", "ca" to "+1", "mx" to "+52", "ar" to "+54",
    "cl" to "+56", "co" to "+57", "pe" to "+51", "uy" to "+598", "py" to "+595", "bo" to "+591",
    "ec" to "+593", "ve" to "+58", "es" to "+34", "fr" to "+33", "de" to "+49", "it" to "+39",
    "gb" to "+44", "ie" to "+353", "nl" to "+31", "be" to "+32", "ch" to "+41", "at" to "+43",
    "ao" to "+244", "mz" to "+258", "cv" to "+238", "jp" to "+81", "cn" to "+86", "in" to "+91",
    "au" to "+61", "nz" to "+64", "za" to "+27"
)

/** The countries offered in the phone field, named in the device language. */
fun getCountries(): List<Country> = DIAL_CODES.map { (code, dial) ->
    Country(code, Locale("", code.uppercase(Locale.ROOT)).displayCountry, dial)
}
