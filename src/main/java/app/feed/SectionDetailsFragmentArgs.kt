/*
 * Rebuilds the section details screen's navigation arguments from a Bundle, in the style of
 * Navigation's generated args classes. sectionId is required. sectionKey falls back to null and
 * shimmerType to MEDIUM when their keys are absent.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.section.SectionItemType
import java.io.Serializable

/**
 * The MEDIUM default here matches the fallback in fromBundle, so both ways of building the args
 * give the same shimmer.
 */
data class SectionDetailsFragmentArgs(
    val sectionId: Int,
    val sectionKey: String?,
    val shimmerType: SectionItemType = SectionItemType.MEDIUM,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.feed.SectionDetailsFragmentArgs {
            // Setting the class loader lets the bundle unmarshal a Parcelable or Serializable
            // SectionItemType stored under shimmerType.
            bundle.classLoader = app.feed.SectionDetailsFragmentArgs::class.java.classLoader
            val sectionId: Int
            val sectionKey: String?
            val shimmerType: SectionItemType

            // The key is checked with containsKey because getInt returns 0 for a missing key,
            // which could not be told apart from a real id of 0.
            if (bundle.containsKey("sectionId")) {
                sectionId = bundle.getInt("sectionId")
            } else {
                throw IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue")
            }

            // A key that is present but holds null also gives a null sectionKey, so both cases
            // look the same to the caller.
            if (bundle.containsKey("sectionKey")) {
                sectionKey = bundle.getString("sectionKey")
            } else {
                sectionKey = null
            }

            if (bundle.containsKey("shimmerType")) {
                if (Parcelable::class.java.isAssignableFrom(SectionItemType::class.java) || Serializable::class.java.isAssignableFrom(
                        SectionItemType::class.java
                    )
                ) {
                    // A key that is present with a null value throws here rather than taking the
                    // MEDIUM default.
                    shimmerType = bundle[("shimmerType")] as SectionItemType?
                        ?: throw IllegalArgumentException("Argument \"shimmerType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        SectionItemType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                shimmerType = SectionItemType.MEDIUM
            }

            return app.feed.SectionDetailsFragmentArgs(sectionId,
                sectionKey,shimmerType)
        }
    }
}
