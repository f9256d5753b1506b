package app.support

/** Same helper as app.challenge.ChallengeUtils. */
typealias ChallengeUtils = app.challenge.ChallengeUtils
