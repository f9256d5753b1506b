/*
 * Handles taps on a settings row, choosing the destination by viewType. Values 0 to 3 open the
 * privacy, terms, faq and faq_tv links from configs; any other value contacts support. Contact
 * uses WhatsApp when a number is configured and falls back to an email intent. For values 0 to 3,
 * a null configs or a missing link makes the tap do nothing.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util3.openUrl
import app.util3.shareToWhatsApp
import com.garreno.app.R
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.persistence.model.Configs

class SettingsLinkClickListener(val configs: Configs?, val fragment: SettingsFragment, val viewType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (viewType) {
            0 -> {
                // requireActivity throws if the fragment is not attached, so the listener relies
                // on the fragment still being on screen.
                configs?.privacy?.let { it.openUrl(fragment.requireActivity()) }
            }
            1 -> {
                configs?.terms?.let { it.openUrl(fragment.requireActivity()) }
            }
            2 -> {
                configs?.faq?.let { it.openUrl(fragment.requireActivity()) }
            }
            3 -> {
                configs?.faq_tv?.let { it.openUrl(fragment.requireActivity()) }
            }
            else -> {
                // isNullOrEmpty is also true when configs is null, so a null configs goes to the
                // email branch.
                if (!configs?.whatsapp.isNullOrEmpty()) {
                    configs?.whatsapp?.let {
                        it.shareToWhatsApp(fragment.requireActivity(), configs.whatsapp_msg)
                    }
                } else {
                    val emailAddress = arrayOf(configs?.email_contact.toString())
                    val emailSubject = fragment.getString(R.string.settings_email_subject)
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    // ACTION_SENDTO with mailto: data restricts the handlers to email apps; the
                    // recipients and subject are passed as extras.
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                    // If no app can handle the intent, the tap is ignored rather than calling
                    // startActivity, which would throw.
                    if (emailIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(emailIntent)
                    }
                }
            }
        }
    }
}
