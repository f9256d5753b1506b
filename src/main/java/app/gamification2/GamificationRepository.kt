/*
 * Fetches the gamification rules and ranking, unwrapping each Retrofit response into its body.
 */
package app.gamification2

import app.repository.Repository
import retrofit2.HttpException
import retrofit2.Response

/** The gamification rules and ranking from GamificationApi. */
class GamificationRepository(private val api: GamificationApi) : Repository {
    override suspend fun rules() = body(api.fetchRules())

    override suspend fun ranking() = body(api.fetchRanking())

    /**
     * Returns the body only when the status is successful and the body is non-null; otherwise
     * throws HttpException.
     */
    private fun <T> body(response: Response<T>): T =
        response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)
}
