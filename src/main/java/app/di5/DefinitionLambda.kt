/*
 * Resolves Koin definition values by a fixed integer id, letting one Function2 class back several
 * definitions.
 */
package app.di5

import app.upload.UploadRepository
import app.session.UserSession
import app.util3.AppUtils
import com.garreno.app.R
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DefinitionLambda(private val id: Int) : Function2<Scope, ParametersHolder, Any> {
    @Suppress("RemoveExplicitTypeArguments")
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any = when (id) {
        // Ids 0 and 1 return the same color int, resolved through the scope's context.
        0 -> androidx.core.content.ContextCompat.getColor(
            AppUtils.resolveContext(scope),
            R.color.chart_red
        )

        1 -> androidx.core.content.ContextCompat.getColor(
            AppUtils.resolveContext(scope),
            R.color.chart_red
        )

        // Animation enter/exit pairs for opposite slide directions.
        2 -> R.anim.slide_in_right to R.anim.slide_out_left
        3 -> R.anim.slide_in_left to R.anim.slide_out_right
        4 -> EmptyState(null)
        else -> UploadRepository(
            scope.get<Context>(),
            parametersHolder.get<Long>(0),
            scope.get<UserSession>()
        )
    }
}
