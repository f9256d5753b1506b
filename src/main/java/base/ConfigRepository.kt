package base

import androidx.lifecycle.MutableLiveData
import app.shop.PreferenceStore
import com.garreno.persistence.model.Configs

/** The remote configs the screens observe, and the store they are saved in ("configs"). */
class ConfigRepository(
    val configs: MutableLiveData<Configs?>,
    val storage: PreferenceStore
)
