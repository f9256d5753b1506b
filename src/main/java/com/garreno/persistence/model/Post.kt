/*
 * Holds one post's data, with nullable fields filled from JSON; the @SerializedName annotations
 * give the JSON key for the fields whose Kotlin names differ or are spelled out. It implements
 * Parcelable by hand. writeToParcel writes every field in constructor order, and
 * Creator.createFromParcel reads them back in that same order as positional constructor arguments.
 * The two sequences must change together, or every later field reads the wrong bytes. Nested
 * PostComment, User, Action and Poll values are written by their own writeToParcel and read back
 * through their creators.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover every constructor property. show_see_more is
 * the one field that defaults to false instead of null, although it can still be set to null.
 */
data class Post(
    var id: Int? = null,
    var appuser_id: Int? = null,
    var desc: String? = null,
    var desc_html: String? = null,
    var desc_html_preview: String? = null,
    var label_can_access: String? = null,
    var type: String? = null,
    var image: String? = null,
    var file: String? = null,
    var url_share: String? = null,
    var hash: String? = null,
    var thumb: String? = null,
    var views_count: Int? = null,
    var likes_count: Int? = null,
    var shares_count: Int? = null,
    var comments_count: Int? = null,
    var call_to_action_title: String? = null,
    var call_to_action_link: String? = null,
    var ago: String? = null,
    var created_at: String? = null,
    var polling_url: String? = null,
    var image_url: String? = null,
    var polling_post_url: String? = null,
    var comments: ArrayList<PostComment>? = null,
    var last_comment: PostComment? = null,
    var appuser: User? = null,
    var has_view: Boolean? = null,
    var has_like: Boolean? = null,
    var has_comment: Boolean? = null,
    var is_live: Boolean? = null,
    var show_see_more: Boolean? = false,
    var video_portrait: Boolean? = null,
    var video_host: String? = null,
    var video_id: String? = null,
    var hls: String? = null,
    var action: Action? = null,
    var blocked: Boolean? = null,
    @SerializedName("tag_private") var privateTag: Boolean? = null,
    @SerializedName("has_vote") var hasVote: Int? = null,
    @SerializedName("poll") var poll: Poll? = null,
    @SerializedName("fixed") var fixed: Boolean? = null,
    @SerializedName("chromecast") var isChromecastEnabled: Boolean? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside this block, the bare writeInt and writeString calls go to dest.
        with(dest) {
            // The property reference's invoke() reads the current value, and the !! after it is
            // safe because the null check has just passed. For id = 42 this writes 1 then 42. For
            // null it writes a single 0, and no value follows.
            with(::id){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!) }
            }
            with(::appuser_id){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!) }
            }
            // Parcel.writeString accepts null itself and readString gives null back, so String
            // fields need no presence flag here.
            writeString(desc)
            writeString(desc_html)
            writeString(desc_html_preview)
            writeString(label_can_access)
            writeString(type)
            writeString(image)
            writeString(file)
            writeString(url_share)
            writeString(hash)
            writeString(thumb)
            with(::views_count){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!) }
            }
            with(::likes_count){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!) }
            }
            with(::shares_count){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!) }
            }
            with(::comments_count){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!) }
            }
            writeString(call_to_action_title)
            writeString(call_to_action_link)
            writeString(ago)
            writeString(created_at)
            writeString(polling_url)
            writeString(image_url)
            writeString(polling_post_url)
            // A list is written as the flag, then its size, then each element in turn. A
            // two-element list gives 1, 2, element, element. An empty list gives 1, 0, so it comes
            // back as an empty list rather than null.
            with(::comments){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!.size); for(x in invoke()!!) { x.writeToParcel(dest, flags) } }
            }
            with(::last_comment){
                if(invoke() == null) writeInt(0) else { writeInt(1);  invoke()!!.writeToParcel(dest, flags)}
            }
            with(::appuser){
                if(invoke() == null) writeInt(0) else { writeInt(1);  invoke()!!.writeToParcel(dest, flags)}
            }
            // Booleans take two ints. True is 1, 1, false is 1, 0 and null is just 0, so the three
            // states stay distinct after the round trip.
            with(::has_view){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            with(::has_like){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            with(::has_comment){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            with(::is_live){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            // The flag keeps an explicit null apart from the false default when the post is
            // rebuilt.
            with(::show_see_more){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            with(::video_portrait){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            writeString(video_host)
            writeString(video_id)
            writeString(hls)
            // Action is read back through parcelableCreator<Action>(), so what
            // Action.writeToParcel writes must be exactly what that creator consumes.
            with(::action){
                if(invoke() == null) writeInt(0) else { writeInt(1);  invoke()!!.writeToParcel(dest, flags)}
            }
            with(::blocked){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            with(::privateTag){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            // hasVote is an Int, not a Boolean, so its raw value is written after the flag and is
            // not turned into 1 or 0.
            with(::hasVote){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(invoke()!!) }
            }
            with(::poll){
                if(invoke() == null) writeInt(0) else { writeInt(1);  invoke()!!.writeToParcel(dest, flags)}
            }
            with(::fixed){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
            with(::isChromecastEnabled){
                if(invoke() == null) writeInt(0) else { writeInt(1);  writeInt(if(invoke()!!) 1 else 0) }
            }
        }
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_EMPTY = "EMPTY"
        const val TYPE_LOADING = "LOADING"
        const val TYPE_TEXT = "TEXT"
        const val TYPE_POLL = "POLL"
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_FILE = "FILE"
        const val TYPE_VIDEO = "VIDEO"

        @JvmField
        val CREATOR: Parcelable.Creator<Post> = Creator()
    }

    // Any field added to Post must be read here at the same position where writeToParcel writes
    // it.
    class Creator : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            // Kotlin evaluates these arguments left to right, so each readInt or readString
            // consumes the parcel in declaration order. In each flagged entry the first readInt is
            // the presence flag, and the value is read only when the flag is nonzero. For the
            // comments list, the size is read after the flag, and 1..size runs zero times when the
            // size is 0. Booleans come back as true for any nonzero int.
            return Post(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else ArrayList<PostComment>().apply { for(x in (1..parcel.readInt())) add(PostComment.CREATOR.createFromParcel(parcel)) },
                if(parcel.readInt() == 0) null else PostComment.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcelableCreator<Action>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else Poll.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which Parcelable needs when
         * reading typed arrays.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }

}
