/*
 * Routes text field events into a shared TextFieldState, and the integer kind fixed at
 * construction picks the branch of invoke that runs. Kinds 0 and 1 store a new value in the input
 * session and set the focus flag. Kind 2 exposes the session key, kind 3 commits text, and kind 4
 * handles an IME action. Any other kind applies a TextEditEvent. Each branch casts data to the
 * type its kind expects, so a mismatched payload fails with a cast exception.
 */
package ui.textinput

import androidx.compose.ui.focus.b_2
import callback.CallbackScope
import functions.ActionHandler
import input.CommitTextCommand
import input.FinishComposingTextCommand
import input.ImeAction
import input.TextEditCommand
import input.TextEditEvent
import layout.TextFieldValue
import platform.SoftwareKeyboardHandle
import ranges.selectionOf
import text.AnnotatedText
import text.TextRange

/**
 * Callback of a [TextFieldState]; [kind] selects which event this instance handles.
 */
internal class TextInputCallback(
    private val state: TextFieldState,
    private val kind: Int
) : ActionHandler<Any?, Any> {

    /**
     * This constructor always builds a kind-3 handler for committing text.
     */
    constructor(state: TextFieldState, scope: CallbackScope) : this(state, 3)

    override fun invoke(data: Any?): Any = when (kind) {
        0 -> {
            val update = data as TextFieldValue
            // With no active session the update is dropped, and Unit is still returned.
            state.inputSession?.let { it.value = update }
            Unit
        }

        1 -> {
            val focused = data as Boolean
            state.hasFocus = focused
            Unit
        }

        2 -> {
            // When a session exists, its key is appended and true is returned; otherwise the list
            // is untouched and the result is false.
            val action = data as MutableList<Any?>
            if (state.inputSession != null) {
                action.add(state.inputSession!!.key)
                true
            } else {
                false
            }
        }

        3 -> {
            val textAndCursor = data as AnnotatedText
            val service = state.inputService
            val onValueChange = state.onValueChange
            val editCommands = if (service != null) {
                val commands = mutableListOf<TextEditCommand>()
                // Finishing any composition first means the commit does not merge into text that
                // is still being composed.
                commands += FinishComposingTextCommand()
                commands += CommitTextCommand(textAndCursor, 1)

                // The processor applies both commands in order to produce the new value. That
                // value goes to the service with null as the first argument and is then reported
                // to onValueChange.
                val newValue = state.editProcessor.process(commands)
                service.update(null, newValue)
                onValueChange.invoke(newValue)
                Unit
            } else {
                null
            }

            if (editCommands == null) {
                // no input service: replace the whole text and put the cursor at its end
                onValueChange.invoke(
                    TextEditEvent(
                        text = textAndCursor.text,
                        selection = selectionOf(textAndCursor.text.length, textAndCursor.text.length)
                    )
                )
            }
            // Branch 3 reports true whether or not a service was present.
            true
        }

        4 -> {
            val imeActionId = (data as ImeAction).value
            val imeActions = state.imeActions
            // The action id maps to a keyboard-actions callback: 7 done, 2 go, 6 next, 5 previous,
            // 3 search and 4 send. Ids 1 and 0 yield no handler, and any other id throws.
            val imeActionHandler = when {
                ImeAction.matches(imeActionId, 7) -> imeActions.keyboardActions().onDone
                ImeAction.matches(imeActionId, 2) -> imeActions.keyboardActions().onGo
                ImeAction.matches(imeActionId, 6) -> imeActions.keyboardActions().onNext
                ImeAction.matches(imeActionId, 5) -> imeActions.keyboardActions().onPrevious
                ImeAction.matches(imeActionId, 3) -> imeActions.keyboardActions().onSearch
                ImeAction.matches(imeActionId, 4) -> imeActions.keyboardActions().onSend
                ImeAction.matches(imeActionId, 1) || ImeAction.matches(
                    imeActionId,
                    0
                ) -> null

                else -> throw IllegalStateException("invalid ImeAction")
            }

            // if input field has an ime action handler, use that instead of the default behaviour
            if (imeActionHandler != null) {
                // A set handler replaces the default behaviour entirely and receives imeActions as
                // its argument.
                imeActionHandler.invoke(imeActions)
            } else if (ImeAction.matches(
                    imeActionId,
                    6
                )
            ) {
                (imeActions.focusManager as b_2).d(1)
            } else {
                // Without a handler, id 6 calls d(1) on the focus manager, id 5 calls d(2), and id
                // 7 hides the software keyboard only when a handle exists. Every other id does
                // nothing.
                if (ImeAction.matches(imeActionId, 5)) {
                    (imeActions.focusManager as b_2).d(2)
                } else {
                    if (ImeAction.matches(imeActionId, 7)) {
                        val keyboardHandle = imeActions.softwareKeyboardHandle
                        if (keyboardHandle != null) {
                            (keyboardHandle as SoftwareKeyboardHandle).hide()
                        }
                    }
                }
            }
            Unit
        }

        else -> {
            // Any kind outside 0 to 4 lands here and treats data as a TextEditEvent.
            val edits = data as TextEditEvent

            // The toolbar resets to None only when the text differs. A selection-only edit keeps
            // it, while a null current value counts as a change.
            if (edits.annotatedText.text != state.value?.text) {
                state.toolbarStatus = TextToolbarStatus.None
            }

            // Selection and composition are cleared before onEdit runs, so the callback already
            // sees them reset.
            state.setSelection(TextRange.Zero)
            state.setComposition(TextRange.Zero)
            state.onEdit.invoke(edits)

            // After the edit, the scope's handler, when present, is asked to invalidate that
            // scope.
            val scope = state.scope
            val handler = scope.handler
            if (handler != null) {
                handler.invalidate(scope, null)
            }
            Unit
        }
    }

}
