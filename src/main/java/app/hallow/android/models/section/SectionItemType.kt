/*
 * Enumerates section item layouts, each tied to a wire key, and sizes them for two layouts:
 * numItemsAcrossInCarousel gives how many items fit across a horizontal carousel, and
 * numItemsInGridRow picks a GridSpanCalculator for grid rows. Both are exhaustive `when`
 * expressions with no else branch, so a new constant will not compile until both methods place it
 * in a group. The two methods group constants differently, so a change to one does not carry over
 * to the other. Gson maps JSON strings through @SerializedName, while from() maps strings through
 * key.
 */
package app.hallow.android.models.section

import adapters.isLandscape
import adapters.isTablet
import android.content.Context
import app.hallow.android.ui.GridSpanCalculator
import com.google.gson.annotations.SerializedName

enum class SectionItemType(val key: String) {
    @SerializedName("small") SMALL("small"),
    @SerializedName("medium") MEDIUM("medium"),
    @SerializedName("medium_with_header") MEDIUM_WITH_HEADER("medium_with_header"),
    @SerializedName("large") LARGE("large"),
    @SerializedName("large_with_header") LARGE_WITH_HEADER("large_with_header"),
    @SerializedName("player_card") PLAYER_CARD("player_card"),
    @SerializedName("player_card_with_header") PLAYER_CARD_WITH_HEADER("player_card_with_header"),
    @SerializedName("deeplink_card") DEEPLINK_CARD("deeplink_card"),
    @SerializedName("deeplink_card_medium") DEEPLINK_CARD_MEDIUM("deeplink_card_medium"),
    @SerializedName("deeplink_card_small") DEEPLINK_CARD_SMALL("deeplink_card_small"),
    @SerializedName("deeplink_card_playable") DEEPLINK_CARD_PLAYABLE("deeplink_card_playable"),
    @SerializedName("deeplink_card_condensed") DEEPLINK_CARD_CONDENSED("deeplink_card_condensed"),
    @SerializedName("daily_quote") DAILY_QUOTE("daily_quote"),
    @SerializedName("trivia") TRIVIA("trivia"),
    @SerializedName("trivia_leaderboard") TRIVIA_LEADERBOARD("trivia_leaderboard"),
    @SerializedName("the_word") THE_WORD("the_word"),
    @SerializedName("games") GAME("games"),
    @SerializedName("hallow_plus_banner") HALLOW_PLUS_BANNER("hallow_plus_banner"),
    @SerializedName("suggested_routine") SUGGESTED_ROUTINE("suggested_routine"),
    @SerializedName("campaign") CAMPAIGN("campaign"),
    /**
     * The wire key here is "create_campaign_prompt", not the constant's name, so lookups must use
     * that string.
     */
    @SerializedName("create_campaign_prompt") CREATE_CAMPAIGN_BANNER("create_campaign_prompt"),
    @SerializedName("create_campaign_prompt_v2_final") CREATE_CAMPAIGN_PROMPT_V2_FINAL("create_campaign_prompt_v2_final"),
    @SerializedName("text_detail_xl") TEXT_DETAIL_XL("text_detail_xl"),
    @SerializedName("welnetor_prompt") WELNETOR_PROMPT("welnetor_prompt"),
    @SerializedName("ai_sample_prompts") AI_SAMPLE_PROMPTS("ai_sample_prompts"),
    @SerializedName("streak") STREAK("streak"),
    @SerializedName("text_summary") TEXT_SUMMARY("text_summary"),
    @SerializedName("text_first_content") TEXT_FIRST_CONTENT("text_first_content"),
    @SerializedName("community_intention_small") COMMUNITY_INTENTION_SMALL("community_intention_small"),
    @SerializedName("community_intention_medium") COMMUNITY_INTENTION_MEDIUM("community_intention_medium"),
    @SerializedName("rotating_quotes") ROTATING_QUOTES("rotating_quotes"),
    @SerializedName("quote") QUOTE("quote"),
    @SerializedName("find_church") FIND_CHURCH("find_church"),
    @SerializedName("community") COMMUNITY("community"),
    @SerializedName("location_primer") LOCATION_PRIMER("location_primer"),
    @SerializedName("community_library_empty_state") COMMUNITY_LIBRARY_EMPTY_STATE("community_library_empty_state"),
    @SerializedName("small_group") SMALL_GROUP("small_group"),
    @SerializedName("intro_post") INTRO_POST("intro_post"),
    @SerializedName("prompt_response") PROMPT_RESPONSE("prompt_response");

    /**
     * Picks one of three device tiers: tablet in landscape, tablet in portrait, and everything
     * else. Orientation matters only on tablets. Most constants map to 3/2/1, the small and medium
     * group to 5/3/2, and the deeplink-like group to 4.3/2.3/1.3. itemsInSection is read only by
     * that last group, and only outside tablets. The result may be fractional, for example 1.3
     * across.
     */
    fun numItemsAcrossInCarousel(context: Context, itemsInSection: Int): Float {
        return when (this) {
            // isTablet() is tested together with isLandscape() first, so a phone held in landscape
            // skips both tablet branches and falls through to the last value, 1f here.
            LARGE -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            LARGE_WITH_HEADER -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            CAMPAIGN -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            PLAYER_CARD -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            AI_SAMPLE_PROMPTS -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            TEXT_FIRST_CONTENT -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            PLAYER_CARD_WITH_HEADER -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            COMMUNITY -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            LOCATION_PRIMER -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            INTRO_POST -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            PROMPT_RESPONSE -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            // SMALL sits in the 3/2/1 group here but in a separate group in numItemsInGridRow, so
            // the two methods must be edited independently for it.
            SMALL -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            // COMMUNITY_INTENTION_MEDIUM uses the 3/2/1 tier here while COMMUNITY_INTENTION_SMALL
            // uses 5/3/2, although numItemsInGridRow treats both the same.
            COMMUNITY_INTENTION_MEDIUM -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            TRIVIA -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            TRIVIA_LEADERBOARD -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            THE_WORD -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            GAME -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            DAILY_QUOTE -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            HALLOW_PLUS_BANNER -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            CREATE_CAMPAIGN_BANNER -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            TEXT_DETAIL_XL -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            STREAK -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            TEXT_SUMMARY -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            ROTATING_QUOTES -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            QUOTE -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            FIND_CHURCH -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            COMMUNITY_LIBRARY_EMPTY_STATE -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            DEEPLINK_CARD_CONDENSED -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

            // Denser tier: 2 across off tablets, 3 on a portrait tablet, 5 on a landscape tablet.
            SMALL_GROUP -> if (context.isTablet() && context.isLandscape()) {
                5f
            } else if (context.isTablet()) {
                3f
            } else {
                2f
            }

            COMMUNITY_INTENTION_SMALL -> if (context.isTablet() && context.isLandscape()) {
                5f
            } else if (context.isTablet()) {
                3f
            } else {
                2f
            }

            DEEPLINK_CARD_SMALL -> if (context.isTablet() && context.isLandscape()) {
                5f
            } else if (context.isTablet()) {
                3f
            } else {
                2f
            }

            MEDIUM -> if (context.isTablet() && context.isLandscape()) {
                5f
            } else if (context.isTablet()) {
                3f
            } else {
                2f
            }

            MEDIUM_WITH_HEADER -> if (context.isTablet() && context.isLandscape()) {
                5f
            } else if (context.isTablet()) {
                3f
            } else {
                2f
            }

            // Fractional tier. A phone showing 4 items gets 1.3f, and a phone showing exactly 1
            // item gets 1f. A portrait tablet gets 2.3f whatever the count, even for a single
            // item.
            DEEPLINK_CARD -> {
                if (context.isTablet() && context.isLandscape()) {
                    4.3f
                } else if (context.isTablet()) {
                    2.3f
                } else {
                    // Only a count of exactly 1 yields 1f; a count of 0 or any other value yields
                    // 1.3f.
                    if (itemsInSection == 1) {
                        1f
                    } else {
                        1.3f
                    }
                }
            }

            DEEPLINK_CARD_MEDIUM -> {
                if (context.isTablet() && context.isLandscape()) {
                    4.3f
                } else if (context.isTablet()) {
                    2.3f
                } else {
                    if (itemsInSection == 1) {
                        1f
                    } else {
                        1.3f
                    }
                }
            }

            DEEPLINK_CARD_PLAYABLE -> {
                if (context.isTablet() && context.isLandscape()) {
                    4.3f
                } else if (context.isTablet()) {
                    2.3f
                } else {
                    if (itemsInSection == 1) {
                        1f
                    } else {
                        1.3f
                    }
                }
            }

            // Same values as the deeplink cards above, written without the extra braces.
            SUGGESTED_ROUTINE -> if (context.isTablet() && context.isLandscape()) {
                4.3f
            } else if (context.isTablet()) {
                2.3f
            } else {
                if (itemsInSection == 1) {
                    1f
                } else {
                    1.3f
                }
            }

            CREATE_CAMPAIGN_PROMPT_V2_FINAL -> if (context.isTablet() && context.isLandscape()) {
                4.3f
            } else if (context.isTablet()) {
                2.3f
            } else {
                if (itemsInSection == 1) {
                    1f
                } else {
                    1.3f
                }
            }

            WELNETOR_PROMPT -> if (context.isTablet() && context.isLandscape()) {
                4.3f
            } else if (context.isTablet()) {
                2.3f
            } else {
                if (itemsInSection == 1) {
                    1f
                } else {
                    1.3f
                }
            }
        }
    }

    /**
     * Returns the span calculator for one item of this type. isCarousel and itemsInSection affect
     * only the first two groups. The remaining groups return a fixed calculator regardless of the
     * arguments. Device tier is not checked here and is left to whatever GridSpanCalculator does
     * with context.
     */
    fun numItemsInGridRow(
        context: Context,
        isCarousel: Boolean,
        itemsInSection: Int
    ): GridSpanCalculator {
        return when (this) {
            // A lone item outside a carousel takes full width; anything else gets create(context,
            // 1). For example, itemsInSection = 1 with isCarousel = true still gets
            // create(context, 1), and itemsInSection = 3 with isCarousel = false also gets
            // create(context, 1).
            LARGE,
            LARGE_WITH_HEADER,
            CAMPAIGN,
            PLAYER_CARD,
            DEEPLINK_CARD,
            DEEPLINK_CARD_MEDIUM,
            DEEPLINK_CARD_PLAYABLE,
            SUGGESTED_ROUTINE,
            CREATE_CAMPAIGN_PROMPT_V2_FINAL,
            WELNETOR_PROMPT,
            AI_SAMPLE_PROMPTS,
            TEXT_FIRST_CONTENT,
            PLAYER_CARD_WITH_HEADER,
            COMMUNITY,
            LOCATION_PRIMER,
            INTRO_POST,
            PROMPT_RESPONSE -> if (itemsInSection == 1 && !isCarousel) {
                GridSpanCalculator.createFullWidth(context)
            } else {
                GridSpanCalculator.create(context, 1)
            }

            // Same lone-item full-width rule as the first group, but otherwise the count passed
            // depends on layout. A carousel passes 2. A grid of several items passes 1. For
            // example, itemsInSection = 4 with isCarousel = false gives create(context, 1).
            SMALL,
            COMMUNITY_INTENTION_SMALL,
            COMMUNITY_INTENTION_MEDIUM -> if (itemsInSection == 1 && !isCarousel) {
                GridSpanCalculator.createFullWidth(context)
            } else {
                GridSpanCalculator.create(context, if (isCarousel) 2 else 1)
            }

            // Always create(context, 2), regardless of itemsInSection or isCarousel.
            DEEPLINK_CARD_SMALL,
            MEDIUM,
            MEDIUM_WITH_HEADER,
            SMALL_GROUP -> GridSpanCalculator.create(context, 2)

            // Always full width, even when the section holds many items or is a carousel.
            TRIVIA,
            TRIVIA_LEADERBOARD,
            THE_WORD,
            GAME,
            DAILY_QUOTE,
            HALLOW_PLUS_BANNER,
            CREATE_CAMPAIGN_BANNER,
            TEXT_DETAIL_XL,
            STREAK,
            TEXT_SUMMARY,
            ROTATING_QUOTES,
            QUOTE,
            FIND_CHURCH,
            COMMUNITY_LIBRARY_EMPTY_STATE -> GridSpanCalculator.createFullWidth(context)

            // The only case that calls the constructor directly, with the fixed arguments 2, 4, 4,
            // 4 instead of a factory method.
            DEEPLINK_CARD_CONDENSED -> GridSpanCalculator(context, 2, 4, 4, 4)
        }
    }

    companion object {
        /**
         * Linear search over a fresh values() array, returning the first constant whose key equals
         * the argument. A null key or an unknown key returns null, so callers must handle an
         * unrecognized type.
         */
        fun from(key: String?): SectionItemType? {
            return values().find { it.key == key }
        }
    }
}
