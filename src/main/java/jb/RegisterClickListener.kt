/*
 * Click handlers of the registration form. The avatar click starts an image pick. The submit click
 * reads the fields into a RegisterRequest, validates it and publishes the list of errors. It hands
 * the request to the view model only when that list is empty.
 */
package jb

import com.garreno.app.ui.auth.register.RegisterFragment
import android.view.View
import app.util3.AppUtils
import com.garreno.persistence.model.RegisterRequest

internal fun RegisterFragment.onAvatarClick() {
    requestImagePick()
}

internal fun RegisterFragment.onRegisterClick() {
    AppUtils.hideKeyboard(requireActivity())
    // The request's name comes from the phone field, its email from the trimmed password field,
    // its password from the code field and email2 from the email field; handleErrors shows errors
    // on layouts that follow this mapping.
    val phone = binding.phoneInput.text.toString()
    val account = viewModel
    val code = binding.passwordInput.text.toString()
    val name = code.trim()
    val email = binding.codeInput.text.toString()
    val avatar = avatarUrl
    val voucher = this.voucher
    val referral = referralCode

    // A voucher that is present but blank drops the referral code, while a null voucher keeps it;
    // e.g. voucher "  " sends referral_code null.
    val effectiveReferral = when {
        voucher != null && voucher.isBlank() -> null
        else -> referral
    }
    val emailInput = binding.emailInput.text.toString()
    // Terms count as accepted when the terms checkbox is ticked.
    val terms = binding.checkBox.isChecked

    // Marketing opt-in reads the same checkbox as terms, so both flags are always equal.
    val marketingOptIn = binding.checkBox.isChecked
    // email2 is sent as null, not as an empty string, when the email field has no text.
    val request = RegisterRequest(
        name = phone,
        email = name,
        photo_url = avatar,
        voucher = voucher,
        referral_code = effectiveReferral,
        terms_check_accepted = terms,
        marketingEmailsOptIn = marketingOptIn,
        password = email,
        email2 = if (emailInput.isEmpty()) null else emailInput,
    )

    val map = request
    val name2 = request
    val account2 = request

    // handleAvatarUpload shows the progress bar while an upload is loading, so a visible bar turns
    // into loadingError and blocks the submit.
    val progress = binding.progressBar.visibility
    var loading = 0
    if (progress == View.VISIBLE) {
        loading = 1
    }

    val age = ageConfirmed

    val errors = ArrayList<FormError>()

    // The email checks stop at the first failure, so at most one email error is added.
    if (account2.email.isNullOrEmpty()) {
        errors.add(account.emailRequired)
    } else if (!AppUtils.isValidEmail(account2.email.toString())) {
        errors.add(account.emailInvalid)
    }

    if (name2.password.isNullOrEmpty()) {
        errors.add(account.passwordRequired)
    }

    if (loading != 0) {
        errors.add(account.loadingError)
    }

    if (name2.name.isNullOrEmpty()) {
        errors.add(account.nameRequired)
    }

    // A non-empty voucher shorter than 19 characters is rejected; e.g. an 18-character voucher
    // adds voucherInvalid, while a null or empty one skips the check.
    if (!name2.voucher.isNullOrEmpty()) {
        if ((name2.voucher?.length ?: 0) < 19) {
            errors.add(account.voucherInvalid)
        }
    }

    // Require terms acceptance to enable/complete registration
    val termsAccepted = name2.terms_check_accepted == true
    if (!termsAccepted) {
        errors.add(account.termsNotAccepted)
    }

    if (!age) {
        errors.add(account.underage)
    }

    // The list is published on every submit, even when empty, which lets handleErrors clear
    // earlier field errors; the request is posted only on a clean pass.
    account.errors.value = errors
    if (errors.isEmpty()) {
        viewModel.registerRequest.value = map
    }
}
