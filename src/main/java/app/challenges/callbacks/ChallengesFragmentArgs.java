/*
 * Carries the challenges fragment's single navigation argument, the challenge id, which is read
 * from a Bundle, and compares, hashes and prints by that id alone.
 */
package app.challenges.callbacks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.challenge.ChallengeUtils;

public final class ChallengesFragmentArgs implements NavArgs {
    public final int challengeId;

    public ChallengesFragmentArgs(int i) {
        this.challengeId = i;
    }

    public static final ChallengesFragmentArgs fromBundle(Bundle bundle) {
        // A bundle without the challengeId key yields -1 instead of failing, so an empty bundle
        // produces ChallengesFragmentArgs(challengeId=-1).
        int challengeId = ChallengeUtils.hasKey(bundle, "bundle", ChallengesFragmentArgs.class, "challengeId") ? bundle.getInt("challengeId") : -1;
        return new ChallengesFragmentArgs(challengeId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two args objects are equal exactly when their ids match; any other type is never
            // equal.
            return (obj instanceof ChallengesFragmentArgs) && this.challengeId == ((ChallengesFragmentArgs) obj).challengeId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.challengeId);
    }

    @Override
    public final String toString() {
        return ChallengeUtils.buildString(new StringBuilder("ChallengesFragmentArgs(challengeId="), this.challengeId, ")");
    }
}
