/*
 * Builds the settings screen by inflating a layout, checking its required child views in a fixed
 * order and wrapping them in a LinearGroupBinding. onViewCreated then shows or hides rows from the
 * loaded config and inserts one row per valid support button. Those rows are tagged so the same
 * pass can remove earlier ones first. The five fixed rows get SettingsLinkClickListener instances
 * that share one config read and differ only by an index from 0 to 4. getBinding expects
 * onCreateView to have stored the binding first.
 */
package com.garreno.app.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import app.ui3.BaseFragment
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.LinearGroupBinding
import factories.LazyValueFactory
import app.settings.SettingsLinkClickListener
import notes.ButtonClickListener
import org.slf4j.helpers.l
import producers.FragmentProducer
import rows.SupportButtonBinding

class SettingsFragment : BaseFragment() {

    private val items = ArrayList<Any>()

    private val lazyDependency: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(this, FragmentProducer(this, 22), 13))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558664, container, false)
        // missingId is set to each ID just before that ID is looked up, so when a lookup returns
        // null it names the first missing view.
        var missingId = 2131361974
        val appBarView: View? = l.i(view, 2131361974)
        if (appBarView != null) {
            val appBar = AppBarToolbarBinding.bind(appBarView)
            missingId = 2131362057
            val supportContainer = l.i(view, 2131362057) as LinearLayout?
            if (supportContainer != null) {
                missingId = 2131362165
                val contactRow = l.i(view, 2131362165) as LinearLayout?
                if (contactRow != null) {
                    missingId = 2131362375
                    val faqRow = l.i(view, 2131362375) as LinearLayout?
                    if (faqRow != null) {
                        missingId = 2131362376
                        val faqTvRow = l.i(view, 2131362376) as LinearLayout?
                        if (faqTvRow != null) {
                            missingId = 2131362884
                            val firstLinkRow = l.i(view, 2131362884) as LinearLayout?
                            if (firstLinkRow != null) {
                                missingId = 2131363134
                                val secondLinkRow = l.i(view, 2131363134) as LinearLayout?
                                if (secondLinkRow != null) {
                                    // Reached only when all six lookups are non-null; the cast
                                    // requires the inflated root to be a CoordinatorLayout.
                                    viewBinding = LinearGroupBinding(
                                        view as CoordinatorLayout, appBar, supportContainer, contactRow,
                                        faqRow, faqTvRow, firstLinkRow, secondLinkRow
                                    )
                                    return getBinding().root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getBinding(): LinearGroupBinding {
        // Unchecked cast: it throws if called before onCreateView has stored a binding, or if the
        // stored binding is of another type.
        return viewBinding as LinearGroupBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsetsAll()
        setupToolbar(getBinding().appBar.toolbar, getString(2132018525))

        // isNullOrEmpty covers both a null config and an empty value, so a row is hidden in either
        // case.
        getBinding().faqTvRow.visibility =
            if (!getConfigStore().getConfigs()?.faq_tv.isNullOrEmpty()) View.VISIBLE else View.GONE
        getBinding().faqRow.visibility =
            if (!getConfigStore().getConfigs()?.faq.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The contact row is hidden only when both email_contact and whatsapp are null or empty.
        val hasEmailOrWhatsapp = !getConfigStore().getConfigs()?.email_contact.isNullOrEmpty() ||
            !getConfigStore().getConfigs()?.whatsapp.isNullOrEmpty()

        getBinding().contactRow.visibility = if (hasEmailOrWhatsapp) View.VISIBLE else View.GONE

        val container = getBinding().supportContainer
        // Clean up old custom buttons
        val childrenToRemove = container.children.toList().filter { it.tag == "custom_button" }
        // Only tagged views are removed, so the rows defined in the layout stay in place.
        childrenToRemove.forEach { getBinding().supportContainer.removeView(it) }

        // Support buttons from the configs, valid ones only
        val supportButtons = getConfigStore().getConfigs()?.features?.support_buttons.orEmpty()
        val validButtons = supportButtons.filter { it.isValid }
        // Filtering happens before indexing, so invalid buttons leave no gaps; with two valid
        // buttons they go to positions 0 and 1, ahead of the layout's own rows, in config order.
        ArrayList(validButtons).forEachIndexed { index, button ->
            val itemBinding = SupportButtonBinding.inflate(
                LayoutInflater.from(getBinding().root.context),
                getBinding().supportContainer
            )
            val title = button.title
            (itemBinding.titleView as AppCompatTextView).text = title
            val itemRoot = itemBinding.rootLayout as ConstraintLayout
            (itemBinding.clickArea as LinearLayout).setOnClickListener(ButtonClickListener(26, this, button))
            // Each inserted row comes from the same layout, so a generated ID keeps the IDs
            // distinct.
            itemRoot.id = View.generateViewId()
            // This tag is what the removal step above matches on.
            itemRoot.tag = "custom_button"
            getBinding().supportContainer.addView(itemRoot, index)
        }

        // Read once here and shared by all five listeners, while the visibility checks above each
        // call getConfigs on their own.
        val config = getConfigStore().getConfigs()
        // The listeners differ only by the last argument: 0 and 1 for the two link rows, 2 for
        // FAQ, 3 for FAQ TV, 4 for contact.
        getBinding().firstLinkRow.setOnClickListener(SettingsLinkClickListener(config, this, 0))
        getBinding().secondLinkRow.setOnClickListener(SettingsLinkClickListener(config, this, 1))
        getBinding().faqRow.setOnClickListener(SettingsLinkClickListener(config, this, 2))
        getBinding().faqTvRow.setOnClickListener(SettingsLinkClickListener(config, this, 3))
        getBinding().contactRow.setOnClickListener(SettingsLinkClickListener(config, this, 4))
    }
}
