// Stand-in for R8's q6.d_2 (a merged static holder): M is the app's AppUtils.isNetworkAvailable(context).
package q6

import android.content.Context
import app.util3.AppUtils

object d_2 {
    @JvmStatic
    fun M(context: Context): Boolean = AppUtils.isNetworkAvailable(context)
}
