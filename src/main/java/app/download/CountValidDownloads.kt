package app.download

import android.content.Context
import androidx.lifecycle.LiveData
import com.garreno.persistence.repository.local.MyDatabase

/**
 * Number of downloads made within the last [validDays] days (a null count is 0 days, so the cutoff
 * is now); emits again whenever the table changes.
 */
fun countValidDownloads(validDays: Int?, context: Context): LiveData<Int> {
    val days = (validDays ?: 0).toLong()
    val cutoff = System.currentTimeMillis() - days * 24L * 60L * 60L * 1000L
    return MyDatabase.getDatabase(context).downloadDao().getValidDownloadsCount(cutoff)
}
