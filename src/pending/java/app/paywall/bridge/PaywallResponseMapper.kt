/*
 * Turns the server's SDK initialization response into app-side paywall state. mapPaywallBundles
 * finds, for each trigger, a bundle id in the base stack's bundle URL and looks up that id's HTML
 * in the response's bundles. buildPaywalls takes that map, keeps only the triggers that have an
 * entry, and builds a PaywallTriggerEntity for each one. Each entity gets parsed light and dark
 * backgrounds and Stripe prices converted to LocalizedPriceData, so buildPaywalls expects the map
 * made by mapPaywallBundles from the same response.
 */
package app.paywall.bridge

import android.graphics.Color
import android.net.Uri
import app.logging.AppComponent
import app.logging.Logger
import app.navigation.state.BundleState
import app.navigation.state.PaywallTriggerEntity
import app.paywall.Background
import app.paywall.ColorStop
import app.paywall.ModeBackgrounds
import app.paywall.Point
import app.paywall.UiBackground
import com.velnelia.paywall.core.IapInfo
import com.velnelia.paywall.core.IntroOffer
import com.velnelia.paywall.core.LocalizedPriceData
import com.velnelia.paywall.core.SubscriptionInfo
import com.velnelia.paywall.core.service.dto.InitializeSDKApiResponse
import com.velnelia.paywall.core.service.dto.PaywallBackgroundConfig
import com.velnelia.paywall.core.service.dto.PaywallComponentProps
import com.velnelia.paywall.core.service.dto.ServerProductPrice

class PaywallResponseMapper(
    private val logger: Logger = AppComponent()
) : EntityMapper {

    /**
     * Returns null unless stops, start point and end point are all present. Color.parseColor
     * throws on a color string it cannot parse, and parseBackground catches that.
     */
    private fun createLinearGradient(bg: PaywallBackgroundConfig): Background? {
        val stops = bg.stops ?: return null
        val start = bg.startPoint ?: return null
        val end = bg.endPoint ?: return null
        return Background.LinearGradient(
            stops = stops.map { ColorStop(Color.parseColor(it.color), it.location) },
            startPoint = Point(start.x, start.y),
            endPoint = Point(end.x, end.y)
        )
    }

    /**
     * Returns null when no value is set. A color string that cannot be parsed throws up to the
     * catch in parseBackground.
     */
    private fun createColorBackground(bg: PaywallBackgroundConfig): Background? {
        val value = bg.value ?: return null
        return Background.Color2(Color.parseColor(value))
    }

    /**
     * Sets at most one of subscriptionInfo or iapInfo. A subscription block gives SubscriptionInfo
     * built from its first intro offer only. A productType of "one_time" with no subscription
     * gives IapInfo(1). Anything else leaves both null. Missing server fields default to an empty
     * string, zero or false.
     */
    private fun ServerProductPrice.toLocalizedPriceData(): LocalizedPriceData {
        var iapInfo: IapInfo? = null
        val subscriptionInfo = if (this.subscription != null) {
            SubscriptionInfo(
                periodUnit = this.subscription.periodUnit ?: "",
                periodValue = this.subscription.periodValue ?: 0,
                introOfferEligible = this.subscription.introOfferEligible ?: false,
                introOffer = this.subscription.introOffers?.firstOrNull()?.let { offer ->
                    IntroOffer(
                        identifier = null,
                        offerType = offer.type ?: "",
                        price = offer.price ?: 0.0,
                        priceString = offer.displayPrice ?: "",
                        periodUnit = offer.periodUnit ?: "",
                        periodValue = offer.periodValue ?: 0,
                        periodCount = offer.periodCount ?: 0,
                        paymentMode = offer.paymentMode ?: ""
                    )
                }
            )
        } else if (this.productType == "one_time") {
            // This branch sets iapInfo as a side effect, while the if-expression itself yields
            // null for subscriptionInfo.
            iapInfo = IapInfo(1)
            null
        } else {
            null
        }

        // Locale, decimal separator and the free-trial fields are fixed values here, not read from
        // the server. Title, description and productType are passed through as they are.
        return LocalizedPriceData(
            formattedPrice = this.formattedPrice ?: "",
            currencyCode = this.currency ?: "",
            price = this.value ?: 0.0,
            currencySymbol = this.currencySymbol ?: "",
            localizedTitle = this.localizedTitle,
            localizedDescription = this.localizedDescription,
            locale = "",
            priceDecimalSeparator = ".",
            productType = this.productType,
            hasFreeTrialAvailable = false,
            freeTrialPeriodUnit = null,
            freeTrialPeriodValue = null,
            subscriptionInfo = subscriptionInfo,
            iapInfo = iapInfo
        )
    }

    /**
     * An unknown type gives null. Any exception is logged and turned into null, so one bad config
     * empties only its own slot.
     */
    private fun parseBackground(config: PaywallBackgroundConfig): Background? {
        return try {
            when (config.type) {
                "color" -> createColorBackground(config)
                "linearGradient" -> createLinearGradient(config)
                else -> null
            }
        } catch (e: Exception) {
            logger.error("Paywall background could not be processed - ${e.localizedMessage}")
            null
        }
    }

    /**
     * The four slots are parsed one by one. A config that is missing leaves only its slot null.
     */
    private fun parseBackgrounds(props: PaywallComponentProps): UiBackground? {
        return try {
            UiBackground(
                light = ModeBackgrounds(
                    primary = props.backgroundConfig?.let { parseBackground(it) },
                    secondary = props.postLoadBackgroundConfig?.let { parseBackground(it) }
                ),
                dark = ModeBackgrounds(
                    primary = props.darkModeBackgroundConfig?.let { parseBackground(it) },
                    secondary = props.darkModePostLoadBackgroundConfig?.let { parseBackground(it) }
                )
            )
        } catch (e: Exception) {
            logger.error("Paywall background could not be processed - ${e.localizedMessage}")
            null
        }
    }

    /**
     * The result keeps every trigger id in triggerToPaywalls as a key. For example, a bundleURL
     * ending "bundle_abc.html" gives Html("abc", html) if bundles has "abc", and Failed if it does
     * not.
     */
    override fun mapPaywallBundles(response: InitializeSDKApiResponse): Map<String, BundleState> {
        return response.triggerToPaywalls.mapValues { (_, paywall) ->
            val bundleId = paywall.resolvedConfig
                ?.baseStack
                ?.componentProps
                ?.bundleURL
                ?.let(::extractBundleId)

            // A null id and a missing HTML entry both end in BundleState.Failed.
            bundleId?.let { id ->
                response.bundles?.get(id)?.let { html ->
                    BundleState.Html(id, html)
                } ?: BundleState.Failed
            } ?: BundleState.Failed
        }
    }

    // The bundle id is the file name (without extension) after its last "bundle_" prefix.
    override fun extractBundleId(bundleUrl: String): String? {
        // For example, "bundle_abc.v2.html" cuts to "bundle_abc" at the first dot, then to "abc".
        // A name with no "bundle_" comes back whole, and an empty result becomes null.
        return Uri.parse(bundleUrl)
            .lastPathSegment
            ?.substringBefore(".")
            ?.substringAfterLast("bundle_")
            ?.takeIf(String::isNotEmpty)
    }

    override fun buildPaywalls(
        response: InitializeSDKApiResponse,
        paywallBundles: Map<String, BundleState>,
        isDebug: Boolean,
    ): List<PaywallTriggerEntity> {
        // Triggers with no key in paywallBundles are dropped, but Failed bundles are kept.
        // Offering ids with no entry in stripeProducts are skipped. If an id repeats, toMap keeps
        // the last pair. A null productsOfferedStripe ends as an empty map.
        return response.triggerToPaywalls.mapNotNull { (triggerId, paywall) ->
            paywallBundles[triggerId]?.let { bundleState ->
                val stripeOfferingsMap = paywall.productsOfferedStripe?.mapNotNull { mWebOfferingId ->
                    (response.stripeProducts?.get(mWebOfferingId)?.toLocalizedPriceData()
                        ?.let { productData ->
                            Pair(mWebOfferingId, productData)
                        })
                }?.toMap()

                // shouldShow and shouldEnableScroll default to true when the server leaves them
                // out.
                PaywallTriggerEntity(
                    paywallID = paywall.paywallID,
                    triggerID = triggerId,
                    paywallTemplateName = paywall.paywallTemplateName,
                    paywallUUID = paywall.paywallUUID,
                    additionalPaywallFields = paywall.additionalPaywallFields,
                    experimentInfo = paywall.experimentInfo,
                    productIds = paywall.productIds,
                    backgrounds = paywall.resolvedConfig?.baseStack?.componentProps?.let(::parseBackgrounds),
                    bundle = bundleState,
                    shouldShow = paywall.shouldShow ?: true,
                    shouldEnableScroll = paywall.resolvedConfig?.baseStack?.componentProps?.shouldEnableScroll ?: true,
                    experimentID = paywall.experimentID,
                    isDebug = isDebug,
                    productPrices = stripeOfferingsMap ?: mapOf()
                )
            }
        }
    }
}
