package app.startup

import com.garreno.persistence.model.User

/** Whether a user is signed in. */
enum class AuthState {
    AUTHENTICATED,
    NOT_AUTHENTICATED
}

/** The sign-in state the main activity reacts to, with the signed-in user when there is one. */
class State(val state: AuthState, val user: User?)
