package app.data

import app.coroutines.CoroutineLauncher
import app.network.AppApi

/**
 * Backend access for the clips and main screens that call [api] directly.
 */
class DataSource(val api: AppApi) : CoroutineLauncher()
