package device

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Lower-case ISO code of the country the device is in: the SIM's, else the network's, else the
 * locale's.
 */
fun getDeviceCountry(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val sim = telephony?.simCountryIso
    if (!sim.isNullOrBlank()) return sim.lowercase(Locale.ROOT)
    val network = telephony?.networkCountryIso
    if (!network.isNullOrBlank()) return network.lowercase(Locale.ROOT)
    return Locale.getDefault().country.lowercase(Locale.ROOT)
}
