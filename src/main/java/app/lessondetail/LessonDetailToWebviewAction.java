/*
 * A navigation action to a web view that carries a url, always with isHtmlLesson set to true;
 * equality and hashing rest on the url alone.
 */
package app.lessondetail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class LessonDetailToWebviewAction implements NavDirections {
    public final String url;

    public LessonDetailToWebviewAction(String url) {
        this.url = url;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // putString accepts null, but equals and hashCode dereference url, so a null url makes
        // them throw NullPointerException.
        bundle.putString("url", this.url);
        bundle.putBoolean("isHtmlLesson", true);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131361894;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LessonDetailToWebviewAction) {
            if (this.url.equals(((LessonDetailToWebviewAction) obj).url)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so the hash is url.hashCode() * 31 + 1231.
        return Boolean.hashCode(true) + (this.url.hashCode() * 31);
    }

    public final String toString() {
        return "ActionLessonDetailFragmentToWebviewFragment(url=" + this.url + ", isHtmlLesson=true)";
    }
}
