package app.data

import app.coroutines.CoroutineLauncher
import app.network.AppApi
import app.shop.PreferenceStore

/**
 * Account, configs, notifications, notes and TV casting calls (the suspend helpers in this
 * package, e.g. RemoteSource.getConfigs, use [api]).
 */
class RemoteSource(
    val api: AppApi,
    val preferenceStore: PreferenceStore
) : CoroutineLauncher()
