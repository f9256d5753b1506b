package app.media2

import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File

/**
 * Cuts the story video [file] to its first 60 seconds into [outputPath] (stream copy, no
 * re-encode). Gives the output's uri, or null when FFmpeg fails. Runs FFmpeg synchronously, so
 * call it off the main thread.
 */
class TrimVideoCoroutine(private val outputPath: String, private val file: File) {
    operator fun invoke(): Uri? {
        val session = FFmpegKit.execute("-y -i ${file.absolutePath} -t 60 -c copy $outputPath")
        val output = File(outputPath)
        return if (session.returnCode?.value == 0 && output.exists()) Uri.fromFile(output) else { output.delete(); null }
    }
}
