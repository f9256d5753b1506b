package app.di2

import app.di.DiModuleLambda
import com.garreno.app.di.download.DownloadFileService

object DownloadModules {

    /**
     * Every property is assigned only in init, which runs on first access to the object.
     */
    val primaryDefinition: Gh.a_2
    val secondaryDefinition: Gh.a_2
    val tertiaryDefinition: Gh.a_2
    val downloadDefinition: Gh.a_2
    val quaternaryDefinition: Gh.a_2
    val quinaryDefinition: Gh.a_2
    val senaryDefinition: Gh.a_2

    /**
     * Each definition is created with false and then filled by its own lambda id. The ids run from
     * 8 to 13, with the download definition between ids 10 and 11.
     */
    init {
        primaryDefinition = Gh.a_2(false)
        DiModuleLambda(8).invoke(primaryDefinition)
        secondaryDefinition = Gh.a_2(false)
        DiModuleLambda(9).invoke(secondaryDefinition)
        tertiaryDefinition = Gh.a_2(false)
        DiModuleLambda(10).invoke(tertiaryDefinition)

        // DownloadFileService is registered as a factory definition.
        downloadDefinition = Gh.a_2(false)
        D0.c_2.u(
            Ch.a_2(Jh.a_2.c, DownloadFileService::class, null, ServiceFactories(17), Ch.b_2.Factory),
            downloadDefinition
        )

        quaternaryDefinition = Gh.a_2(false)
        DiModuleLambda(11).invoke(quaternaryDefinition)
        quinaryDefinition = Gh.a_2(false)
        DiModuleLambda(12).invoke(quinaryDefinition)
        senaryDefinition = Gh.a_2(false)
        DiModuleLambda(13).invoke(senaryDefinition)
    }
}
