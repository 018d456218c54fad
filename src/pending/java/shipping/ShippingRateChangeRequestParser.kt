/*
 * Builds a ShippingRateChangeRequest from JSON by handing the nested "shippingRate" object to an
 * injected ShippingRate parser.
 */
package shipping

import com.stripe.android.core.model.parsers.ModelJsonParser
import org.json.JSONObject

class ShippingRateChangeRequestParser(private val shippingRateParser: ModelJsonParser<ShippingRate>) :
	ModelJsonParser<ShippingRateChangeRequest> {
	private companion object

	/**
	 * Returns null when "shippingRate" is absent or not a JSON object, because optJSONObject then
	 * yields null.
	 */
	override fun parse(json: JSONObject): ShippingRateChangeRequest? =
		json
			.optJSONObject("shippingRate")
			?.let {
				// A null from shippingRateParser makes the whole parse return null.
				val shippingRate: ShippingRate = shippingRateParser.parse(it) ?: return null
				return ShippingRateChangeRequest(shippingRate)
			}
}
