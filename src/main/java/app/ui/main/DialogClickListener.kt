/*
 * Dialog button listener whose behaviour depends on the action code given at construction. The
 * first and second arguments are cast to the types that action expects. Action 0 launches a
 * download-status broadcast in the main fragment's view model scope, and 1 opens a live private
 * message's URL. Action 2 clears session data and then runs a callback, and any other code
 * animates the product header and selects a product.
 */
package app.ui.main

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.ui3.BaseFragment
import app.util3.AppUtils
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.LivePrivateMessage
import com.garreno.persistence.model.Product
import kotlinx.coroutines.launch
import app.config.ConfigUtils

class DialogClickListener(private val action: Int, private val first: Any, private val second: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A wrong type for first or second throws ClassCastException, and the pressed button in
        // which is ignored.
        when(this.action){
            0->{
                val mainFragment = this@DialogClickListener.first as MainFragment
                val viewModel = mainFragment.castViewModel
                val context = mainFragment.requireContext()
                val downloadItem = this@DialogClickListener.second as DownloadItem

                viewModel.viewModelScope.launch() {

                    sendDownloadStatusBroadcast(context, downloadItem)

                }
            }
            1->{

                (this@DialogClickListener.first as LivePrivateMessage).url?.let {

                    (this@DialogClickListener.second as LiveFragment).requireActivity()
                        .let { it1 -> ConfigUtils.openUrl(it, it1) }
                }

            }
            2->{

                (first as BaseFragment).getSessionManager().setSessionData(null)
                (second as Function0<*>).invoke()

            }
            else->{

                // A product with a null id selects -1.
                AppUtils.animateView((this@DialogClickListener.first as ProductDetailFragment)
                    .binding.appBar.headerInfoLayout,0.0f)
                (this@DialogClickListener.first as ProductDetailFragment).viewModel
                    .selectedProductId.value = (second as Product).id ?: -1

            }
        }
    }
}
