/*
 * Downloads one lesson file and its attachments and reports the outcome as a DownloadFileResult.
 * The lesson body goes into a local file that LessonFiles.createLessonFile creates. It is fetched
 * through either an authenticated stream or a plain download, then copied in 4 KB chunks. During
 * the copy, the code checks the service's pendingLessonIds about every two seconds and hands
 * progress to progressUpdateCoroutine on the service's ioScope. After the lesson file is written,
 * PDF attachments are saved beside it and other attachments keep their URL. Any failure becomes a
 * result whose first field is false rather than a thrown exception.
 */
package app.download.notify

import android.util.Base64
import android.webkit.MimeTypeMap
import app.download2.LessonFiles
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadFileResult
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.PandaAuth
import com.garreno.persistence.model.attachments.AttachmentItem
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

suspend fun fileDownloadCoroutine(service: DownloadFileService, item: DownloadItem): DownloadFileResult {
    return try {
        val file = LessonFiles.createLessonFile(service,item,false,"",null)
        val lesson_file_url = item.lesson_file.toString()
        // If panda_key is not valid Base64, Base64.decode throws and the outer catch returns a
        // failure with no message.
        val pandaKey = String(Base64.decode(item.panda_key, Base64.DEFAULT), Charsets.UTF_8)
        val isPandaFile = item.isPandaFile
        // The authenticated stream is used only for Panda files with a key, when the remote config enables it
        val response = if (isPandaFile && !pandaKey.isBlank() &&
            service.appFeatures.value.session.configs()?.features?.pandaConfig?.enableDownload == true
        ) {
            service.fileApi.value.streamWithAuth(lesson_file_url,PandaAuth(pandaKey))
        } else {
            service.fileApi.value.downloadFile(lesson_file_url)
        }


        // An HTTP error status does not throw here, so the server's error body text is passed back
        // as the result's message.
        if (!response.isSuccessful ) {
            return DownloadFileResult(false,null,null,null, response.errorBody()?.string())
        } else {
            val body = response.body() ?: return DownloadFileResult(false,null,null,null,null)
            val fileSize = body.contentLength()
            val attachmentItemList = ArrayList<AttachmentItem>()
            return try {
                val inputStream = body.byteStream() ?: return DownloadFileResult(false,null,null,null,null)
                FileOutputStream(file).use { outputStream ->
                    val buf = ByteArray(4096)
                    // A read returns -1 at end of stream, which ends the loop; a read of 0 bytes
                    // keeps it going.
                    var bytes = inputStream.read(buf)
                    var totalBytes = 0
                    var lastTimeStamp: Long = System.currentTimeMillis()
                    while (bytes >= 0) {
                        outputStream.write(buf, 0, bytes)
                        totalBytes += bytes
                        bytes = inputStream.read(buf)
                        // The elapsed time is measured after the next read, so a slow read can
                        // trigger the check at once.
                        val elapsedTime = System.currentTimeMillis() - lastTimeStamp
                        // At most every two seconds: stop if the lesson is listed, otherwise publish progress
                        if (elapsedTime > 2000) {
                            // Returning here still closes the output stream through use and the
                            // body through the finally block, and the result carries true in its
                            // second field.
                            if (service.pendingLessonIds.contains(item.lesson_id)) {
                                return DownloadFileResult(false,true,null,null,null)
                            }
                            lastTimeStamp = System.currentTimeMillis()
                            // contentLength is below 1 when the size is unknown, which gives -1.
                            // Otherwise, 2000 of 8000 bytes gives 25.
                            val progPercent: Int = if (fileSize < 1) {
                                -1
                            } else {
                                (totalBytes * 100.0f / fileSize).toInt()

                            }
                            // The progress update runs in its own coroutine, so the copy loop does
                            // not wait for the notifier or the database write.
                            service.ioScope.launch { progressUpdateCoroutine(service, item, progPercent) }
                        }
                    }
                }

                // Attachments are handled only after the lesson file is fully written. A null list
                // gives a success with an empty attachment list.
                val attachments = item.attachments
                if (attachments != null) {
                    for (attachmentItem1 in attachments) {
                        // An exception in one attachment is swallowed, so that attachment is left
                        // out of the list while the others and the overall success continue.
                        try {
                            val attachmentItem = attachmentItem1
                            val attachment_file_url = attachmentItem.fileUrl
                            val extension = MimeTypeMap.getFileExtensionFromUrl(attachment_file_url).lowercase(
                                Locale.ROOT
                            )
                            // Attachments with a null or empty URL are skipped and do not appear
                            // in the returned list.
                            if (!attachment_file_url.isNullOrEmpty()) {
                                // PDF attachments are stored locally; the others keep their remote URL
                                if (extension == "pdf") {
                                    // The attachment file is named from the lesson item with an
                                    // underscore plus the attachment id, using the lowercased
                                    // extension.
                                    val attachmentFile = LessonFiles.createLessonFile(service,item,true,
                                        "_" + attachmentItem.id, extension
                                    )
                                    val attachment_response = service.fileApi.value.downloadFile(attachment_file_url)
                                    // If there is no body, continue skips this attachment without
                                    // adding an entry.
                                    val attachment_body = attachment_response.body() ?: continue
                                    val attachment_inputStream =
                                        attachment_body.byteStream() ?: continue
                                    attachment_body.use { FileOutputStream(attachmentFile).use { attachment_outputStream ->
                                        val attachment_buf = ByteArray(4096)
                                        var attachment_bytes = attachment_inputStream.read(attachment_buf)
                                        var attachment_lastTimeStamp: Long = System.currentTimeMillis()
                                        while (attachment_bytes >= 0) {
                                            attachment_outputStream.write(attachment_buf, 0, attachment_bytes)
                                            attachment_bytes = attachment_inputStream.read(attachment_buf)
                                            val attachment_elapsedTime = System.currentTimeMillis() - attachment_lastTimeStamp
                                            if (attachment_elapsedTime > 2000) {
                                                attachment_lastTimeStamp = System.currentTimeMillis()
                                            }
                                        }
                                    } }
                                    // The stored copy points at the local file path, which lets
                                    // readers open the PDF offline.
                                    val finalAttachmentItem = attachmentItem.copy(filePath = attachmentFile.absolutePath)
                                    attachmentItemList.add(finalAttachmentItem)
                                } else {
                                    val finalAttachmentItem = attachmentItem.copy(fileUrl = attachment_file_url)
                                    attachmentItemList.add(finalAttachmentItem)
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
                // The result is reached only after the lesson copy finishes without being stopped.
                DownloadFileResult(true,null,file.absolutePath,attachmentItemList,null)
            } catch (e: Exception) {
               // Failures during the copy or attachment phase keep the exception message, unlike
               // the outer catch.
               DownloadFileResult(false,null,null,null,e.message)
            } finally {
                // The finally block closes the lesson body on every path, including the early
                // returns inside the copy loop.
                body.close()
            }
        }
    } catch (e: Exception) {
       // Errors before the body is read end up here, such as file creation, key decoding or the
       // request itself.
       return DownloadFileResult(false,null,null,null,null)
    }
}
