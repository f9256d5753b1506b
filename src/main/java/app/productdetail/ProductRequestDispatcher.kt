package app.productdetail

import androidx.lifecycle.LiveData
import app.coroutines.CoroutineLauncher
import app.data.ConditionalLookupCall
import app.data.FetchByIdCall
import app.data.FetchByStringIdCoroutine
import app.data.FetchByStringKeyAltCoroutine

/**
 * Turns a request value of ProductDetailViewModel into the LiveData of its call (LOADING, then
 * SUCCESS or ERROR). The value is the product id. Kinds 0 and 1 load the product, 2 marks it as
 * favourite, 3 removes the favourite and 4 clears the product's progress.
 */
class ProductRequestDispatcher(
    private val viewModel: ProductDetailViewModel,
    private val kind: Int
) : (Any?) -> LiveData<Any?> {
    override fun invoke(request: Any?): LiveData<Any?> {
        val repository = viewModel.repository
        val id = request.toString()
        return when (kind) {
            0, 1 -> CoroutineLauncher.launch(repository, { repository.ConditionalLookupCall(id) }, null, 6)
            2 -> CoroutineLauncher.launch(repository, { FetchByStringKeyAltCoroutine(repository, id)() }, null, 6)
            3 -> CoroutineLauncher.launch(repository, { FetchByStringIdCoroutine(repository, id)() }, null, 6)
            else -> CoroutineLauncher.launch(repository, { repository.FetchByIdCall(request as Int) }, null, 6)
        }
    }
}
