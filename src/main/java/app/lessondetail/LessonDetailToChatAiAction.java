/*
 * A navigation action that carries a lesson id and a height to the chat screen. getArguments packs
 * both ints into a new Bundle under "idLesson" and "heightModelChatAi", and equals and hashCode
 * compare only these two values.
 */
package app.lessondetail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class LessonDetailToChatAiAction implements NavDirections {
    public final int heightModelChatAi;
    public final int idLesson;

    public LessonDetailToChatAiAction(int idLesson, int heightModelChatAi) {
        this.idLesson = idLesson;
        this.heightModelChatAi = heightModelChatAi;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("idLesson", this.idLesson);
        bundle.putInt("heightModelChatAi", this.heightModelChatAi);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The action id is fixed, so two instances differ only by their arguments.
        return 2131361888;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LessonDetailToChatAiAction) {
            if (this.idLesson == ((LessonDetailToChatAiAction) obj).idLesson && this.heightModelChatAi == ((LessonDetailToChatAiAction) obj).heightModelChatAi) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Worked example: idLesson 3 and height 500 give 3 * 31 + 500 = 593, since
        // Integer.hashCode returns the value itself.
        return Integer.hashCode(this.heightModelChatAi) + (Integer.hashCode(this.idLesson) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionLessonDetailFragmentToChatAiLessonScreen(idLesson=");
        sb.append(this.idLesson);
        sb.append(", heightModelChatAi=");
        sb.append(this.heightModelChatAi);
        sb.append(")");
        return sb.toString();
    }
}
