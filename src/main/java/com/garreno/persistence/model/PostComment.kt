/*
 * Holds one comment on a post or lesson, with its author, text, image fields, like state and
 * nested replies, and moves it between Android Parcels. writeToParcel and CREATOR.createFromParcel
 * must read and write fields in the same order. Each nullable non-string value travels as a 0/1
 * presence flag followed by the value, while strings go through writeString and readString alone.
 * Replies nest recursively: a reply list is written as a count followed by each child comment's
 * full layout.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class PostComment(
  val id: Int? = null,
  val editComment: Boolean? = false,
  val post_or_lesson_id: Int? = null,
  var appuser: User? = null,
  var comment: String? = null,
  var image_key: String? = null,
  var image_url: String? = null,
  var ago: String? = null,
  var has_like: Boolean? = null,
  var likes_count: Int? = null,
  var comment_reply_id: Int? = null,
  var reply: ArrayList<PostComment>? = null,
  var anonymous: Boolean? = null
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    // Anything that is not a PostComment, including null, is unequal.
    other as? PostComment ?: return false

    // Only id, reply and comment are compared, so two comments with id 5 and the same text but
    // different likes_count are equal. Comparing ids as strings makes two null ids equal ("null"
    // == "null").
    return (id.toString() == other.id.toString() &&
        reply == other.reply &&
        comment == other.comment)
  }

  override fun hashCode(): Int {
    // The hash uses id only, which stays consistent with equals because equal objects have equal
    // ids; a null id hashes to -1.
    return id ?: -1
  }

  override fun toString(): String {
    return "$id-$comment"
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PostComment> {
      override fun createFromParcel(parcel: Parcel): PostComment {
        // The flag is read before the value, mirroring the write order used for id in
        // writeToParcel.
        val id = if(parcel.readInt() == 0) null else parcel.readInt()
        val editComment = if(parcel.readInt() == 0) null else parcel.readInt() != 0
        val postOrLessonId = if(parcel.readInt() == 0) null else parcel.readInt()
        val appUser = if(parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
        val comment = parcel.readString()
        val imageKey = parcel.readString()
        val imageUrl = parcel.readString()
        val ago = parcel.readString()
        val hasLike = if(parcel.readInt() == 0) null else parcel.readInt() != 0
        val likesCount = if(parcel.readInt() == 0) null else parcel.readInt()
        val commentReplyId = if(parcel.readInt() == 0) null else parcel.readInt()
        // After the presence flag comes the reply count, then createFromParcel is called once per
        // reply to rebuild each nested comment in turn.
        val reply =  if(parcel.readInt() == 0) null else ArrayList<PostComment>().apply {
          val length = parcel.readInt()
          for (index in 0 until length) {
            add(createFromParcel(parcel))
          }
        }
        val anonymous = if(parcel.readInt() == 0) null else parcel.readInt() != 0
        return PostComment(id = id, editComment = editComment, post_or_lesson_id = postOrLessonId, appuser = appUser, comment = comment, image_key = imageKey, image_url = imageUrl, ago = ago, has_like = hasLike, likes_count = likesCount, comment_reply_id = commentReplyId, reply = reply, anonymous = anonymous)
      }

      override fun newArray(size: Int): Array<PostComment?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (id == null) { parcel.writeInt(0) } else {parcel.writeInt(1); parcel.writeInt(id)}
    // Booleans are stored as ints after the flag, so false is written as 1 then 0 and true as 1
    // then 1.
    if (editComment == null) { parcel.writeInt(0) } else {parcel.writeInt(1); parcel.writeInt(if(editComment != false) 1 else 0)}
    if (post_or_lesson_id == null) { parcel.writeInt(0) } else {parcel.writeInt(1); parcel.writeInt(post_or_lesson_id)}
    // The user's fields are written inline, and User.CREATOR reads them back at the matching
    // position in createFromParcel.
    if (appuser == null) { parcel.writeInt(0) } else {parcel.writeInt(1); appuser!!.writeToParcel(parcel, flags)}
    // Strings take no presence flag because writeString and readString carry null themselves.
    parcel.writeString(comment)
    parcel.writeString(image_key)
    parcel.writeString(image_url)
    parcel.writeString(ago)
    if (has_like == null) { parcel.writeInt(0) } else {parcel.writeInt(1); parcel.writeInt(if(has_like != false) 1 else 0)}
    if (likes_count == null) { parcel.writeInt(0) } else {parcel.writeInt(1); parcel.writeInt(likes_count!!)}
    if (comment_reply_id == null) { parcel.writeInt(0) } else {parcel.writeInt(1); parcel.writeInt(comment_reply_id!!)}
    if (reply == null) { parcel.writeInt(0) } else {parcel.writeInt(1)
      parcel.writeInt(reply!!.size)
      // Each reply writes its own complete layout, including its own replies, so deep threads
      // recurse.
      for(u in reply!!) u.writeToParcel(parcel, flags)
    }
    if (anonymous == null) { parcel.writeInt(0) } else {parcel.writeInt(1); parcel.writeInt(if(anonymous != false) 1 else 0)}
  }
}
