/*
 * Retrofit interface with two suspend GET calls that return the raw Response, so callers check the
 * HTTP status themselves.
 */
package app.gamification2

import br.com.alvebex.core.domain.model.GamificationRulesResponse
import br.com.alvebex.core.domain.model.RankingResponse

import retrofit2.Response
import retrofit2.http.GET

interface GamificationApi {
  @GET("app/gamifications/rules")
  suspend fun fetchRules(): Response<GamificationRulesResponse>

  @GET("app/gamifications/ranking")
  suspend fun fetchRanking(): Response<RankingResponse>
}
