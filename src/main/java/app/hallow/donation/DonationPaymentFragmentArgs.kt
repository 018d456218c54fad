/*
 * Rebuilds the donation payment arguments from a Bundle, and both a community and a campaign are
 * required. Each value goes through the same three checks: the key must be present, the declared
 * type must be Parcelable or Serializable, and the stored value must be non-null. If any check
 * fails, an exception names that argument. Community is read before campaign, so a bundle missing
 * both reports community.
 */
package app.hallow.donation

import android.os.Bundle
import android.os.Parcelable

import app.hallow.android.models.Campaign
import app.hallow.android.models.community.Community

import androidx.navigation.NavArgs

import java.io.Serializable

data class DonationPaymentFragmentArgs(
  val community: Community,
  val campaign: Campaign
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DonationPaymentFragmentArgs {
      bundle.classLoader = DonationPaymentFragmentArgs::class.java.classLoader
      val __community : Community?
      if (bundle.containsKey("community")) {
        // The test is made on the declared class, not on the stored object, so it throws only when
        // Community itself is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(Community::class.java) ||
            Serializable::class.java.isAssignableFrom(Community::class.java)) {
          __community = bundle.get("community") as Community?
        } else {
          throw UnsupportedOperationException(Community::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null still fails here, because the constructor takes
        // only non-null values.
        if (__community == null) {
          throw IllegalArgumentException(
              "Argument \"community\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"community\" is missing and does not have an android:defaultValue")
      }
      val __campaign : Campaign?
      if (bundle.containsKey("campaign")) {
        if (Parcelable::class.java.isAssignableFrom(Campaign::class.java) ||
            Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
          __campaign = bundle.get("campaign") as Campaign?
        } else {
          throw UnsupportedOperationException(Campaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__campaign == null) {
          throw IllegalArgumentException(
              "Argument \"campaign\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"campaign\" is missing and does not have an android:defaultValue")
      }
      return DonationPaymentFragmentArgs(__community, __campaign)
    }
  }
}
