/*
 * Forwards the story id to g on the given state object and does nothing else.
 */
package app.stories2

suspend fun storyStateCoroutine(
    pagerState: w0.d_2,
    storyId: Int,
) {
    pagerState.g(storyId)
}
