/*
 * Turns QuestionFragment updates into a single Kotlin Function1. The kind set at construction
 * decides whether each argument goes to the fragment's AnswerAdapter as the selected answer or as
 * the show-explanation flag. A call is dropped when the fragment has no adapter.
 */
package answer;

import kotlin.jvm.functions.Function1;

import com.garreno.persistence.model.Answer;

import kotlin.Unit;

public final class ValueSetter implements Function1 {

    /**
     * Kind 0 routes to the Boolean branch, and every other value routes to the Answer branch.
     */
    public final int kind;
    public final QuestionFragment holder;

    public ValueSetter(QuestionFragment holder, int kind){
        this.kind=kind;
        this.holder=holder;
    }

    private Unit invoke(Answer it) {
        AnswerAdapter answerAdapter;
        if ((answerAdapter = holder.getAnswerAdapter())!= null){
            answerAdapter.setSelectedAnswer(it);
        }
        return Unit.INSTANCE;
    }

    private Unit invoke(Boolean it) {
        AnswerAdapter answerAdapter;
        if ((answerAdapter = holder.getAnswerAdapter())!= null) {
            answerAdapter.setShowExplanation(it);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1){
        // The cast follows kind, so an argument of the other type throws ClassCastException.
        return switch (kind) {
            case 0 -> this.invoke((Boolean) p1);
            default -> this.invoke((Answer) p1);
        };
    }
}
