/*
 * Suspending block that hands the value read from pageState.i() to
 * RequestViewModel.handlePageIndex.
 */
package app.stories2

import app.request.RequestViewModel
import kotlinx.coroutines.CoroutineScope

class PageIndexCollector(
    val viewModel: RequestViewModel,
    val pageState: L0.h0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handlePageIndex(pageState.i())
    }
}
