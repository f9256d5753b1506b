/*
 * Drives the sign-up form reached from the sign-in screen's register link. openRegister starts the
 * app and waits for RegisterFragment inside AuthFragment's nested navigation. fillForm types the
 * three fields, ticks the terms box and sets ageConfirmed directly. The outcome is read from the
 * fake backend's lists ("users", "confirmation_emails", "password_recoveries") and from which
 * screen is on top. The tests cover field errors, the backend's refusal, the avatar upload, the
 * coupon formatting, and signing in again after sign-out.
 */
package com.garreno.app.ui.auth.register

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.main.MainFragment
import com.google.gson.JsonObject
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** A new account from the sign-in screen's register link, and the form's checks. */
@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * The navigation host's top screen: AuthFragment before sign-in, and MainFragment or other
     * full screens after it.
     */
    private fun host() = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!.childFragmentManager.primaryNavigationFragment
    /**
     * The current auth step, or null when the top screen is not AuthFragment.
     */
    private fun authScreen(): Fragment? = (host() as? AuthFragment)?.childFragmentManager
        ?.findFragmentById(R.id.auth_container)?.childFragmentManager?.primaryNavigationFragment

    /** From the start: the sign-in screen's register link opens the sign-up form. */
    private fun openRegister(): RegisterFragment {
        app.start()
        // The view with the id divider is the register link on the sign-in screen.
        app.activity.findViewById<View>(R.id.divider).performClick()
        assertTrue(app.waitFor { authScreen() is RegisterFragment })
        return authScreen() as RegisterFragment
    }

    /**
     * Finds the field by id anywhere in the activity, so the id must be unique among the views on
     * screen.
     */
    private fun fill(id: Int, text: String) = app.activity.findViewById<EditText>(id).setText(text)

    /** Name, e-mail and password typed, the terms box ticked and the age row (Compose content, ContentLambda 5) confirmed. */
    private fun fillForm(screen: RegisterFragment, name: String, email: String, password: String) {
        // The ids stand as they are: phone_input takes the name, password_input the e-mail and
        // code_input the password.
        fill(R.id.phone_input, name)
        fill(R.id.password_input, email)
        fill(R.id.code_input, password)
        app.activity.findViewById<View>(R.id.check_box).performClick()
        // Set on the fragment directly, since the age row is Compose content and has no view to
        // click.
        screen.ageConfirmed = true
    }

    @Test
    fun registersWithAvatarAndSignsIn() {
        val screen = openRegister()
        fillForm(screen, "Carla Dias", "carla@example.com", "pass1234")

        // avatar: the picture is picked from the gallery and uploaded
        shadowOf(app.activity.application).grantPermissions(*screen.permissions)
        screen.binding.imageView.performClick()
        // The option sheet is added to the same fragment manager as the form, so the test looks
        // for it there.
        assertTrue(app.waitFor { screen.parentFragmentManager.fragments.any { it is BottomSheetDialogFragment } })
        val sheet = screen.parentFragmentManager.fragments.first { it is BottomSheetDialogFragment }
        val options = sheet.requireView().findViewById<RecyclerView>(2131362934)
        app.idle(1)
        // The first option starts the gallery pick, which is read back on the next line.
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.idle(1)
        // Captures the pick request, so that its result can be delivered back to the same request.
        val picked = shadowOf(app.activity).nextStartedActivityForResult
        // A real 40×40 PNG, so that the chosen picture can be decoded and uploaded.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/picked/1")
        // The content resolver now returns these bytes for the picked URI.
        shadowOf(app.activity.contentResolver).registerInputStream(uri, png.inputStream())
        shadowOf(app.activity).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(uri))
        // avatarUrl is filled in only after the upload returns, so the test must wait for it
        // before sending the form.
        assertTrue(app.waitFor { screen.avatarUrl != null })

        app.activity.findViewById<View>(R.id.submit_button).performClick()
        assertTrue(app.waitFor { host() is MainFragment })
        // The new user is found by e-mail, so users created by other setup don't matter.
        val user = app.backend.list("users").map { it.asJsonObject }.first { it.get("email").asString == "carla@example.com" }
        assertEquals("Carla Dias", user.get("name").asString)
        // The sign-up must carry the uploaded picture's URL as the user's image.
        assertEquals(screen.avatarUrl, user.get("image").asString)
    }

    @Test
    fun emptyFormShowsEachFieldsErrorAndSendsNothing() {
        val screen = openRegister()
        // The user count before sending; an equal count afterwards proves no sign-up went out.
        val users = app.backend.list("users").size()
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        app.idle(1)
        // Each required field shows its own message, compared to the app's string resources.
        assertEquals(screen.getString(R.string.register_error_name_required), screen.binding.phoneLayout.error)
        assertEquals(screen.getString(R.string.register_error_email_required), screen.binding.passwordLayout.error)
        assertEquals(screen.getString(R.string.register_error_password_required), screen.binding.codeLayout.error)
        assertTrue(authScreen() is RegisterFragment)
        assertEquals(users, app.backend.list("users").size())
    }

    @Test
    fun takenEmailShowsTheBackendsMessage() {
        val screen = openRegister()
        fillForm(screen, "Ana Again", "ana@example.com", "other123")
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        assertTrue(app.waitFor { "This e-mail is already registered." in app.texts() })
        assertTrue(authScreen() is RegisterFragment)
        // The taken e-mail is shown as the backend's message, not as a local error on the e-mail
        // field.
        assertNull(screen.binding.passwordLayout.error)
    }

    @Test
    fun activationCouponIsCheckedAndSentWithTheSignUp() {
        // the backend's configs switch the coupon section on (features.activation_coupon)
        app.backend.obj("configs").getAsJsonObject("features").add("activation_coupon",
            JsonObject().apply { addProperty("enabled", true); addProperty("hint", "Got a course coupon?") })
        // The coupon section only appears because the configs above were edited before start.
        val screen = openRegister()
        assertTrue("Got a course coupon?" in app.texts())
        fillForm(screen, "Davi Reis", "davi@example.com", "pass5678")

        // the field keeps letters only, upper-cased in groups of four; a coupon shorter than the
        // full 19 characters is refused on its field and nothing is sent
        val users = app.backend.list("users").size()
        // Digits and dashes are dropped and the letters upper-cased: ABCDEFGH becomes
        // "ABCD-EFGH-", 10 characters, under the full 19.
        fill(R.id.email_input, "abcd-1234-efgh")
        assertEquals("ABCD-EFGH-", screen.binding.emailInput.text.toString())
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        app.idle(1)
        // The short coupon is refused on its own field.
        assertEquals(screen.getString(R.string.register_error_voucher_invalid), screen.binding.emailLayout.error)
        assertEquals(users, app.backend.list("users").size())

        // Sixteen letters become ABCD-EFGH-IJKL-MNOP: 16 letters plus 3 dashes is 19 characters,
        // the full length.
        fill(R.id.email_input, "abcdefghijklmnop")
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        assertTrue(app.waitFor { host() is MainFragment })
        val user = app.backend.list("users").map { it.asJsonObject }.first { it.get("email").asString == "davi@example.com" }
        // The coupon is sent formatted, with its dashes.
        assertEquals("ABCD-EFGH-IJKL-MNOP", user.get("voucher").asString)
    }

    /** Back from the e-mail confirmation the main screen stays the only one, so signing in again opens a new one. */
    @Test
    fun aNewAccountSignsInAgainAfterConfirmationSignOutAndRecovery() {
        // A profile button with the EMAIL_CONFIRMATION action makes the confirmation screen
        // reachable from the profile.
        app.backend.obj("configs").getAsJsonObject("features").add("profile_buttons", com.google.gson.JsonParser.parseString(
            "[{\"title\": \"Confirm my e-mail\", \"action\": {\"type\": \"EMAIL_CONFIRMATION\"}}]"))
        val screen = openRegister()
        fillForm(screen, "Eva Melo", "eva@example.com", "pass9012")
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        // The bottom navigation's "me" item showing means the new account reached the main screen.
        assertTrue(app.waitFor(15) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        // profile -> "Confirm my e-mail" -> "Send the e-mail again" -> back
        app.activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor { "Confirm my e-mail" in app.texts() })
        app.tap("Confirm my e-mail")
        assertTrue(app.waitFor { host() is EmailConfirmationFragment })
        app.tap(app.activity.getString(R.string.email_confirmation_resend))
        // The backend records each address a confirmation e-mail was sent to.
        assertTrue(app.waitFor { app.backend.list("confirmation_emails").any { it.asString == "eva@example.com" } })
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.waitFor { app.screen() is ProfileFragment })
        // sign out, "Forgot my password" with the new e-mail, back to sign-in
        shadowOf(app.activity).clickMenuItem(R.id.menu_profile_sign_out)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the sign-out is confirmed, the sign-in step shows again.
        assertTrue(app.waitFor { authScreen() is LoginFragment })
        app.activity.findViewById<View>(R.id.resend_validation).performClick()
        assertTrue(app.waitFor { authScreen() is PasswordRecoveryEmailFragment })
        authScreen()!!.requireView().findViewById<EditText>(R.id.input_field).setText("eva@example.com")
        authScreen()!!.requireView().findViewById<View>(R.id.submit_button).performClick()
        assertTrue(app.waitFor { app.backend.list("password_recoveries").any { it.asString == "eva@example.com" } })
        // Presses back at most three times, stopping as soon as the sign-in step is on top, so
        // leftover recovery steps are closed.
        repeat(3) { if (authScreen() !is LoginFragment) { app.activity.onBackPressedDispatcher.onBackPressed(); app.idle(1) } }
        assertTrue(authScreen() is LoginFragment)
        // signing in with the new account opens the main screen
        app.submitSignIn("eva@example.com", "pass9012")
        // Reaching HomeFragment shows that signing in again built a working main screen.
        assertTrue(app.waitFor(30) { app.screen() is HomeFragment })
    }
}
