package strings

/** Same helper as app.challenge.ChallengeUtils. */
typealias ChallengeUtils = app.challenge.ChallengeUtils
