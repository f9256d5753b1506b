/*
 * Builds two ordinal-to-case tables for switch statements. One covers LoadState, giving SUCCESS 1,
 * LOADING 2 and ERROR 3; the other covers ActionType, giving SUMMARY 1, QUIZ 2, CHAT 3 and CLIPS
 * 4. Any constant not listed keeps 0.
 */
package app.lessondetail;

import app.network.LoadState;

import com.garreno.persistence.model.ai.ActionType;

public abstract class StatusActionSwitchMap {
    public static final int[] $SwitchMap$app$status$Status;
    public static final int[] $SwitchMap$com$edm$persistence$model$ai$ActionType;

    static {
        int[] statusMap = new int[LoadState.values().length];
        // Each store sits in its own try, so a constant missing at run time leaves 0 in its slot
        // without stopping the others.
        try {
            statusMap[LoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[LoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statusMap[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$status$Status = statusMap;
        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[ActionType.SUMMARY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionTypeMap[ActionType.QUIZ.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionTypeMap[ActionType.CHAT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionTypeMap[ActionType.CLIPS.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$edm$persistence$model$ai$ActionType = actionTypeMap;
    }
}
