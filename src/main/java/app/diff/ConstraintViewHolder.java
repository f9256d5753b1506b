package app.diff;

import app.popup.PopupHolder;
import app.scroll.BaseHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends BaseHolder {
   public final PopupHolder binding;
   public final MultiTypeAdapter holder;

   public ConstraintViewHolder(MultiTypeAdapter multiTypeAdapter, PopupHolder popupHolder) {
      // The item view is popupHolder.target, which must be a ConstraintLayout or construction
      // throws ClassCastException.
      super((ConstraintLayout) popupHolder.target);
      this.holder = multiTypeAdapter;
      this.binding = popupHolder;
   }
}
