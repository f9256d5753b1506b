/*
 * Base song model with identity, display, source and playback fields for subclasses.
 */
package com.garreno.persistence.model

import android.os.Parcelable

abstract class ASong(var songId: Int =0,var title:String? ="",var artist: String? ="", var source:String? ="", var songType:Int=0,var length:String?="",
var seen_URL:String?="",var auth: String? ="",var last_time_seconds:Int?=0):
    Parcelable
{
    // Playback position kept out of serialized field data.
    @Transient
    var currentPosition: Long = 0L
}
