/*
 * Holds app feature flags and settings, read from JSON field names (some mapped by
 * SerializedName), and passes them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in exactly the same order. Most nullable values
 * are written as a presence int (1 or 0), followed by the value only when it is present. Strings
 * and the shorts config rely on the Parcel's own null handling instead. Adding or reordering a
 * field means changing the constructor, the writer and the reader together at the same position.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only three fields have non-null defaults: enable_restart_products starts false, while
 * downloads_limit and downloads_expiration_days start at the companion constants. The other fields
 * stay null until they are set.
 */
data class Features(

    var can_post: Boolean? = null,
    var force_rating: Boolean? = null,
    var enable_restart_products: Boolean? = false,
    var title_rating: String? = null,
    var desc_rating: String? = null,
    var highlight_timer: Long?=null,
    var downloads_limit: Int? = DOWNLOAD_LIMIT,
    var downloads_expiration_days: Int?= DOWNLOAD_EXPIRATION_DAYS,
    var profile_buttons: ArrayList<CustomButton>? =null,
    var support_buttons: ArrayList<CustomButton>? =null,
    var activation_coupon: ActivationCouponConfig? = null,
    var default_language: String? = null,
    @SerializedName("community")
    var community: CommunityFeatures? = null,
    @SerializedName("stories_enabled")
    var storiesEnabled: Boolean? = null,
    @SerializedName("enable_purchases_list")
    var enablePurchasesList: Boolean? = null,
    @SerializedName("enable_subscription_list_profile")
    var enableSubscriptionListProfile: Boolean? = null,
    @SerializedName("enable_comments_lessons")
    var enableCommentLessons: Boolean? = null,
    @SerializedName("enable_comments_posts")
    var enableCommentsPosts: Boolean? = null,
    @SerializedName("panda_video")
    var pandaConfig: PandaConfig? = null,
    @SerializedName("show_ratings")
    var showRatings: Boolean? = null,
    @SerializedName("is_chromecast_enabled")
    var isChromecastEnabled: Boolean? = null,
    @SerializedName("shorts")
    var shorts: DefaultFeatureConfig? = null
):Parcelable{

    companion object{
        /**
         * These constants are the constructor defaults, so an instance built without download
         * settings allows 8 downloads that expire after 15 days.
         */
        const val DOWNLOAD_EXPIRATION_DAYS = 15
        const val DOWNLOAD_LIMIT = 8
        /**
         * JvmField turns CREATOR into a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Features> = object : Parcelable.Creator<Features> {

            override fun createFromParcel(source: Parcel): Features {
                // Arguments are positional and read in writeToParcel's order. Every flag-prefixed
                // read consumes the presence int first. For example, can_post = false is written
                // as 1 then 0 and reads back as false, while null is written as a single 0 and
                // reads back as null.
                return Features(
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readString(),
                    source.readString(),
                    source.readInt().let { if(it == 0)null else source.readLong()},
                    source.readInt().let { if(it == 0)null else source.readInt()},
                    source.readInt().let { if(it == 0)null else source.readInt()},
                    source.readInt().let { if(it == 0)null else{ val size = source.readInt(); val list = ArrayList<CustomButton>(size); repeat(size) {list.add(CustomButton.CREATOR.createFromParcel(source))};list } },
                    source.readInt().let { if(it == 0)null else{ val size = source.readInt(); val list = ArrayList<CustomButton>(size); repeat(size) {list.add(CustomButton.CREATOR.createFromParcel(source))};list } },
                    source.readInt().let { if(it == 0)null else ActivationCouponConfig.CREATOR.createFromParcel(source) },
                    source.readString(),
                    source.readInt().let { if(it == 0)null else CommunityFeatures.CREATOR.createFromParcel(source) },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else PandaConfig.CREATOR.createFromParcel(source) },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readInt().let { if(it == 0)null else source.readInt() != 0 },
                    source.readParcelable<DefaultFeatureConfig>(Features::class.java.classLoader)
                    )
            }

            override fun newArray(size: Int): Array<Features?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false. The leading 1 separates a
        // present false from an absent value, which is written as a lone 0.
        can_post?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        force_rating?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        enable_restart_products?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        dest?.writeString(title_rating)
        dest?.writeString(desc_rating)
        // The presence flag is an int even though the value that follows is a long, and the reader
        // mirrors this with readInt then readLong.
        highlight_timer?.let { dest?.writeInt(1); dest?.writeLong(it) }?:dest?.writeInt(0)
        downloads_limit?.let { dest?.writeInt(1); dest?.writeInt(it) }?: dest?.writeInt(0)
        downloads_expiration_days?.let { dest?.writeInt(1); dest?.writeInt(it) }?:dest?.writeInt(0)
        // Lists are written as flag, size, then each button's own parcel data. The reader presizes
        // an ArrayList and rebuilds the buttons through CustomButton.CREATOR. An empty list writes
        // 1 then 0, so it reads back as an empty list rather than null.
        profile_buttons?.let { val list = it; dest?.let { parcel -> parcel.writeInt(1); parcel.writeInt(list.size); list.forEach { button -> button.writeToParcel(parcel,flags) } } }?:dest?.writeInt(0)
        support_buttons?.let { val list = it; dest?.let { parcel -> parcel.writeInt(1); parcel.writeInt(list.size); list.forEach { button -> button.writeToParcel(parcel,flags) } } }?:dest?.writeInt(0)
        // The nested config is written inline with no class name, which is why the reader calls
        // ActivationCouponConfig.CREATOR directly after seeing the flag.
        activation_coupon?.let{dest?.writeInt(1); it.writeToParcel(dest,flags)}?:dest?.writeInt(0)
        dest?.writeString(default_language)
        community?.let { dest?.writeInt(1); it.writeToParcel(dest, flags) } ?:dest?.writeInt(0)
        storiesEnabled?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        enablePurchasesList?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        enableSubscriptionListProfile?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        enableCommentLessons?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        enableCommentsPosts?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        pandaConfig?.let { dest?.writeInt(1); it.writeToParcel(dest, flags) } ?:dest?.writeInt(0)
        showRatings?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        isChromecastEnabled?.let { dest?.writeInt(1); dest?.writeInt(if(it) 1 else 0) }?:dest?.writeInt(0)
        // writeParcelable records the class name with the contents, or a null marker, so shorts
        // needs no presence int. readParcelable with this class's loader reads it back as the last
        // value.
        dest?.writeParcelable(shorts, flags)
    }

}
