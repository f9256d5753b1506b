package app.productdetail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import Oc.CastUtils
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import app.ui.main.DialogClickListener
import text.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util3.AppUtils

/**
 * Handles clicks on the product detail screen, with the action number given at construction
 * choosing the handler. Codes 0 to 5 open the next lesson, run the fragment's action, show the
 * cast error dialog, toggle the favourite, confirm deletion and fetch the certificate. Any other
 * code opens the description. Each handler reads the fragment's current product at click time, so
 * a product loaded after the listener was attached is still used.
 */
class ProductDetailClickListener(private val fragment: ProductDetailFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Does nothing if there is no product, next_lesson or lesson.
            0 -> fragment.product?.next_lesson?.lesson?.let { fragment.openLesson(it) }
            1 -> fragment.handleActionClick()
            2 -> CastUtils.showCastErrorDialog(fragment.requireContext(), ProductDetailAction(fragment, 0))
            3 -> handleFavoriteClick(v)
            4 -> showDeleteDialog(v)
            5 -> handleCertificateClick()
            else -> handleDescriptionClick(v)
        }
    }

    private fun handleFavoriteClick(v: View) {
        // Clicks on a view that is not VISIBLE are ignored, and the same holds for the description
        // handler.
        if (v.visibility == View.VISIBLE) {
            val product = fragment.product
            if (product != null) {
                // The icon is chosen from the state before the toggle. A null favorite counts as
                // false, so it leads to the add branch.
                val iconResId = if (product.favorite == true) 2131230966 else 2131230967
                (fragment.binding.appBar.favoriteIcon as AppCompatImageView).setImageResource(iconResId)
                AppUtils.animateScale(fragment.binding.appBar.favoriteIcon as AppCompatImageView, 0.0f)
                if (product.favorite == true) {
                    // A product without an id posts -1 to the chosen LiveData.
                    fragment.viewModel.removeFavoriteId.value = product.id ?: -1
                } else {
                    fragment.viewModel.addFavoriteId.value = product.id ?: -1
                }
                // The local flag is flipped last, after both the icon choice and the request were
                // based on the old value.
                fragment.product?.let { it.favorite = it.favorite != true }
            }
        }
    }

    private fun showDeleteDialog(v: View) {
        val product = fragment.product
        if (product != null) {
            val builder = MaterialAlertDialogBuilder(v.context)
                .setTitle(fragment.getString(2132017486))
            builder.setMessage(fragment.getString(2132018395))
            // Only the positive button carries a listener, which receives code 3, the fragment and
            // the product; the negative button passes null.
            builder.setPositiveButton(fragment.getString(2132017297), DialogClickListener(3, fragment, product))
            builder.setNegativeButton(fragment.getString(2132018250), null)
            builder.show()
        }
    }

    private fun handleCertificateClick() {
        // Dropping every pending callback first means taps within 600 ms of each other end in a
        // single downloadCertificate call.
        fragment.uiHandler.removeCallbacksAndMessages(null)
        val certificateUrl = fragment.product?.certificateUrl
        // A null or blank URL shows a dialog that cannot be cancelled and closes only through its
        // OK button.
        if (certificateUrl != null && !StringUtils.isBlank(certificateUrl)) {
            fragment.uiHandler.postDelayed({ fragment.downloadCertificate(certificateUrl) }, 600)
        } else {
            val title = fragment.getString(2132017393)
            val errorMessage = fragment.getString(2132017392)
            val activity = fragment.requireActivity()
            val builder = MaterialAlertDialogBuilder(activity).setTitle(title)
            builder.setMessage(errorMessage)
            builder.setCancelable(false)
            builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            builder.show()
        }
    }

    private fun handleDescriptionClick(v: View) {
        if (v.visibility == View.VISIBLE) {
            val product = fragment.product
            if (product != null) {
                fragment.navigateSafely(fragment.navController, ProductDescriptionAction(product))
            }
        }
    }
}
