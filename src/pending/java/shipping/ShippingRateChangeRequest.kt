/*
 * Wraps one ShippingRate as a parcelable model: writing hands off to the rate's own writeToParcel,
 * and the creator rebuilds the rate through ShippingRate.CREATOR.
 */
package shipping

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.core.model.StripeModel

data class ShippingRateChangeRequest(
	val shippingRate: ShippingRate,
) : StripeModel {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ShippingRateChangeRequest> =
			ShippingRateChangeRequestCreator()
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(
		dest: Parcel,
		flags: Int,
	) {
		// No wrapper fields are written, so the parcel holds only the rate's data, which
		// createFromParcel reads back with ShippingRate.CREATOR.
		shippingRate.writeToParcel(dest, flags)
	}

	class ShippingRateChangeRequestCreator : Parcelable.Creator<ShippingRateChangeRequest> {
		override fun createFromParcel(parcel: Parcel): ShippingRateChangeRequest =
			ShippingRateChangeRequest(ShippingRate.CREATOR.createFromParcel(parcel))

		override fun newArray(size: Int): Array<ShippingRateChangeRequest?> = arrayOfNulls(size)
	}
}
