/*
 * Chooses the concrete post-prayer step class for a JSON object by its "type" string and lets
 * Gson's context build it from the same JSON. Unlike the block deserializer above, the return type
 * is non-null: every present type string, known or not, produces an object. The mapped classes
 * come from three model packages (lansavex, gift and community), so a new step type needs an
 * import, a constant and a branch here.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.community.GivingCampaignLansaVexStepModel
import app.hallow.android.models.gift.GiftLansaVexStepModel
import app.hallow.android.models.lansavex.DefaultLansaVexStep
import app.hallow.android.models.lansavex.ForYouLansaVexStep
import app.hallow.android.models.lansavex.GoalMetLansaVexStep
import app.hallow.android.models.lansavex.HighlightsLansaVexStep
import app.hallow.android.models.lansavex.IntentionLansaVexStep
import app.hallow.android.models.lansavex.MeteredTrialLansaVexStep
import app.hallow.android.models.lansavex.LansaVexStep
import app.hallow.android.models.lansavex.LansaVexStepModel
import app.hallow.android.models.lansavex.ReflectionLansaVexStep
import app.hallow.android.models.lansavex.StreakLansaVexStep

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

/**
 * Maps the "type" string to a post-prayer step class. Unrecognised types fall back to the generic
 * LansaVexStep instead of failing or returning null.
 */
class LansaVexStepModelDeserializer : JsonDeserializer<LansaVexStepModel> {

  /**
   * A missing "type" key makes get return null and asString throw, so the fallback covers only
   * present but unrecognised strings. A non-object element fails earlier, at asJsonObject.
   */
  @Throws(JsonParseException::class)
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LansaVexStepModel {
    val jsonObject = json.asJsonObject
    val type = jsonObject["type"].asString
    return when (type) {
      TYPE_STREAK -> context.deserialize(json, StreakLansaVexStep::class.java)
      TYPE_FOR_YOU -> context.deserialize(json, ForYouLansaVexStep::class.java)
      TYPE_REFLECTION -> context.deserialize(json, ReflectionLansaVexStep::class.java)
      TYPE_GOAL_MET -> context.deserialize(json, GoalMetLansaVexStep::class.java)
      // The countdown and expiration types both build MeteredTrialLansaVexStep.
      TYPE_METERED_TRIAL_COUNTDOWN -> context.deserialize(json, MeteredTrialLansaVexStep::class.java)
      TYPE_METERED_TRIAL_EXPIRATION -> context.deserialize(json, MeteredTrialLansaVexStep::class.java)
      TYPE_HIGHLIGHTS -> context.deserialize(json, HighlightsLansaVexStep::class.java)
      TYPE_GIFT -> context.deserialize(json, GiftLansaVexStepModel::class.java)
      // Community Giving
      TYPE_GIVING_CAMPAIGN -> context.deserialize(json, GivingCampaignLansaVexStepModel::class.java)
      TYPE_INTENTION -> context.deserialize(json, IntentionLansaVexStep::class.java)
      // "default" maps to DefaultLansaVexStep, which is a separate class from the LansaVexStep
      // used for every unmatched string such as "unknown_step".
      TYPE_DEFAULT -> context.deserialize(json, DefaultLansaVexStep::class.java)
      else -> context.deserialize(json, LansaVexStep::class.java)
    }
  }

  /**
   * Some wire values differ from their constant names: TYPE_GOAL_MET is "prayer_goal_met",
   * TYPE_GIFT is "gift_hallow", and TYPE_INTENTION is the plural "intentions".
   */
  companion object {
    private const val TYPE_STREAK = "streak"
    private const val TYPE_REFLECTION = "reflection"
    private const val TYPE_FOR_YOU = "for_you"
    private const val TYPE_GOAL_MET = "prayer_goal_met"
    private const val TYPE_METERED_TRIAL_COUNTDOWN = "metered_trial_countdown"
    private const val TYPE_METERED_TRIAL_EXPIRATION = "metered_trial_expiration"
    private const val TYPE_HIGHLIGHTS = "highlights"
    private const val TYPE_DEFAULT = "default"
    private const val TYPE_GIFT = "gift_hallow"
    private const val TYPE_GIVING_CAMPAIGN = "giving_campaign"
    private const val TYPE_INTENTION = "intentions"
  }
}
