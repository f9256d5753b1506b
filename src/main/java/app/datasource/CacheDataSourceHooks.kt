package app.datasource

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * The upstream of the clip player's cache (kind 3, the one the app creates): each data source
 * comes from a fresh HTTP factory with default settings, as the story player's factory does.
 */
class CacheDataSourceHooks(val kind: Int) : DataSource.Factory {
    override fun createDataSource(): DataSource = DefaultHttpDataSource.Factory().createDataSource()
}
