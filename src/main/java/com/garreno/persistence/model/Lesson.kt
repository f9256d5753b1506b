package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.ai.AiAction
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor on
 * the JVM, and a Lesson can be built with only the fields at hand.
 */
data class Lesson(
    var description: String? = null,
    var duration: Int? = null,
    var file: String? = null,
    var id: Int? = null,
    var lesson_seen: Boolean? = null,
    var module_id: Int? = null,
    var name: String? = null,
    var order: Int? = null,
    var product_id: Int? = null,
    var short_desc: String? = null,
    var thumb: String? = null,
    var type: String? = null,
    var waiting_title: String? = null,
    var waiting_subtitle: String? = null,
    var video_id: String? = null,

    var greetings: String? = null,
    var action: Action? = null,
    var questions_count: Int? = null,
    var questions: ArrayList<Question>? = null,
    var hls: String? = null,
    var next_lesson_id: Int? = null,
    var watermark: Boolean? = null,
    var product: Product? = null,
    var percent_seen: Int? = null,
    var last_time_seconds: Int? = null,
    var max_time_seconds: Int? = null,
    var favorite: Boolean? = null,
    var rating: Rating? = null,
    var show_paywall: Boolean? = null,

    @SerializedName("flow_ai_quiz")
    var flowAiQuiz: Boolean = false,

    @SerializedName("relateditens")
    var relatedItens: List<ItensRelated>? = null,
    @SerializedName("attachments")
    var attachments: ArrayList<Attachment>? = null,
    @SerializedName("open_in_browser")
    var openInExternalBrowser: Boolean? = null,

    @SerializedName("video_host")
    var videoHost: String? = null,
    @SerializedName("panda_key")
    var pandaKey: String? = null,

    @SerializedName("rating_avg")
    var ratingAvg: Float? = null,

    @SerializedName("annotation")
    var annotation: Note? = null,

    @SerializedName("html_url")
    var htmlUrl: String? = null,

    @SerializedName("score_str")
    var scoreStr: String? = null,

    @SerializedName("share_url")
    var shareUrl: String? = null,

    @SerializedName("chromecast")
    var isChromecastEnabled: Boolean? = null,

    @SerializedName("ai_actions")
    var aiActions: ArrayList<AiAction>? = null
) : Parcelable {

    // Holds the Parcelable creator plus the type constants that isQuiz and isVideo compare
    // against.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = object : Parcelable.Creator<Lesson> {
            // Reads fields in the same order writeToParcel writes them, so adding, removing or
            // moving a field on one side only makes every later read pick up the wrong bytes. For
            // example, duration = 42 arrives as the ints 1, 42, and a null duration arrives as a
            // single 0.
            override fun createFromParcel(source: Parcel): Lesson = with(source) {
                return Lesson(
                    description = readString(),
                    duration = if (readInt() == 0) null else readInt(),
                    file = readString(),
                    id = if (readInt() == 0) null else readInt(),
                    lesson_seen = if (readInt() == 0) null else readInt() != 0,
                    module_id = if (readInt() == 0) null else readInt(),
                    name = readString(),
                    order = if (readInt() == 0) null else readInt(),
                    product_id = if (readInt() == 0) null else readInt(),
                    short_desc = readString(),
                    thumb = readString(),
                    type = readString(),
                    waiting_title = readString(),
                    waiting_subtitle = readString(),
                    video_id = readString(),
                    greetings = readString(),
                    action = if (readInt() == 0) null else parcelableCreator<Action>().createFromParcel(this),
                    questions_count = if (readInt() == 0) null else readInt(),
                    questions = when (readInt()) {
                        // A leading 0 means the list was null, and any other value means the next
                        // int is the element count. Two questions arrive as 1, 2, then each
                        // Question's own parcel data in turn.
                        0 -> null
                        else ->
                            mutableListOf<Question>().also {
                                // The range bound readInt() is evaluated once, before the loop, so
                                // the count is consumed exactly once. A count of 0 yields an empty
                                // list rather than null.
                                for (x in 0 until readInt()) {
                                    it.add(
                                        Question.CREATOR.createFromParcel(
                                            this
                                        )
                                    )
                                }
                            }
                    } as ArrayList<Question>?,
                    hls = readString(),
                    next_lesson_id = if (readInt() == 0) null else readInt(),
                    watermark = if (readInt() == 0) null else readInt() != 0,
                    product = if (readInt() == 0) null else Product.CREATOR.createFromParcel(this),
                    percent_seen = if (readInt() == 0) null else readInt(),
                    last_time_seconds = if (readInt() == 0) null else readInt(),
                    max_time_seconds = if (readInt() == 0) null else readInt(),
                    favorite = if (readInt() == 0) null else readInt() != 0,
                    rating = if (readInt() == 0) null else Rating.CREATOR.createFromParcel(this),
                    show_paywall = if (readInt() == 0) null else readInt() != 0,
                    flowAiQuiz = readInt() != 0,
                    relatedItens = when (readInt()) {
                        // Same flag, count and elements layout as questions, with each element
                        // rebuilt by the ItensRelated creator.
                        0 -> null
                        else -> mutableListOf<ItensRelated>().also { sources ->
                            for (x in 0 until readInt()) {
                                sources.add(
                                    ItensRelated.CREATOR.createFromParcel(
                                        this
                                    )
                                )
                            }
                        }
                    } as List<ItensRelated>?,
                    attachments = when (readInt()) {
                        // mutableListOf creates a java.util.ArrayList on the JVM, which is why
                        // this cast, and the ones for questions and aiActions, succeed.
                        0 -> null
                        else -> mutableListOf<Attachment>().also { sources ->
                            for (x in 0 until readInt()) {
                                sources.add(
                                    Attachment.CREATOR.createFromParcel(
                                        this
                                    )
                                )
                            }
                        }
                    } as ArrayList<Attachment>?,
                    openInExternalBrowser = if (readInt() == 0) null else readInt() != 0,
                    videoHost = readString(),
                    pandaKey = readString(),
                    ratingAvg = if (readInt() == 0) null else readFloat(),
                    annotation = if (readInt() == 0) null else Note.CREATOR.createFromParcel(this),
                    htmlUrl = readString(),
                    scoreStr = readString(),
                    shareUrl = readString(),
                    isChromecastEnabled = if (readInt() == 0) null else readInt() != 0,
                    aiActions = when (readInt()) {
                        // aiActions is the final field written by writeToParcel, so any new field
                        // must be appended after it on both the read and the write side.
                        0 -> null
                        else -> mutableListOf<AiAction>().also {
                            for (x in 0 until readInt()) {
                                it.add(
                                    AiAction.CREATOR.createFromParcel(
                                        this
                                    )
                                )
                            }
                        }
                    } as ArrayList<AiAction>?
                )
            }

            // Returns a null-filled array that the Parcelable framework fills when it reads typed
            // arrays of lessons.
            override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
        }

        const val LESSON_SEEN_PERCENTAGE = 80

        const val LESSON_TYPE = "lesson"

        // Lesson types
        const val MEDIA_TYPE_VIDEO = "VIDEO"
        /**
         * Compared case-insensitively against type, so "html" and "HTML" both match.
         */
        const val MEDIA_TYPE_HTML = "HTML"
        const val MEDIA_TYPE_SOUND = "SOUND"
        const val MEDIA_TYPE_FILE = "FILE"
        const val MEDIA_TYPE_QUIZ = "QUIZ"
        /**
         * The stored value "EXTERNAL_URL" differs from the constant's name, so compare against the
         * constant rather than a string derived from its name.
         */
        const val MEDIA_TYPE_LINK = "EXTERNAL_URL"
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // Writes the binary layout that createFromParcel expects. Strings go through writeString,
    // which handles null on its own. Every other nullable value is preceded by a 0 or 1 presence
    // flag.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        // The !! cannot fail here because it sits in the non-null branch. The flag 1 tells the
        // reader that one more int follows.
        if (duration == null) writeInt(0) else {
            writeInt(1)
            writeInt(duration!!)
        }
        writeString(file)
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeInt(id!!)
        }
        // A nullable Boolean takes two ints: a presence flag, then 1 or 0. lesson_seen = false is
        // written as 1, 0, and null is written as a lone 0, so all three states survive the round
        // trip.
        if (lesson_seen == null) writeInt(0) else {
            writeInt(1)
            writeInt((if (lesson_seen!!) 1 else 0))
        }
        if (module_id == null) writeInt(0) else {
            writeInt(1)
            writeInt(module_id!!)
        }
        writeString(name)
        if (order == null) writeInt(0) else {
            writeInt(1)
            writeInt(order!!)
        }
        if (product_id == null) writeInt(0) else {
            writeInt(1)
            writeInt(product_id!!)
        }
        writeString(short_desc)
        writeString(thumb)
        writeString(type)
        writeString(waiting_title)
        writeString(waiting_subtitle)
        writeString(video_id)
        writeString(greetings)
        // The nested Action writes its own fields inline with the same flags. The reader must call
        // the matching creator at this exact point in the stream.
        if (action == null) writeInt(0) else {
            writeInt(1)
            action!!.writeToParcel(
                this,
                flags
            )
        }
        if (questions_count == null) writeInt(0) else {
            writeInt(1)
            writeInt(questions_count!!)
        }
        // The size is written before the elements because the reader needs the count to know how
        // many Question records to consume.
        if (questions == null) writeInt(0) else {
            writeInt(1)
            writeInt(questions!!.size)
            questions!!.forEach {
                it.writeToParcel(
                    this,
                    flags
                )
            }
        }
        writeString(hls)
        if (next_lesson_id == null) writeInt(0) else {
            writeInt(1)
            writeInt(next_lesson_id!!)
        }
        if (watermark == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (watermark!!) 1 else 0))
        }
        if (product == null) writeInt(0) else {
            writeInt(1)
            product!!.writeToParcel(
                this,
                flags
            )
        }
        if (percent_seen == null) writeInt(0) else {
            writeInt(1)
            writeInt(percent_seen!!)
        }
        if (last_time_seconds == null) writeInt(0) else {
            writeInt(1)
            writeInt(last_time_seconds!!)
        }
        if (max_time_seconds == null) writeInt(0) else {
            writeInt(1)
            writeInt(max_time_seconds!!)
        }
        if (favorite == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (favorite!!) 1 else 0))
        }
        if (rating == null) writeInt(0) else {
            writeInt(1)
            rating!!.writeToParcel(
                this,
                flags
            )
        }
        if (show_paywall == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (show_paywall!!) 1 else 0)
        }
        // flowAiQuiz is non-nullable, so it is written as a single int with no presence flag, and
        // the reader treats any non-zero value as true.
        writeInt(if (flowAiQuiz) 1 else 0)
        if (relatedItens == null) writeInt(0) else {
            writeInt(1)
            writeInt(relatedItens!!.size)
            relatedItens!!.forEach {
                it.writeToParcel(
                    this,
                    flags
                )
            }
        }
        if (attachments == null) writeInt(0) else {
            writeInt(1)
            writeInt(attachments!!.size)
            attachments!!.forEach {
                it.writeToParcel(
                    this,
                    flags
                )
            }
        }
        if (openInExternalBrowser == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (openInExternalBrowser!!) 1 else 0)
        }
        writeString(videoHost)
        writeString(pandaKey)
        // The presence flag is an int, but the value itself is a float. The reader must use
        // readFloat here, not readInt.
        if (ratingAvg == null) writeInt(0) else {
            writeInt(1)
            writeFloat(ratingAvg!!)
        }
        if (annotation == null) writeInt(0) else {
            writeInt(1)
            annotation!!.writeToParcel(
                this,
                flags
            )
        }
        writeString(htmlUrl)
        writeString(scoreStr)
        writeString(shareUrl)
        if (isChromecastEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isChromecastEnabled!!) 1 else 0)
        }
        // This is the last item written. The parcel ends here unless a caller appends more data
        // after the lesson.
        if (aiActions == null) writeInt(0) else {
            writeInt(1)
            writeInt(aiActions!!.size)
            aiActions!!.forEach {
                it.writeToParcel(
                    this,
                    flags
                )
            }
        }
    }

    // Returns false for waiting lessons and for an action that explicitly sets can_access to
    // false. A null action or a null can_access does not block the download. Otherwise the result
    // depends only on whether file is non-empty.
    fun hasDownload(): Boolean {
        if (isWaiting()) return false
        if (action?.can_access == false) return false
        return !file.isNullOrEmpty()
    }

    // A null lesson_seen counts as not seen, so only an explicit true returns true.
    fun hasSeen(): Boolean = lesson_seen?.let { if (it) true else false } ?: false
    // The case-insensitive equals also accepts a null type and then returns false, since the
    // constant is never null.
    fun isQuiz() = type.equals(MEDIA_TYPE_QUIZ, true)
    fun isToOpenInBrowser(): Boolean = openInExternalBrowser == true

    fun isVideo() = type.equals(MEDIA_TYPE_VIDEO, true)
    // Unlike isQuiz and isVideo, this comparison is case-sensitive. A null action, or a null
    // action type, gives false.
    fun isWaiting(): Boolean = action?.type == "WAITING"

    // Builds a fresh download entry stamped with the current time, with progress and status 0
    // and no module name, download id or file path set yet.
    fun toDownload(): DownloadItem {
        // These three values stay null when the lesson has no product, and DownloadItem receives
        // them as nulls.
        val productName = product?.name
        val productThumb = product?.thumb
        val productImage = product?.image
        val downloadTimestamp = System.currentTimeMillis()
        val downloadState = 0
        val moduleName: String? = null
        val downloadId: Long? = null
        val filePath: String? = null
        // The attachments are converted, then ordered by their order field and copied into a new
        // ArrayList. A null attachments list stays null instead of becoming empty.
        val mappedAttachments = attachments?.map { it.toAttachmentItem() }
            ?.sortedBy { it.order }?.let { ArrayList(it) }

        // The arguments are positional, and many of them share types such as Int? and String?. If
        // DownloadItem's parameter order changes, values are silently assigned to the wrong fields
        // instead of causing a compile error, so this list must be kept in step with that
        // constructor.
        return DownloadItem(
            description, duration, file, id, lesson_seen, name, order,
            short_desc, thumb, type, video_id, videoHost, next_lesson_id, watermark, percent_seen, last_time_seconds,
            max_time_seconds, favorite, isChromecastEnabled, product_id, productName, productThumb,
            productImage, module_id, moduleName, downloadTimestamp, downloadState, 0, downloadId,
            filePath, pandaKey, mappedAttachments
        )
    }
}
