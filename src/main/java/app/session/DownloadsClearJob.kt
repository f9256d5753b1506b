package app.session

import android.content.Context
import app.download2.DownloadCleanupWorker
import app.shop.PreferenceStore
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.Features
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up clean-up of the downloads table, launched by MyApplication on an IO scope. Downloads
 * expire after the stored configs' downloads_expiration_days (the Features default when no
 * configs are stored yet).
 */
class DownloadsClearJob(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val configs = PreferenceStore(context).load(Configs::class.java, "configs")
        val maxAgeDays = configs?.features?.downloads_expiration_days ?: Features.DOWNLOAD_EXPIRATION_DAYS
        DownloadCleanupWorker.execute(maxAgeDays, context)
    }
}
