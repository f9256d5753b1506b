package com.garreno.app.ui.main.home

import app.session.UserSession

/**
 * A visitor who has not signed in while the app offers registration is due the login prompt:
 * HomeFragment then opens the login screen a few seconds after resuming.
 */
fun UserSession.hasPendingPrompt(): Boolean = !isAuthenticated() && getConfigs()?.register == true
