package app.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource

/** The warning icon built once by its first caller, and colour resources read in a composition. */
object ColorUtils {
    @JvmField
    var warningIcon: ImageVector? = null

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun colorResource(composer: Composer, id: Int): Long {
        val read: @Composable () -> Long = { colorResource(id).value.toLong() }
        return (read as (Composer, Int) -> Long)(composer, 0)
    }
}
