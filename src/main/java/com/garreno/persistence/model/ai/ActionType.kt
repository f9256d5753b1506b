/*
 * Lists the four AI action kinds, written by Gson in lowercase and read in either case, and
 * parcels each one as its constant name.
 */
package com.garreno.persistence.model.ai

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class ActionType : Parcelable {
	@SerializedName(value = "summary", alternate = ["SUMMARY"]) SUMMARY,
	@SerializedName(value = "quiz", alternate = ["QUIZ"]) QUIZ,
	@SerializedName(value = "clips", alternate = ["CLIPS"]) CLIPS,
	@SerializedName(value = "chat", alternate = ["CHAT"]) CHAT;

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	class Creator : Parcelable.Creator<ActionType> {
		/**
		 * Rebuilds the constant by name, so renaming a constant breaks parcels written under the
		 * old name; a null string throws.
		 */
		override fun createFromParcel(source: Parcel): ActionType = valueOf(source.readString()!!)
		override fun newArray(size: Int): Array<ActionType?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ActionType> = Creator()
	}
}
