package com.garreno.app.ui.main.edit_profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.garreno.app.AppRun
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.google.android.material.button.MaterialButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** Jobs 67, 68 and 76: the profile editor (name saved through updateUser), the password change and the account deletion. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun ana() = app.backend.list("users").map { it.asJsonObject }.firstOrNull { it.get("email").asString == "ana@example.com" }

    private fun <T : View> view(id: Int): T = app.screen()!!.requireView().findViewById(id)

    @Test
    fun nameAndAvatarAreSavedAndShownOnTheProfile() {
        app.openEditProfile()
        val binding = (app.screen() as EditProfileFragment).binding
        assertEquals("Ana Souza", binding.nameInput.text.toString())
        binding.nameInput.setText("")
        binding.saveButton.performClick()
        assertEquals(app.activity.getString(R.string.dialog_title_confirm_name), binding.nameInputLayout.error)

        // avatar: picked from the gallery through the bottom sheet and uploaded as "profile"
        val screen = app.screen() as EditProfileFragment
        binding.photoCard.performClick()
        assertTrue(app.waitFor { screen.parentFragmentManager.fragments.any { it is BottomSheetDialogFragment } })
        val sheet = screen.parentFragmentManager.fragments.first { it is BottomSheetDialogFragment }
        app.idle(1)
        sheet.requireView().findViewById<RecyclerView>(2131362934).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.idle(1)
        val picked = shadowOf(app.activity).nextStartedActivityForResult
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/picked/2")
        shadowOf(app.activity.contentResolver).registerInputStream(uri, png.inputStream())
        shadowOf(app.activity).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(app.waitFor { screen.imageUrl != null })
        assertTrue(screen.imageUrl!!.startsWith(app.backend.baseUrl + "files/profile/"))

        binding.nameInput.setText("Ana Lima")
        binding.saveButton.performClick()
        assertTrue(app.waitFor { ana()!!.get("name").asString == "Ana Lima" })
        assertEquals(screen.imageUrl, ana()!!.get("image").asString)
        assertTrue(app.waitFor { app.screen() is ProfileFragment && "Ana Lima" in app.texts() })
    }

    @Test
    fun passwordChangeNeedsBothFieldsAndIsStored() {
        app.openEditProfile()
        view<View>(R.id.change_password_button).performClick()
        assertTrue(app.waitFor { app.screen() is ChangePasswordFragment })
        view<EditText>(R.id.input_field1).setText("secret123")
        view<MaterialButton>(R.id.button).performClick()
        assertEquals(app.activity.getString(R.string.empty_field), view<EditText>(R.id.input_field2).error)
        assertEquals("secret123", ana()!!.get("password").asString)

        view<EditText>(R.id.input_field2).setText("newsecret456")
        view<MaterialButton>(R.id.button).performClick()
        assertTrue(app.waitFor { ana()!!.get("password").asString == "newsecret456" })
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.password_changed) })
    }

    @Test
    fun deletingTheAccountRemovesItAndReturnsToSignIn() {
        app.openEditProfile()
        view<View>(R.id.delete_account_button).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor { ana() == null })
        assertTrue(app.waitFor(15) { app.activity.findViewById<MaterialButton>(R.id.frameLayout2)?.isShown == true })
    }
}
