package shipping

import ou.RequestParser
import wc0.c_2

class ShippingRateChangeRequestParser(private val shippingRateParser: RequestParser<ShippingRate>) :
	RequestParser<ShippingRateChangeRequest> {
	private companion object

	override fun parse(json: c_2): ShippingRateChangeRequest? =
		json
			.w("shippingRate")
			?.let {
				// A null from shippingRateParser makes the whole parse return null.
				val shippingRate: ShippingRate = shippingRateParser.parse(it) ?: return null
				return ShippingRateChangeRequest(shippingRate)
			}
}
