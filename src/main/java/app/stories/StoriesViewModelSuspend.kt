/*
 * Suspends while making a single call to b on the given view model.
 */
package app.stories

import F0.y1_2

suspend fun storiesViewModelSuspend(viewModel: y1_2) { viewModel.b() }
