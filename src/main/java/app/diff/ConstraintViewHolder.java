package app.diff;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ItemNoteBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
   public final ItemNoteBinding binding;
   public final MultiTypeAdapter holder;

   public ConstraintViewHolder(MultiTypeAdapter multiTypeAdapter, ItemNoteBinding itemNoteBinding) {
      // The item view is itemNoteBinding.root, which must be a ConstraintLayout or construction
      // throws ClassCastException.
      super((ConstraintLayout) itemNoteBinding.root);
      this.holder = multiTypeAdapter;
      this.binding = itemNoteBinding;
   }
}
