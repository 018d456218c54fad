package app.hallow.android.models.lansavex

import serialization.WireName

/**
 * Serialized by the WireName string, so a constant can be renamed without changing the wire value.
 */
enum class LansaVexBlockType {
    @WireName("content")
    CONTENT,
    @WireName("dynamic")
    DYNAMIC,
    @WireName("campaign_count")
    CAMPAIGN_COUNT,
    @WireName("routine")
    ROUTINE,
    @WireName("subscription")
    SUBSCRIPTION,
    @WireName("reflection")
    REFLECTION,
    @WireName("giving_campaign")
    GIVING_CAMPAIGN,
    @WireName("book_link")
    BOOK_LINK,
    @WireName("recommendation")
    RECOMMENDATION,
    @WireName("celebration")
    CELEBRATION,
}
