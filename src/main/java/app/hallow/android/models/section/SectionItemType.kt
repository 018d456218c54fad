package app.hallow.android.models.section

import adapters.isLandscape
import adapters.isTablet
import android.content.Context
import app.hallow.android.ui.GridSpanCalculator
import kr.c_2

/**
 * Every entry's annotation string equals its key. from() matches on key, so each key must stay
 * unique or lookups return the first match.
 */
enum class SectionItemType(val key: String) {
    @c_2("small") SMALL("small"),
    @c_2("medium") MEDIUM("medium"),
    @c_2("medium_with_header") MEDIUM_WITH_HEADER("medium_with_header"),
    @c_2("large") LARGE("large"),
    @c_2("large_with_header") LARGE_WITH_HEADER("large_with_header"),
    @c_2("player_card") PLAYER_CARD("player_card"),
    @c_2("player_card_with_header") PLAYER_CARD_WITH_HEADER("player_card_with_header"),
    @c_2("deeplink_card") DEEPLINK_CARD("deeplink_card"),
    @c_2("deeplink_card_medium") DEEPLINK_CARD_MEDIUM("deeplink_card_medium"),
    @c_2("deeplink_card_small") DEEPLINK_CARD_SMALL("deeplink_card_small"),
    @c_2("deeplink_card_playable") DEEPLINK_CARD_PLAYABLE("deeplink_card_playable"),
    @c_2("deeplink_card_condensed") DEEPLINK_CARD_CONDENSED("deeplink_card_condensed"),
    @c_2("daily_quote") DAILY_QUOTE("daily_quote"),
    @c_2("trivia") TRIVIA("trivia"),
    @c_2("trivia_leaderboard") TRIVIA_LEADERBOARD("trivia_leaderboard"),
    @c_2("the_word") THE_WORD("the_word"),
    @c_2("games") GAME("games"),
    @c_2("hallow_plus_banner") HALLOW_PLUS_BANNER("hallow_plus_banner"),
    @c_2("suggested_routine") SUGGESTED_ROUTINE("suggested_routine"),
    @c_2("campaign") CAMPAIGN("campaign"),
    @c_2("create_campaign_prompt") CREATE_CAMPAIGN_BANNER("create_campaign_prompt"),
    @c_2("create_campaign_prompt_v2_final") CREATE_CAMPAIGN_PROMPT_V2_FINAL("create_campaign_prompt_v2_final"),
    @c_2("text_detail_xl") TEXT_DETAIL_XL("text_detail_xl"),
    @c_2("welnetor_prompt") WELNETOR_PROMPT("welnetor_prompt"),
    @c_2("ai_sample_prompts") AI_SAMPLE_PROMPTS("ai_sample_prompts"),
    @c_2("streak") STREAK("streak"),
    @c_2("text_summary") TEXT_SUMMARY("text_summary"),
    @c_2("text_first_content") TEXT_FIRST_CONTENT("text_first_content"),
    @c_2("community_intention_small") COMMUNITY_INTENTION_SMALL("community_intention_small"),
    @c_2("community_intention_medium") COMMUNITY_INTENTION_MEDIUM("community_intention_medium"),
    @c_2("rotating_quotes") ROTATING_QUOTES("rotating_quotes"),
    @c_2("quote") QUOTE("quote"),
    @c_2("find_church") FIND_CHURCH("find_church"),
    @c_2("community") COMMUNITY("community"),
    @c_2("location_primer") LOCATION_PRIMER("location_primer"),
    @c_2("community_library_empty_state") COMMUNITY_LIBRARY_EMPTY_STATE("community_library_empty_state"),
    @c_2("small_group") SMALL_GROUP("small_group"),
    @c_2("intro_post") INTRO_POST("intro_post"),
    @c_2("prompt_response") PROMPT_RESPONSE("prompt_response");

    /**
     * Returns how many items fit across a carousel, for the current device and orientation.
     * Fractional results are returned as they are: 1.3 is one whole item plus three tenths of the
     * next.
     */
    fun numItemsAcrossInCarousel(context: Context, itemsInSection: Int): Float {
        // This when has no else branch. A new constant will not compile until it gets a branch
        // here and in numItemsInGridRow.
        return when (this) {
            // The tablet-and-landscape check must come before the plain tablet check. Otherwise
            // landscape tablets would get the portrait count. Phones skip orientation and get the
            // same count in both.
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

            SMALL -> if (context.isTablet() && context.isLandscape()) {
                3f
            } else if (context.isTablet()) {
                2f
            } else {
                1f
            }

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

            // This group shows more per row than the large group: 5/3/2 instead of 3/2/1 for
            // landscape tablet, tablet and phone.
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

            // Only this group reads itemsInSection, and only on phones. Tablets always get 4.3 or
            // 2.3, whatever the count.
            DEEPLINK_CARD -> {
                if (context.isTablet() && context.isLandscape()) {
                    4.3f
                } else if (context.isTablet()) {
                    2.3f
                } else {
                    // Exactly one item fills the width at 1f. Any other count, including 0, gives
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
     * Picks the grid sizing for this type. Unlike numItemsAcrossInCarousel, the count and
     * isCarousel drive the choice here, not the device checks.
     */
    fun numItemsInGridRow(
        context: Context,
        isCarousel: Boolean,
        itemsInSection: Int
    ): GridSpanCalculator {
        return when (this) {
            // A lone item outside a carousel gets singleSpan. Every other case, carousel or not,
            // uses a span count of 1.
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
                GridSpanCalculator.singleSpan(context)
            } else {
                GridSpanCalculator.fromSpanCount(context, 1)
            }

            // A single item in a carousel skips singleSpan and falls through to a span count of 2.
            // That is because the first condition also needs !isCarousel.
            SMALL,
            COMMUNITY_INTENTION_SMALL,
            COMMUNITY_INTENTION_MEDIUM -> if (itemsInSection == 1 && !isCarousel) {
                GridSpanCalculator.singleSpan(context)
            } else {
                // The carousel gives a span count of 2, and a grid with several items gives 1.
                GridSpanCalculator.fromSpanCount(context, if (isCarousel) 2 else 1)
            }

            // The span count is fixed at 2. It ignores isCarousel and itemsInSection, so a single
            // item still gets 2.
            DEEPLINK_CARD_SMALL,
            MEDIUM,
            MEDIUM_WITH_HEADER,
            SMALL_GROUP -> GridSpanCalculator.fromSpanCount(context, 2)

            // These types always use singleSpan, whatever the count or carousel flag.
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
            COMMUNITY_LIBRARY_EMPTY_STATE -> GridSpanCalculator.singleSpan(context)

            // This is the only type built straight from the constructor with explicit arguments,
            // not through a factory.
            DEEPLINK_CARD_CONDENSED -> GridSpanCalculator(context, 2, 4, 4, 4)
        }
    }

    companion object {
        /**
         * Returns null for a null key or one that matches no entry. There is no default type, so
         * callers must handle null.
         */
        fun from(key: String?): SectionItemType? {
            // values() makes a new array on every call, and the search is linear over all entries.
            return values().find { it.key == key }
        }
    }
}
