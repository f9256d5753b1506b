/*
 * Holds an AI action kind and URL, mapped by Gson from the action_type and url keys and sent
 * through a Parcel; writing and reading must keep the same order: presence flag, optional kind
 * name, then url.
 */
package com.garreno.persistence.model.ai

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AiAction(
	@SerializedName("action_type") var actionType: ActionType? = null,
	@SerializedName("url") var url: String? = null
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Presence flag precedes the nullable action type
		val actionType = this.actionType
		if (actionType == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			actionType.writeToParcel(dest, flags)
		}
		dest.writeString(url)
	}

	class Creator : Parcelable.Creator<AiAction> {
		/**
		 * Reads in write order: a 0 flag means no kind follows, so the next value read is the url.
		 */
		override fun createFromParcel(source: Parcel): AiAction = AiAction(
			actionType = if (source.readInt() == 0) null else ActionType.CREATOR.createFromParcel(source),
			url = source.readString()
		)
		override fun newArray(size: Int): Array<AiAction?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AiAction> = Creator()
	}
}
