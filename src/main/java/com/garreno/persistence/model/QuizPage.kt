/*
 * QuizPage describes one quiz screen, tagged by screen_type and optionally holding a Lesson and a
 * Question, and it parcels itself in field order. The screen type string is written directly,
 * while lesson and question each get a 0/1 presence flag followed by the nested object's own
 * parcel data.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class QuizPage (
    var screen_type: String? = SCREEN_TYPE_QUESTION,
    var lesson: Lesson? = null,
    var question: Question? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                Lesson.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                Question.CREATOR.createFromParcel(parcel)
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen_type)
        parcel.let {
            if (lesson == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // The Lesson is written inline, so Lesson.CREATOR must read back exactly what
                // Lesson writes, or the question flag that follows will not line up.
                lesson!!.writeToParcel(parcel, flags)
            }
        }
        parcel.let {
            if (question == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                question!!.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizPage> {

        /**
         * These are the screen_type values, and a new QuizPage defaults to SCREEN_TYPE_QUESTION.
         * Because screen_type is a plain string, nothing limits it to these constants.
         */
        const val SCREEN_TYPE_INTRO = "INTRO"
        const val SCREEN_TYPE_QUESTION = "QUESTION"
        const val SCREEN_TYPE_FILE = "FILE"
        const val SCREEN_TYPE_TEXT = "TEXT"
        const val SCREEN_TYPE_RESULT = "RESULT"
        override fun createFromParcel(parcel: Parcel): QuizPage {
            return QuizPage(parcel)
        }

        override fun newArray(size: Int): Array<QuizPage?> {
            return arrayOfNulls(size)
        }
    }
}
