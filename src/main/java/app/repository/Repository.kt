package app.repository

/**
 * The gamification module's data access handed to app.gamification3.ScreenViewModel; its Koin
 * definition comes with the gamification SDK's repository module.
 */
interface Repository
