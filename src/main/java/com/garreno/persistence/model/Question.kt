/*
 * Question holds one quiz question with its answers and its product, lesson and module ids, and
 * can travel through an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * Every field except enunciation starts with an int flag, 0 for null and 1 for present, so an
 * absent value comes back as null rather than a default. Answers are nested by handing off to
 * Answer's own parcel code.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question (
    var id: Int? = null,
    var enunciation: String? = null,
    @SerializedName("type")
    var type: QuestionType? = null,
    var answers: ArrayList<Answer>? = null,
    var product_id: Int? = null,
    var lesson_id: Int? = null,
    var module_id: Int? = null

): Parcelable {
    /**
     * Arguments are read in declaration order, and each `readInt() == 0` check consumes the
     * presence flag before the value, so a flag of 1 followed by 42 restores id as 42.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                // The type is stored by constant name, and valueOf throws IllegalArgumentException
                // if that name matches no QuestionType constant.
                QuestionType.valueOf(parcel.readString()!!)
            }
        },
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                // The size written before the elements decides how many Answer records are read,
                // and a mismatch would shift every later field.
                val size = parcel.readInt()
                ArrayList<Answer>(size).apply {
                    for (i in 0 until size) {
                        add(Answer.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            if (id == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(id!!)
            }
        }
        parcel.writeString(enunciation)
        parcel.let {
            if (type== null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeString(type!!.name)
            }
        }
        parcel.let {
            if (answers == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(answers!!.size)
                for (answer in answers!!) {
                    answer.writeToParcel(it, flags)
                }
            }
        }
        parcel.let {
            if (product_id== null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(product_id!!)
            }
        }
        parcel.let {
            if (lesson_id== null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(lesson_id!!)
            }
        }
        parcel.let {
            if (module_id== null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(module_id!!)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
