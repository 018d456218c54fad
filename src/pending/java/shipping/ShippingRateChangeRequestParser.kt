package shipping

import ou.RequestParser
import org.json.JSONObject

class ShippingRateChangeRequestParser(private val shippingRateParser: RequestParser<ShippingRate>) :
	RequestParser<ShippingRateChangeRequest> {
	private companion object

	override fun parse(json: JSONObject): ShippingRateChangeRequest? =
		json
			.optJSONObject("shippingRate")
			?.let {
				// A null from shippingRateParser makes the whole parse return null.
				val shippingRate: ShippingRate = shippingRateParser.parse(it) ?: return null
				return ShippingRateChangeRequest(shippingRate)
			}
}
