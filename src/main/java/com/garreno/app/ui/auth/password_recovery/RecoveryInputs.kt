package com.garreno.app.ui.auth.password_recovery

import android.os.Bundle
import android.util.Patterns
import app.ui3.BaseFragment
import app.util3.AppUtils
import com.garreno.persistence.model.Configs

/** Leaves the screen, back to the previous one. */
fun BaseFragment.finish() {
    navController.navigateUp()
}

/** Navigates along the action or to the destination [id] with [args]. */
fun BaseFragment.launch(id: Int, args: Bundle?) {
    navController.navigate(id, args)
}

/** Whether the text is a well-formed e-mail address. */
fun isEmail(text: CharSequence?): Boolean = !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

/** The live check of an e-mail field: the text must be a well-formed address. */
fun hasEmail(input: String): Boolean = isEmail(input)

/** Whether the text has the shape of a CPF: only digits, dots and a dash, starting with a digit. */
fun isCPF(input: String): Boolean = input.isNotEmpty() && input[0].isDigit() && input.all { it.isDigit() || it == '.' || it == '-' }

/** Whether the text is a valid CPF: 11 digits, not all equal, with both check digits right. */
fun hasCPF(input: String): Boolean {
    val digits = input.filter { it.isDigit() }.map { it - '0' }
    if (digits.size != 11 || digits.all { it == digits[0] }) return false
    fun check(count: Int): Int {
        val sum = (0 until count).sumOf { digits[it] * (count + 1 - it) }
        val rest = sum % 11
        return if (rest < 2) 0 else 11 - rest
    }
    return check(9) == digits[9] && check(10) == digits[10]
}

/** Opens a WhatsApp chat with the support number of [config], its default message typed. */
fun BaseFragment.showWhatsapp(config: Configs?) {
    config?.whatsapp?.let { AppUtils.shareToWhatsApp(it, requireActivity(), config.whatsapp_msg) }
}
