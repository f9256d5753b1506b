/*
 * Holder for ContentAdapter lesson cards: the ConstraintLayout root of a LessonCardBinding becomes
 * the item view, and the binding, the owning adapter and the listener are kept on the holder.
 */
package app.home;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.LessonCardBinding;
import app.ui3.BaseFragment;

public final class LessonViewHolder extends RecyclerView.ViewHolder {
    public final LessonCardBinding binding;
    public final BaseFragment listener;
    public final ContentAdapter owner;

    public LessonViewHolder(ContentAdapter contentAdapter, LessonClickListener lessonClickListener, LessonCardBinding lessonItemBinding) {
        super((ConstraintLayout) lessonItemBinding.root);
        this.owner = contentAdapter;
        // The listener must also be a BaseFragment; any other implementation throws
        // ClassCastException here.
        this.listener = (BaseFragment) lessonClickListener;
        this.binding = lessonItemBinding;
    }
}
