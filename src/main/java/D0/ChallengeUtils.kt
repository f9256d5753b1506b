package D0

/** Same helper as app.challenge.ChallengeUtils. */
typealias ChallengeUtils = app.challenge.ChallengeUtils
