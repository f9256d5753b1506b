/*
 * Returns every download record the DAO associates with the given product ID.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

object DownloadsByProductLoader {

    suspend fun load(productId: Int, context: Context) =
        MyDatabase.getDatabase(context).downloadDao().run {
            getAllDownloadsByProduct(productId)
        }
}
