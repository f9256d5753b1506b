/*
 * Draws one story page in Compose: a full-width background image with a progress bar and a header
 * row laid over it. The header shows the owner's avatar, the name, the item's age and a close
 * icon. The first StoryPage takes Kotlin callbacks and passes them to Progressbar and the close
 * icon. The second takes other callback and pager-state types, wraps them in lambdas and runs the
 * first inside a composable lambda with a given composer.
 */
@file:JvmName("StoryViewKt")

package app.anim

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.appFontFamily
import br.com.alvebex.core.domain.stories.Story
import br.com.alvebex.core.domain.stories.StoryItem
import coil.compose.AsyncImage

/**
 * Holds no state: progress, position and pause come from the caller, and each user action goes
 * back through one of the three callbacks.
 */
@Composable
fun StoryPage(
    storiesInfo: Story,
    currentStories: StoryItem,
    progress: Int,
    index: Int,
    sIndex: Int,
    isPause: Boolean,
    durationPerStory: Int,
    onCompleteStoriesGroup: (Int) -> Unit,
    onStoryPrevious: () -> Unit,
    onSwipeDown: () -> Unit,
    pagerState: PagerState,
) {

    // Box draws its children in order, so the background image sits under the column.
    Box(Modifier.fillMaxWidth()) {
        // ContentScale.None keeps the drawable at its own size rather than stretching it to the
        // box.
        Image(
            painter = painterResource(2131231723),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.None,
        )

        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // The completion callback passes sIndex, so the caller learns which group finished.
            // The previous callback forwards with no argument, and isVideo and isPause pass
            // straight through.
            Progressbar(
                progress,
                0,
                0L,
                0L,
                index,
                sIndex,
                durationPerStory,
                currentStories.isVideo,
                isPause,
                { onStoryPrevious() },
                { onCompleteStoriesGroup(sIndex) },
                pagerState,
            )

            Row(Modifier.fillMaxWidth()) {
                // Coil loads the avatar from storiesInfo.image in the background and shows the
                // placeholder drawable until it arrives, cropped to a 33dp circle.
                AsyncImage(
                    model = storiesInfo.image,
                    contentDescription = null,
                    modifier = Modifier.size(33.dp).clip(CircleShape),
                    placeholder = painterResource(2131231636),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Crop,
                )

                // A null name shows as empty text. widthIn wraps the padding, so the 150dp cap
                // includes the 8dp start padding and the name itself gets at most 142dp before it
                // is ellipsized on one line.
                Text(
                    text = storiesInfo.name ?: "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(0.dp, 150.dp)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(2131100861),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The age has no width cap, so a long name is cut short rather than the age. A
                // null age shows as empty text.
                Text(
                    text = currentStories.ago ?: "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(2131100861),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Takes all the remaining row width, which pushes the close icon to the far end.
                Spacer(Modifier.weight(1f))

                // A tap runs onSwipeDown. The interaction source is remembered across
                // recompositions, and the unbounded 24dp gray ripple can spread past the icon.
                Image(
                    painter = painterResource(2131230950),
                    contentDescription = stringResource(2132017295),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp, color = Color.Gray),
                        onClick = { onSwipeDown() },
                    ),
                    alignment = Alignment.CenterEnd,
                )
            }
        }
    }
}

/**
 * StoryPage as its Java restart lambda (StoryAction) calls it: R8's function types and pager-state
 * holder, composed with the caller's composer.
 */
fun StoryPage(
    storiesInfo: Story,
    currentStories: StoryItem,
    progress: Int,
    index: Int,
    sIndex: Int,
    isPause: Boolean,
    durationPerStory: Int,
    onCompleteStoriesGroup: Bf.k_2,
    onStoryPrevious: Bf.a_2,
    onSwipeDown: Bf.a_2,
    pagerState: w0.d_2,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    changed1: Int,
) {
    // Adapts each argument to the first overload: the callbacks become lambdas that forward their
    // calls, and the pager state is read from pagerState.state.
    val page: @Composable () -> Unit = {
        StoryPage(storiesInfo, currentStories, progress, index, sIndex, isPause, durationPerStory, { onCompleteStoriesGroup(it) }, { onStoryPrevious() }, { onSwipeDown() }, pagerState.state)
    }
    // Runs the composable lambda at once with the composer and changed mask given to this
    // function.
    @Suppress("UNCHECKED_CAST")
    (page as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}
