package app.flags

import com.garreno.app.R

/** Flag images of the country picker: one plain placeholder flag stands for every country. */
object CountryFlags {
    fun flagResId(countryCode: String): Int = R.drawable.flag_placeholder
}
