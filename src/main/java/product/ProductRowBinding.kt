/*
 * Inflates the purchased product row layout and wraps its root and six child views in one binding,
 * so a view holder reads them as fields. The companion's inflate builds the row unattached, adds
 * it to the parent only when asked, then finds each child by id.
 */
package product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garreno.app.R

/**
 * View binding of a purchased product row (layout community2_product_row): divider, name, image
 * (in its frame "request"), purchase date and certificate date.
 */
class ProductRowBinding(
    val rootLayout: LinearLayout,
    val divider: View,
    val tvProductName: TextView,
    val request: View,
    val imageView12: ImageView,
    val tvPurchaseDate: TextView,
    val tvCertDate: TextView
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductRowBinding {
            // Passing false makes inflate return the row itself rather than the parent, which the
            // LinearLayout cast below relies on.
            val view = inflater.inflate(R.layout.community2_product_row, parent, false)
            // With a null parent, nothing is added even when attaching is asked for.
            if (attachToParent) parent?.addView(view)
            return ProductRowBinding(
                view as LinearLayout,
                view.findViewById(R.id.pr_divider),
                view.findViewById(R.id.pr_name),
                view.findViewById(R.id.pr_image_frame),
                view.findViewById(R.id.pr_image),
                view.findViewById(R.id.pr_purchase_date),
                view.findViewById(R.id.pr_cert_date)
            )
        }
    }
}
