/*
 * Holds the notebook edit screen's three navigation arguments. fromBundle rebuilds them from a
 * Bundle and uses defaults for missing keys: null note, false fromLessonDetail and -1 lessonId.
 * equals, hashCode and toString cover all three fields.
 */
package app.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Note
import java.io.Serializable

class EditNotebookFragmentArgs(
	val note: Note?,
	val fromLessonDetail: Boolean,
	val lessonId: Int
) : NavArgs {
	override fun equals(other: Any?): Boolean {
		if(this === other) {
			return true
		}
		if(other !is EditNotebookFragmentArgs) {
			return false
		}
		val args = other
		val note = this.note
		// The notes are compared with Note.equals, so two null notes count as equal.
		if(note != args.note) {
			return false
		}
		if(fromLessonDetail != args.fromLessonDetail) {
			return false
		} else {
			return lessonId == args.lessonId
		}
	}
	override fun hashCode(): Int {
		val note = this.note
		// The fields combine as (noteHash * 31 + boolean hash) * 31 + lessonId. For example, a
		// null note, false and -1 give (0 + 1237) * 31 - 1 = 38346.
		val noteHash = (if(note == null) 0 else note.hashCode()) * 31
		val combined = (noteHash + fromLessonDetail.hashCode()) * 31
		val lessonHash = lessonId.hashCode()
		return combined + lessonHash
	}
	override fun toString(): String {
		val stringBuilder = java.lang.StringBuilder("EditNotebookFragmentArgs(note=")
		val builder = stringBuilder.append(note)
		builder.append(", fromLessonDetail=")
		builder.append(fromLessonDetail)
		builder.append(", lessonId=")
		builder.append(lessonId)
		val closed = builder.append(")")
		return closed.toString()
	}
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): EditNotebookFragmentArgs {
			var note: Note? = null
			// The bundle needs this class loader to unmarshal a Note when it reads the "note"
			// entry.
			bundle.setClassLoader(EditNotebookFragmentArgs::class.java.classLoader)
			val hasNote = bundle.containsKey("note")
			if(hasNote) {
				val clazz = Note::class.java
				// A present "note" key requires Note to be Parcelable or Serializable, otherwise
				// UnsupportedOperationException is thrown; an absent key skips the check.
				val parcelable = Parcelable::class.java.isAssignableFrom(clazz)
				if(!parcelable) {
					val serializable = Serializable::class.java.isAssignableFrom(clazz)
					if(!serializable) {
						val exception = java.lang.UnsupportedOperationException(Note::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum."))
						throw exception
					}
				}
				note = bundle.get("note") as Note?
			} else {
				note = null
			}
			var fromLessonDetail: Boolean = false
			val hasFromLessonDetail = bundle.containsKey("fromLessonDetail")
			if(hasFromLessonDetail) {
				fromLessonDetail = bundle.getBoolean("fromLessonDetail")
			}
			// Callers must store the lesson under "lesson_id"; without it lessonId is -1.
			val lessonIdKey = "lesson_id"
			val hasLessonId = bundle.containsKey(lessonIdKey)
			val lessonId = if(hasLessonId) {
				bundle.getInt(lessonIdKey)
			} else 	-1
			val args = EditNotebookFragmentArgs(note, fromLessonDetail, lessonId)
			return args
		}
	}
}
