/*
 * Runs deferred UI work for PostDetailFragmentV2, chosen by mode: refresh the first adapter item,
 * re-layout frameLayout3, hide the loading layout, or hide the input holder and the keyboard.
 * Modes 1 and 2 swallow any exception thrown while touching the binding.
 */
package app.community.postdetail

import android.view.View
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import keyboard.KeyboardUtils

class PostDetailRunnable(val fragment: PostDetailFragmentV2, val mode: Int) :
  Runnable
{
  override fun run()
  {
    when(mode){
      0->{
        fragment.postAdapter?.notifyItemChanged(0)
      }
      1->{
        try {
          fragment.binding.frameLayout3.invalidate()
          fragment.binding.frameLayout3.requestLayout()
        }catch (e: Exception){}

      }
      2->{
        try {
          fragment.binding.loadingLayout.setVisibility(View.GONE)
        }catch (e: Exception){}

      }
      else->{
        fragment.binding.inputHolder.root.setVisibility(View.GONE)
        KeyboardUtils.hideKeyboard(fragment.requireActivity())
      }
    }
  }
}
