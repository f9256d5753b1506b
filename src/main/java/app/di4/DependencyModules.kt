package app.di4

import Ch.b_2
import D0.ChallengeUtils
import app.di.DiModuleLambda
import app.di3.DispatchFunction
import app.gamification3.ScreenViewModel

object DependencyModules {
    val sharedModule: Gh.a_2 = run {
        val p = DiModuleLambda(21)
        val module = Gh.a_2(false)
        // The lambda fills the module in place before it is exposed.
        p.invoke(module)
        module
    }

    val viewModelModule: Gh.a_2 = run {
        val module = Gh.a_2(false)
        val p = DispatchFunction(5)
        // Registers ScreenViewModel with the Factory kind, built through DispatchFunction(5).
        ChallengeUtils.u(Ch.a_2(Jh.a_2.c, ScreenViewModel::class, null, p, b_2.Factory), module)
        module
    }
}
