/*
 * A single function object that the product screen can pass where an (Any?) -> Unit is expected,
 * with the action number chosen at construction deciding what invoke does. Action 0 stores an Int
 * into the fragment's downloadedCount. Every other action treats the input as a
 * DownloadCertificate and opens its file once.
 */
package app.productdetail

import android.view.View
import android.widget.ProgressBar
import android.widget.ImageView
import app.util3.AppUtils
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import java.io.File

class ProductDetailCallback(private val fragment: ProductDetailFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?): Unit = when (action) {
        // The cast throws if action 0 is invoked with anything but an Int.
        0 -> handleSelectedIndexChanged(input as Int)
        else -> handleDownloadCertificate(input as DownloadCertificate?)
    }

    private fun handleSelectedIndexChanged(selectedIndex: Int) {
        fragment.downloadedCount = selectedIndex
    }

    private fun handleDownloadCertificate(value: DownloadCertificate?) {
        val path = value?.path

        // A null certificate or an empty path is ignored.
        if (!path.isNullOrEmpty()) {
            // A null current certificate counts as not opened, so the file is still opened.
            val currentCertificate = fragment.viewModel.certificate.value as DownloadCertificate?

            if (currentCertificate?.opened != true) {
                (fragment.binding.appBar.certificateProgress as ProgressBar).visibility = View.GONE
                (fragment.binding.appBar.certificateIcon as ImageView).visibility = View.VISIBLE

                val file = value?.path?.let { File(it) }
                if (file != null) {
                    AppUtils.openFile(fragment.requireContext(), file)
                }

                // Mark as opened
                (fragment.viewModel.certificate.value as DownloadCertificate?)?.opened = true
            }
        }
    }
}
