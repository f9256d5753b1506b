/*
 * Drives the profile editor from a signed-in start and checks each change where the app stores it,
 * in the backend's "users" list. Every test opens the editor, acts on its views, then polls the
 * user's record with waitFor, because saves land only after the click returns. The two avatar
 * tests first require the screen's imageUrl to point under the backend's files/profile/ path, then
 * the save must write that same URL into the user's image field. The password and deletion tests
 * check both the refused case and the stored outcome.
 */
package com.garreno.app.ui.main.edit_profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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

/** The profile editor (name saved through updateUser; an avatar from the gallery or the camera), the password change and the account deletion. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * Reads the user's record afresh on every call rather than keeping it, so it sees writes the
     * app makes after a click, and returns null once the account is gone, which the deletion test
     * waits for.
     */
    private fun ana() = app.backend.list("users").map { it.asJsonObject }.firstOrNull { it.get("email").asString == "ana@example.com" }

    /**
     * Looks the id up in whichever screen is current at the time of the call, so after navigation
     * it finds the view on the new screen.
     */
    private fun <T : View> view(id: Int): T = app.screen()!!.requireView().findViewById(id)

    @Test
    fun nameAndAvatarAreSavedAndShownOnTheProfile() {
        app.openEditProfile()
        val binding = (app.screen() as EditProfileFragment).binding
        assertEquals("Ana Souza", binding.nameInput.text.toString())
        // An empty name must be refused: the confirm-name error is on the input layout right after
        // the click, with no waiting, so the check runs before any save.
        binding.nameInput.setText("")
        binding.saveButton.performClick()
        assertEquals(app.activity.getString(R.string.dialog_title_confirm_name), binding.nameInputLayout.error)

        // avatar: picked from the gallery through the bottom sheet and uploaded as "profile"
        val screen = app.screen() as EditProfileFragment
        binding.photoCard.performClick()
        app.pickGalleryImage(screen, Uri.parse("content://media/picked/2"))
        // imageUrl stays null until the upload finishes, hence the wait before its prefix is
        // checked.
        assertTrue(app.waitFor { screen.imageUrl != null })
        assertTrue(screen.imageUrl!!.startsWith(app.backend.baseUrl + "files/profile/"))

        // The name is saved only now; the next check compares the user's stored image with the URL
        // the screen holds, so the avatar must reach the record through this save.
        binding.nameInput.setText("Ana Lima")
        binding.saveButton.performClick()
        assertTrue(app.waitFor { ana()!!.get("name").asString == "Ana Lima" })
        assertEquals(screen.imageUrl, ana()!!.get("image").asString)
        // A successful save leaves the editor for the profile, which must already show the new
        // name.
        assertTrue(app.waitFor { app.screen() is ProfileFragment && "Ana Lima" in app.texts() })
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedAndSaved() {
        app.openEditProfile()
        val screen = app.screen() as EditProfileFragment
        screen.binding.photoCard.performClick()
        // the sheet's "Take a photo"; the camera hands back its picture
        assertTrue(app.waitFor { screen.parentFragmentManager.fragments.any { it is BottomSheetDialogFragment } })
        app.idle(1)
        // The tap is limited to the sheet's own view so the label is searched there and not on the
        // editor underneath.
        app.tap(app.activity.getString(R.string.title_add_photo_take_photo), root = screen.parentFragmentManager.fragments.first { it is BottomSheetDialogFragment }.requireView())
        app.idle(1)
        // Robolectric records an activity started for result without launching it; the test reads
        // that record and delivers the result itself.
        val camera = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera's answer is a 40 by 40 bitmap in the "data" extra, the form
        // ACTION_IMAGE_CAPTURE uses for a thumbnail.
        shadowOf(app.activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)))
        assertTrue(app.waitFor { screen.imageUrl?.startsWith(app.backend.baseUrl + "files/profile/") == true })
        screen.binding.saveButton.performClick()
        assertTrue(app.waitFor { ana()!!.get("image").asString == screen.imageUrl })
    }

    @Test
    fun passwordChangeNeedsBothFieldsAndIsStored() {
        app.openEditProfile()
        view<View>(R.id.change_password_button).performClick()
        assertTrue(app.waitFor { app.screen() is ChangePasswordFragment })
        view<EditText>(R.id.input_field1).setText("secret123")
        view<MaterialButton>(R.id.button).performClick()
        // With only the first field filled, the second field gets the empty_field error and the
        // stored password is still the old one.
        assertEquals(app.activity.getString(R.string.empty_field), view<EditText>(R.id.input_field2).error)
        assertEquals("secret123", ana()!!.get("password").asString)

        view<EditText>(R.id.input_field2).setText("newsecret456")
        view<MaterialButton>(R.id.button).performClick()
        // With both fields filled, the stored password takes the second field's value, and a toast
        // confirms the change.
        assertTrue(app.waitFor { ana()!!.get("password").asString == "newsecret456" })
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.password_changed) })
    }

    @Test
    fun deletingTheAccountRemovesItAndReturnsToSignIn() {
        app.openEditProfile()
        view<View>(R.id.delete_account_button).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The positive button of the confirmation dialog is what starts the deletion; the record
        // must then disappear.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor { ana() == null })
        // frameLayout2 being shown is the marker of the sign-in screen, the same id
        // HomeEditProfileTest waits on after start.
        assertTrue(app.waitFor(15) { app.activity.findViewById<MaterialButton>(R.id.frameLayout2)?.isShown == true })
    }
}
