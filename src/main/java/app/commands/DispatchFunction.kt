/*
 * Wraps a LessonRepository as a callable whose behavior commandType fixes: 0 observes seen state,
 * 1 launches a coroutine saving a Note under its lesson id, 2 caches a Home result under "home"
 * and passes it through, and any other value reads that entry back.
 */
package app.commands

import app.coroutines.CoroutineLauncher
import app.data.LessonRepository
import app.data.SaveNoteCall
import app.network.ApiResult
import app.network.LoadState
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.SeenRequest

class DispatchFunction(private val commandClass: LessonRepository, private val commandType: Int) : (Any?) -> Any? {
    override fun invoke(action: Any?): Any? = when (commandType) {
        0 -> commandClass.observeSeen(action as SeenRequest)
        1 -> CoroutineLauncher.launch(commandClass, { commandClass.SaveNoteCall((action as Note).lesson_id.toString(), action) }, null, 6)
        2 -> {
            val result: ApiResult<Home?> = (action as ApiResult<Home?>)
            this.commandClass.cache.save(result.body,"home")
            result
        }
        else -> {
            // A cached Home becomes a SUCCESS result; without one, the incoming result is returned
            // unchanged.
            val r: ApiResult<Home?> = action as ApiResult<Home?>
            (this.commandClass.cache.load(Home::class.java, "home") as Home?)?.let {
                ApiResult(LoadState.SUCCESS, it, null, null)
            } ?: r
        }
    }


}
