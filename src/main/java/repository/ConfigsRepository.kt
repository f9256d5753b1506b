package repository

/** The holder of the loaded configuration (getConfigs), under the name the post video worker uses. */
typealias ConfigsRepository = app.session.UserSession
