package app.repository

import br.com.alvebex.core.domain.model.GamificationRulesResponse
import br.com.alvebex.core.domain.model.RankingResponse

/**
 * The gamification module's data access handed to app.gamification3.ScreenViewModel; its Koin
 * definition comes with GamificationModules.repositoryModule. Each call throws when the backend
 * refuses it.
 */
interface Repository {
    suspend fun rules(): GamificationRulesResponse

    suspend fun ranking(): RankingResponse
}
