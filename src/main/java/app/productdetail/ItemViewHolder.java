package app.productdetail;

import G4.y0_2;

import app.ui.binding2.LessonItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViewHolder extends y0_2 {

    public final LessonItemBinding binding;
    public final LessonListAdapter parent;
    public ItemViewHolder(LessonListAdapter parent, LessonItemBinding binding) {
        // The cast requires the binding root to be a ConstraintLayout. Any other root type throws
        // ClassCastException here.
        super((ConstraintLayout) binding.rootLayout);
        this.parent = parent;
        this.binding = binding;
    }
}
