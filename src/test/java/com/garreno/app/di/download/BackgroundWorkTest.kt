package com.garreno.app.di.download

import android.app.Application
import android.content.ComponentName
import android.content.pm.ServiceInfo
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The services the jobs start are declared in the manifest with the foreground type their code
 * starts them with (the download service and WorkManager's foreground service, which runs the stories
 * upload workers, with data sync; the media session with media playback). DownloadFileService's start from
 * the lesson screen runs in LessonDownloadTest.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    @After
    fun stop() = stopKoin() // MyApplication started Koin

    @Test
    fun servicesAreDeclaredWithTheirForegroundTypes() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        fun type(name: String) = context.packageManager.getServiceInfo(ComponentName(context, name), 0).foregroundServiceType
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, type(DownloadFileService::class.java.name))
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, type("androidx.work.impl.foreground.SystemForegroundService"))
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, type(MediaService::class.java.name))
    }
}
