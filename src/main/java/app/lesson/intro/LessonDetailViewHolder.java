package app.lesson.intro;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.diff.MultiTypeAdapter;
import app.scroll.LessonItemBinding;

/**
 * A row of the lesson detail items list; itemPresenter is the adapter, whose host tells whether
 * gamification scores show.
 */
public final class LessonDetailViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter itemPresenter;
    public final LessonItemBinding binding;

    public LessonDetailViewHolder(MultiTypeAdapter itemPresenter, LessonItemBinding binding) {
        // binding.root must be a ConstraintLayout, because it is cast and used as the holder's
        // view.
        super((ConstraintLayout) binding.root);
        this.itemPresenter = itemPresenter;
        this.binding = binding;
    }
}
