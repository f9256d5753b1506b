package app.ignore

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.navigation2.ActionNavigator
import app.network.ApiResult
import app.network.LoadState
import app.priratro.SduiUrlBuilder
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import navigation.NavControllerHolder
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import androidx.compose.ui.semantics.contentDescription
import org.koin.android.ext.koin.androidContext

/**
 * Runs one of several small mapping functions, chosen by [caseIndex].
 */
class ValueMapper(private val caseIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each case casts value first, so a value of the wrong type throws ClassCastException.
        return when (caseIndex) {
        0 -> {
            val it = value as String
            // Whole-number text parses directly; otherwise it goes through Double and truncates
            // toward zero. "12.0" gives 12, "-3.9" gives -3, and non-numeric text throws
            // NumberFormatException.
            it.toIntOrNull() ?: it.toDouble().toInt()
        }
    
        1 -> {
            val it = value as String
            // Same as case 0 but yields a Long, so "12.0" gives 12L.
            it.toLongOrNull() ?: it.toDouble().toLong()
        }
    
        2 -> {
            val it = value as MutableList<JsonState>
            it.add(JsonState.ArrayFirstValueOrEnd)
            Unit
        }
    
        3 -> {
            val it = value as MutableList<JsonState>
            it.add(JsonState.ObjectFirstKeyOrEnd)
            Unit
        }
    
        4 -> {
            val it = value as MutableList<JsonState>
            it[it.lastIndex] = JsonState.ArrayNextValueOrEnd
            Unit
        }
    
        5 -> {
            val it = value as String
            "`$it`"
        }
    
        6 -> {
            val it = value as MutableList<JsonState>
            it[it.lastIndex] = JsonState.ObjectNextKeyOrEnd
            Unit
        }
    
        7 -> {
            val it = value as MutableList<JsonState>
            // Throws NoSuchElementException on an empty list.
            it.removeLast()
            Unit
        }
    
        8 -> {
            val it = value as MutableList<JsonState>
            it.removeLast()
            Unit
        }
    
        9 -> {
            val it = value as MutableList<JsonState>
            it[it.lastIndex] = JsonState.ObjectFieldValue
            Unit
        }
    
        10 -> {
            value as String
            Unit
        }
    
        11 -> {
            value as String
            Unit
        }
    
        12 -> {
            val it = value as Lesson
            // Falls back to hashCode only when id is null.
            it.id ?: it.hashCode()
        }
    
        13 -> {
            val it = value as Product
            it.id ?: it.hashCode()
        }
    
        14 -> {
            value as String
            Unit
        }
    
        15 -> {
            value as String
            Unit
        }
    
        16 -> {
            value as String
            Unit
        }
    
        17 -> {
            value as String
            Unit
        }
    
        18 -> {
            // Used as an expression, so this when must stay exhaustive; a new LoadState value
            // breaks compilation here.
            when ((value as ApiResult<*>).status) {
                LoadState.SUCCESS, LoadState.LOADING, LoadState.ERROR -> Unit
            }
        }
    
        19 -> {
            val it = value as SemanticsPropertyReceiver
            it.contentDescription = "Localized Description"
            Unit
        }
    
        20 -> {
            val module = value as Module
            // single keeps one shared instance, while factory builds a new one per request.
            // The SDUI routes hang off the same backend base URL as the Retrofit clients; the
            // version is the app's own.
            module.single {
                val context = androidContext()
                SduiUrlBuilder(
                    System.getProperty("backend.url") ?: "https://backend.example/api/v1/",
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                )
            }
            // The nav controller and destination id come as lookup parameters.
            module.factory { params -> NavControllerHolder(params.get(), params.get()) }
            // The qualifier lets this registration sit beside the unqualified ActionNavigator
            // factory below.
            module.factory(named("actionNavigatorWithReload")) { ActionNavigator() }
            module.factory { ActionNavigator() }
            // Two more singletons of the SDUI SDK followed (an action registry and a UI
            // controller) whose classes are not in this tree; nothing here injects them.
            Unit
        }
    
        21 -> {
            value as String
            true
        }
    
        // Cases 22 and 23 merged and read a stored value of the AWS SDK's configuration
        // (classes not in this tree); the library runs its own copies, and these have no caller.
        22, 23 -> throw UnsupportedOperationException("AWS SDK config value step belongs to the library")
    
        24 -> {
            val it = value as String
            Regex("\\s+").replace(it, " ").trim()
        }
    
        25 -> {
            val it = value as String
            it.trim()
        }
    
        26 -> {
            val it = value as Map.Entry<String, Any?>
            it.key.lowercase() to it.value
        }
    
        27 -> {
            val it = value as Pair<String, List<String>>
            it.first
        }
    
        28 -> {
            // Values are joined with commas after case 24 cleans each one; the name is kept as
            // given.
            val it = value as Pair<String, List<String>>
            "${it.first}:${it.second.joinToString(",", transform = ValueMapper(24) as (String) -> CharSequence)}"
        }
    
        else -> {
            // Every caseIndex outside 0..28 lands here.
            value as Char
            0
        }
    }
    }
}
