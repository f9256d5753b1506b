package service

import app.coroutines.CoroutineLauncher
import app.network.AppApi

/**
 * Backend access registered for screens that take the API through Koin (ServiceDefinitions'
 * fallback index).
 */
class ApiService(val api: AppApi) : CoroutineLauncher()
