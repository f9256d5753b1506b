package app.certificates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import certificate.CertificateItem
import com.garreno.app.R

/**
 * The certificate list: product image, product name, completion date and a download button. A
 * row whose certificate is being downloaded shows a spinner instead of the button.
 */
class MultiTypeAdapter(val callback: CertificatesCallback) :
    ListAdapter<CertificateItem, MultiTypeAdapter.CertificateViewHolder>(CertificateDiff) {

    /** Uuids of the rows that show the spinner. */
    private val busy = HashSet<String>()

    /**
     * Switches the spinner of the row with [uuid] on or off; unless [keepOthers], every other row
     * goes back to its button.
     */
    fun selectByUuid(uuid: String, keepOthers: Boolean) {
        val wasBusy = busy.contains(uuid)
        if (!keepOthers) busy.clear()
        if (wasBusy) busy.remove(uuid) else busy.add(uuid)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder =
        CertificateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_certificate, parent, false))

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.certificate_name).text = item.productName
        view.findViewById<TextView>(R.id.certificate_date).text = item.conclusionAt
        val image = view.findViewById<ImageView>(R.id.certificate_image)
        if (!item.productImage.isNullOrEmpty()) AppUtils.loadImage(image, item.productImage.toString())
        else image.setImageDrawable(null)
        val downloading = item.uuid != null && busy.contains(item.uuid)
        view.findViewById<ProgressBar>(R.id.certificate_progress).visibility = if (downloading) View.VISIBLE else View.GONE
        val button = view.findViewById<ImageView>(R.id.certificate_download)
        button.visibility = if (downloading) View.INVISIBLE else View.VISIBLE
        button.setOnClickListener { callback.downloadCertificate(item) }
    }

    class CertificateViewHolder(view: View) : RecyclerView.ViewHolder(view)

    object CertificateDiff : DiffUtil.ItemCallback<CertificateItem>() {
        override fun areItemsTheSame(oldItem: CertificateItem, newItem: CertificateItem): Boolean = oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: CertificateItem, newItem: CertificateItem): Boolean = oldItem == newItem
    }
}
