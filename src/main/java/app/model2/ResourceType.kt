/*
 * Kinds of resource named in Gson-parsed JSON: video, audio, file, quiz, link and HTML, accepted
 * in lowercase or uppercase.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class ResourceType {
    @SerializedName(value = "video", alternate = ["VIDEO"]) VIDEO,
    @SerializedName(value = "audio", alternate = ["AUDIO"]) AUDIO,
    @SerializedName(value = "file", alternate = ["FILE"]) FILE,
    @SerializedName(value = "quiz", alternate = ["QUIZ"]) QUIZ,
    @SerializedName(value = "link", alternate = ["LINK"]) LINK,
    @SerializedName(value = "html", alternate = ["HTML"]) HTML
}
