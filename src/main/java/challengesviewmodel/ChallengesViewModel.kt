package challengesviewmodel

/** The challenges screen's view model; it stands once, as app.sync.ChallengeViewModel. */
typealias ChallengesViewModel = app.sync.ChallengeViewModel
