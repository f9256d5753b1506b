/*
 * Navigation argument holder for a single int, type, read from a Bundle. Equality, hash code and
 * text form all depend only on that value.
 */
package app.navigation;

import android.os.Bundle;

import app.challenge.ChallengeUtils;

import androidx.navigation.NavArgs;

public final class AuthFragmentArgs implements NavArgs {
    public final int type;

    public AuthFragmentArgs(int type) {
        this.type = type;
    }

    public static final AuthFragmentArgs fromBundle(Bundle bundle) {
        // When ChallengeUtils.hasArgument returns false, type is not read from the bundle and
        // defaults to 0.
        int type = ChallengeUtils.hasArgument(bundle, "bundle", AuthFragmentArgs.class, "type") ? bundle.getInt("type") : 0;
        return new AuthFragmentArgs(type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal when their type values match, which keeps equals consistent with
        // hashCode.
        return (obj instanceof AuthFragmentArgs) && this.type == ((AuthFragmentArgs) obj).type;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        return ChallengeUtils.appendAndClose(new StringBuilder("AuthFragmentArgs(type="), this.type, ")");
    }
}
