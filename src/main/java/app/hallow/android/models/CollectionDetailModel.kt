/*
 * Holds what a collection detail screen is built from and moves it between Android components as a
 * Parcel. A Parcel has no field names and is read back by position, so writeToParcel and
 * CREATOR.createFromParcel must stay mirror images. Lists go out as a count followed by their
 * elements, a nullable value as a 1/0 flag then the value, and booleans as 1/0 ints. The nested
 * UiOptions is written inline mid-stream, so its layout is part of the outer one.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CollectionDetailModel(
    val collection: Collection,
    val relatedLinks: List<RelatedLink> = emptyList(),
    val uiOptions: UiOptions = UiOptions(),
    val bookLink: BookLink? = null,
    val isFollowing: Boolean = false,
) : Parcelable {

    /**
     * Display switches whose defaults leave every extra off, so UiOptions() means no intentions
     * experience and no shuffle, favorite-all or follow controls.
     */
    data class UiOptions(
        val intentionsExperience: IntentionsExperience = IntentionsExperience.OFF,
        val showShuffleAll: Boolean = false,
        val showFavoriteAll: Boolean = false,
        val showFollow: Boolean = false,
    ) : Parcelable {
        /**
         * Derived and never parcelled: any experience other than OFF shows the button.
         */
        val showPlayWithIntentionsButton: Boolean
            get() = intentionsExperience != IntentionsExperience.OFF

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stored by constant name and read back with valueOf, which throws on an unknown name,
            // so renaming a constant changes what this reads.
            parcel.writeString(intentionsExperience.name)
            parcel.writeInt(if (showShuffleAll) 1 else 0)
            parcel.writeInt(if (showFavoriteAll) 1 else 0)
            parcel.writeInt(if (showFollow) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UiOptions> {
                override fun createFromParcel(parcel: Parcel) = UiOptions(
                    intentionsExperience = IntentionsExperience.valueOf(parcel.readString()!!),
                    showShuffleAll = parcel.readInt() != 0,
                    showFavoriteAll = parcel.readInt() != 0,
                    showFollow = parcel.readInt() != 0,
                )

                override fun newArray(size: Int) = arrayOfNulls<UiOptions>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the class, which is why the reader passes a class loader;
        // the reader's non-null assertion relies on a collection always being written here.
        parcel.writeParcelable(collection, flags)
        parcel.writeInt(relatedLinks.size)
        for (i in relatedLinks) {
            i.writeToParcel(parcel, flags)
        }
        // Written inline with no flag or class name, so createFromParcel must call
        // UiOptions.CREATOR at exactly this position.
        uiOptions.writeToParcel(parcel, flags)
        // Presence flag: 0 means null and nothing follows, 1 means the book link's fields follow.
        if (bookLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookLink.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFollowing) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionDetailModel> {
            override fun createFromParcel(parcel: Parcel): CollectionDetailModel {
                val collection = parcel.readParcelable<Collection>(
                    CollectionDetailModel::class.java.classLoader
                )!!
                val relatedLinksCount = parcel.readInt()
                val relatedLinks = mutableListOf<RelatedLink>()
                repeat(relatedLinksCount) {
                    // Links were written raw by writeToParcel, so each is read with RelatedLink's
                    // creator, once per counted entry; a count of 2 reads two links.
                    relatedLinks.add(parcelableCreator<RelatedLink>().createFromParcel(parcel))
                }
                val uiOptions = UiOptions.CREATOR.createFromParcel(parcel)
                val bookLink = if (parcel.readInt() == 0) {
                    null
                } else {
                    BookLink.CREATOR.createFromParcel(parcel)
                }
                val isFollowing = parcel.readInt() != 0
                return CollectionDetailModel(
                    collection,
                    relatedLinks,
                    uiOptions,
                    bookLink,
                    isFollowing,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CollectionDetailModel>(size)
        }
    }
}
