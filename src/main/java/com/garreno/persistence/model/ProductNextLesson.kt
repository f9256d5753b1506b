/*
 * Pairs a button title with an optional Lesson and makes the pair Parcelable. writeToParcel and
 * createFromParcel must keep the same order: first the title string, then a presence flag, then
 * the lesson's own fields when the flag is 1.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class ProductNextLesson(
  var button_title: String? = null,
  var lesson: Lesson? = null
): Parcelable{
  override fun equals(other: Any?): Boolean {
    other as? ProductNextLesson ?: return false

    // Equality compares both fields, with null titles or lessons matching only null.
    if (button_title != other.button_title) return false
    if (lesson != other.lesson) return false
    return true
  }
  override fun toString(): String {
    return "ProductNextLesson(button_title=$button_title, lesson=$lesson)"
  }
  override fun hashCode(): Int{
    // A null title hashes to 0 through Kotlin's nullable hashCode extension, so this line cannot
    // throw.
    var result = button_title.hashCode()
    result = 31 * result + (lesson?.hashCode() ?: 0)
    return result
  }
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ProductNextLesson> {
      override fun createFromParcel(parcel: Parcel): ProductNextLesson {
        return ProductNextLesson(
          button_title = parcel.readString(),
          lesson = if(parcel.readInt() == 0) null else Lesson.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<ProductNextLesson?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(button_title)
    if (lesson == null) { parcel.writeInt(0) } else {parcel.writeInt(1); lesson!!.writeToParcel(parcel, flags)}
  }
}
