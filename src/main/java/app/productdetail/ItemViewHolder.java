/*
 * Holds a lesson row's binding together with the LessonListAdapter that created it, so row code
 * can reach both.
 */
package app.productdetail;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.LessonItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final LessonItemBinding binding;
    public final LessonListAdapter parent;
    public ItemViewHolder(LessonListAdapter parent, LessonItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.parent = parent;
        this.binding = binding;
    }
}
