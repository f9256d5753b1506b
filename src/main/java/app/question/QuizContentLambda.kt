/*
 * Renders one of nine layouts from a single composable body, picked by caseIndex, with each layout
 * reading its inputs from the untyped fields state and content. Every branch casts those two
 * fields, so a caller must pair each index with the matching runtime types, or composition throws
 * ClassCastException. The quiz-question case watches the fragment's view model LiveData and the
 * uploader's feedback state flow. It reacts to progress, success and error, then hands its shared
 * state holders to QuizQuestionLambda inside AppTheme. The other cases draw an app bar row, a
 * score row, a title bar, labels, lesson and product rows, an item list and a description.
 */
package app.question

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.components.AppBarHeight
import app.components.AppTopBar
import app.description.DescriptionClickLambda
import app.feedback.FeedbackResult
import app.labels.labelResOf
import app.lesson.LessonHandler
import app.list.ItemClickLambda
import app.model.LabeledItem
import app.navigation.NavigationIconLambda
import app.style.resourceTextStyle
import app.text.DescriptionText
import app.theme.AppTheme
import app.theme.labelTextStyle
import app.theme.valueTextStyle
import app.toolbar.TopBarTitleLambda
import app.widgets.ItemList
import coil.compose.AsyncImage
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref

/**
 * The meaning of state and content depends on caseIndex: for example, index 2 expects two Strings
 * and index 6 expects a Product and an optional overlay URL String.
 */
class QuizContentLambda(
    val caseIndex: Int,
    val state: Any?,
    val content: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Any index outside 0 to 7, such as 8 or -1, falls through to DescriptionContent, which then
     * expects a Lesson in state.
     */
    private val body: @Composable () -> Unit = {
        when (caseIndex) {
            0 -> QuestionContent()
            1 -> AppBarRowContent()
            2 -> ResultRowContent()
            3 -> TitleBarLambdaContent()
            4 -> TextContent()
            5 -> LessonRowContent()
            6 -> ProductRowContent()
            7 -> ListContent()
            else -> DescriptionContent()
        }
    }

    // A composable lambda is compiled to a (Composer, Int) function, so the call is forwarded to it.
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun QuestionContent() {
        // For this case state must be a QuizQuestionFragment and content the ComposeView that
        // hosts this content.
        val fragment = state as QuizQuestionFragment
        val question = fragment.viewModel
        val uiStateData = question.uiState
        // The current LiveData value is the initial state, so the first frame shows whatever the
        // view model already holds until a new value is emitted.
        val viewState = uiStateData.observeAsState(uiStateData.value)
        // These holders live across recompositions and are shared by reference with
        // QuizQuestionLambda, which can read and write them.
        val hasAnswer = remember { mutableStateOf(false) }
        val answerText = remember { mutableStateOf("") }
        val answerCount = remember { mutableFloatStateOf(0f) }
        // submitFeedback is a mutable state flow, so collectAsState needs no initial value, and
        // writing null to it below triggers a recomposition.
        val feedbackState = fragment.viewModel.uploader.submitFeedback.collectAsState()

        // This when runs during composition, each time the feedback value is read, so its effects
        // run from the composable body and not from a separate effect handler.
        when (val feedback = feedbackState.value) {
            is FeedbackResult.Progress -> answerCount.floatValue = feedback.progress
            is FeedbackResult.SuccessResult -> {
                // The success key becomes the answer, and a blank key keeps the parent's next
                // action disabled.
                answerText.value = feedback.key
                val isBlank = answerText.value.isBlank()
                val callback = fragment.parentFragment as QuizFragment
                callback.setNextEnabled(!isBlank)

                // Only a non-blank answer is recorded for this fragment's question at the parent's
                // current position.
                if (!isBlank) {
                    (fragment.parentFragment as QuizFragment)
                        .currentPosition
                        .recordAnswer(fragment.question, answerText.value)
                }
            }
            is FeedbackResult.Error -> {
                // A null error message shows no snackbar, but the error is still cleared below.
                val message = feedback.error.message
                if (message != null) {
                    val view: View = content as ComposeView
                    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, 2131100835))
                    snackbar.setTextColor(ContextCompat.getColor(view.context, 2131100838))
                    snackbar.show()
                }
                // Setting the flow back to null consumes the error, so the next recomposition
                // lands in the else branch and the snackbar is not shown again.
                fragment.viewModel.uploader.submitFeedback.value = null
            }
            else -> {}
        }

        @Suppress("UNCHECKED_CAST")
        AppTheme(
            QuizQuestionLambda(
                state as QuizQuestionFragment,
                viewState,
                feedbackState,
                answerCount,
                hasAnswer,
                answerText,
            ) as @Composable () -> Unit
        )
    }

    @Composable
    private fun AppBarRowContent() {
        // The padding from state is applied before the fixed AppBarHeight, so the height is
        // measured inside the padded area.
        val background = state as PaddingValues
        Row(
            Modifier.fillMaxWidth().padding(background).height(AppBarHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // content must be a RowScope composable, and it is called with this Row's scope so its
            // children can use row modifiers.
            @Suppress("UNCHECKED_CAST")
            (content as @Composable RowScope.() -> Unit)(this)
        }
    }

    @Composable
    private fun ResultRowContent() {
        // The row holds two label-and-value columns: state is shown as the first value and content
        // as the second, both as Strings.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(60.dp))
            Column {
                Text(
                    stringResource(2132017406),
                    style = labelTextStyle(14.sp, colorResource(2131100854)),
                )
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painterResource(2131231331),
                        "Trophy Icon",
                        Modifier.wrapContentSize(),
                        Color.Unspecified,
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        state as String,
                        style = valueTextStyle(16.sp, colorResource(2131100854)),
                    )
                }
            }
            Spacer(Modifier.width(40.dp))
            Column {
                Text(
                    stringResource(2132017407),
                    style = labelTextStyle(14.sp, colorResource(2131100854)),
                )
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painterResource(2131231327),
                        "Diamond Icon",
                        Modifier.wrapContentSize(),
                        Color.Unspecified,
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        content as String,
                        style = valueTextStyle(16.sp, colorResource(2131100854)),
                    )
                }
            }
        }
    }

    @Composable
    private fun TitleBarLambdaContent() {
        // state supplies the title String and content the navigation click callback, and each is
        // wrapped in its own composable lambda.
        @Suppress("UNCHECKED_CAST")
        AppTopBar(
            title = TopBarTitleLambda(state as String, 1) as @Composable () -> Unit,
            navigationIcon = NavigationIconLambda(content as () -> Unit, 2) as @Composable () -> Unit,
            backgroundColor = colorResource(2131099691),
            elevation = 0.dp,
        )
    }

    @Composable
    private fun TextContent() {
        // The label comes from labelResOf on the item's kind, and content must be the TextStyle to
        // apply.
        val item = state as LabeledItem
        Text(stringResource(labelResOf(item.kind)), style = content as TextStyle)
    }

    @Composable
    private fun LessonRowContent() {
        Spacer(Modifier.height(10.dp))
        val lesson = state as Lesson
        // A null lesson name shows as an empty line, so the row keeps its layout.
        val name = lesson.name ?: ""
        Text(
            name,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resourceTextStyle(2131165463, if (lesson.isWaiting) 2131100106 else 2131100563),
        )
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A seen lesson gets an 18 dp icon and a 3 dp gap; otherwise an 18 dp tall, zero-width
            // spacer keeps the row at the same height.
            if (lesson.hasSeen()) {
                Image(painterResource(2131231332), null, Modifier.size(18.dp, 18.dp))
                Spacer(Modifier.width(3.dp))
            } else {
                Spacer(Modifier.height(18.dp))
            }
            // content is a Ref.ObjectRef holding a String, and its element is read at composition
            // time, so the current value is the one shown.
            val detail = (content as Ref.ObjectRef<*>).element as String
            Text(
                detail,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resourceTextStyle(2131165461, if (!lesson.isWaiting) 2131099686 else 2131100106),
            )
        }
    }

    @Composable
    private fun ProductRowContent() {
        // The Box stacks the optional overlay image on top of the thumbnail.
        Box {
            val product = state as Product
            // The same drawable serves as both the placeholder and the error image.
            AsyncImage(
                model = product.thumb,
                contentDescription = product.name,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                error = painterResource(2131231661),
                placeholder = painterResource(2131231661),
                contentScale = ContentScale.Crop,
            )
            // The overlay is drawn only when the product lacks access and content is a non-blank
            // String; for example, if hasAccess is false and content is "", nothing is drawn.
            if (!product.hasAccess()) {
                val overlay = content as String?
                if (overlay != null && !overlay.isBlank()) {
                    AsyncImage(
                        model = overlay,
                        contentDescription = "",
                        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
        }
    }

    @Composable
    private fun ListContent() {
        val handler = content as LessonHandler
        // The click lambda is built again only when a different handler instance arrives.
        val onItemClick = remember(handler) { ItemClickLambda(handler, 23) }
        // state must be an ArrayList, and it is passed on without checking its element type.
        ItemList(state as ArrayList<*>, onItemClick)
    }

    @Composable
    private fun DescriptionContent() {
        val item = state as Lesson

        // A lesson with a null description renders nothing for this case.
        item.description?.let { lessonDescription ->
            val handler = content as LessonHandler
            // As in the list case, the remember keyed on handler keeps one click lambda per
            // handler instance.
            val onClick = remember(handler) { DescriptionClickLambda(handler, 16) }
            DescriptionText(lessonDescription, onClick = onClick)
        }
    }
}
