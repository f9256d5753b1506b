/*
 * Holds one PdfPageAdapter row whose item view is the binding's primary view; that view must be a
 * TouchImageView or construction throws ClassCastException.
 */
package app.commands;

import androidx.recyclerview.widget.RecyclerView;
import app.ui2.Dispatcher;

import com.ortiz.touchview.TouchImageView;

public final class PdfPageViewHolder extends RecyclerView.ViewHolder {
   public final Dispatcher binding;
   public final PdfPageAdapter holder;

   public PdfPageViewHolder(PdfPageAdapter holder, Dispatcher binding) {
      super((TouchImageView) binding.primary);
      this.holder = holder;
      this.binding = binding;
   }
}
