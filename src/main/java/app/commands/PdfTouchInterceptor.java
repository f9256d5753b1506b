/*
 * Decides, for touches on a PDF page image, whether the page or its parent handles the gesture. A
 * single-finger touch is consumed at once unless the page can still scroll along the pager's
 * orientation, which is read from the PDFReaderFragment behind the adapter. Past that check the
 * action decides, and the parent is told to stop or resume intercepting.
 */
package app.commands;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment;
import com.ortiz.touchview.TouchImageView;

public final class PdfTouchInterceptor implements View.OnTouchListener {
   public final PdfPageAdapter fragmentHolder;
   public final TouchImageView imageView;
   public final ViewGroup parent;

   public PdfTouchInterceptor(PdfPageAdapter fragmentHolder, TouchImageView imageView, ViewGroup parent) {
      this.fragmentHolder = fragmentHolder;
      this.imageView = imageView;
      this.parent = parent;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int pointerCount = event.getPointerCount();
      boolean result = false;
      boolean consumed = true;
      if (pointerCount < 2) {
         PdfPageAdapter holder = this.fragmentHolder;
         boolean vertical = ((PDFReaderFragment) holder.getPageCallback()).getBinding().pager.getOrientation() == 1;
         TouchImageView imageView = this.imageView;
         // A single pointer is consumed here unless the page can still scroll along the pager's orientation.
         if ((!vertical || !view.canScrollVertically(1) || !imageView.canScrollVertically(-1))
               && (((PDFReaderFragment) holder.getPageCallback()).getBinding().pager.getOrientation() == 1
                  || !view.canScrollHorizontally(1) || !imageView.canScrollHorizontally(-1))) {
            return consumed;
         }
      }

      // Two or more pointers always reach here. DOWN (0) and MOVE (2) block parent interception
      // and return false. UP (1) lifts the block and returns true, and any other action returns
      // true without touching the parent.
      int action = event.getAction();
      ViewGroup parent = this.parent;
      if (action != 0) {
         if (action != 1) {
            if (action == 2) {
               parent.requestDisallowInterceptTouchEvent(true);
            } else {
               result = true;
            }
         } else {
            parent.requestDisallowInterceptTouchEvent(false);
            result = true;
         }
      } else {
         parent.requestDisallowInterceptTouchEvent(true);
      }

      consumed = result;
      return consumed;
   }
}
