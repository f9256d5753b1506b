/*
 * Checks that the phone field's Compose country picker filters by search and that saving writes
 * both the number and the picked country's dialling code. The picker opens as a dialog, so its
 * Compose tree is read and driven through the dialog window's decor view.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The phone field's country picker; the number is saved with the picked country's code. */
@RunWith(RobolectricTestRunner::class)
class PhoneCountryPickerTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun ana() = app.backend.list("users").map { it.asJsonObject }.firstOrNull { it.get("email").asString == "ana@example.com" }

    @Test
    fun phoneCountryIsPickedFromTheSearchAndSavedWithItsCode() {
        // Setting the country before the editor opens makes the field start on +55, the code the
        // first tap targets.
        ana()!!.addProperty("country", "br")
        app.openEditProfile()
        val phoneView = (app.screen() as EditProfileFragment).binding.phoneComposeView
        app.composeTap("+55", phoneView)
        assertTrue(app.waitFor { "Brazil" in ShadowDialog.getLatestDialog()?.window?.decorView?.let(app::composeTexts).orEmpty() })
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        setText(app.composeNodes(picker), "port")
        // Brazil vanishing after "port" is typed shows the list was filtered before Portugal is
        // tapped.
        assertTrue(app.waitFor { "Brazil" !in app.composeTexts(picker) })
        app.composeTap("Portugal", picker)
        assertTrue(app.waitFor { "+351" in app.composeTexts(phoneView) })
        // The phone view's first settable node takes the number.
        setText(app.composeNodes(phoneView), "912345678")
        app.idle(1)
        (app.screen() as EditProfileFragment).binding.saveButton.performClick()
        assertTrue(app.waitFor { ana()!!.get("phone_number")?.asString == "912345678" })
        assertEquals("+351", ana()!!.get("country_code").asString)
    }

    /**
     * Types by invoking the semantics SetText action of the first node offering it; throws if no
     * node does.
     */
    private fun setText(nodes: List<SemanticsNode>, text: String) {
        nodes.first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }
}
