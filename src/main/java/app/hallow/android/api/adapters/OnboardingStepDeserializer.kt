/*
 * Picks the concrete onboarding step class for a JSON object and has Gson's context build it from
 * the same JSON. The raw "type" string is first converted by OnboardingType.raw, and the when then
 * switches on that OnboardingType value instead of on strings, so the string matching lives in raw
 * and not here.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.OnboardingType
import app.hallow.android.models.onboarding.BirthdateOnboardingStep
import app.hallow.android.models.onboarding.ChurchPersonalizationPrimerStep
import app.hallow.android.models.onboarding.CommunityPromoSubscriptionStep
import app.hallow.android.models.onboarding.HowCanWePrayForYouOnboardingStep
import app.hallow.android.models.onboarding.MultiSelectGridOnboardingStep
import app.hallow.android.models.onboarding.MultiSelectTextOnboardingStep
import app.hallow.android.models.onboarding.NameOnboardingStep
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.PrimerOnboardingStep
import app.hallow.android.models.onboarding.PrimerQuoteOnboardingStep
import app.hallow.android.models.onboarding.ProfilePicOnboardingStep
import app.hallow.android.models.onboarding.SingleSelectTextOnboardingStep
import app.hallow.android.models.onboarding.SmsPromptOnboardingStep
import app.hallow.android.models.onboarding.SubscriptionOnboardingStep

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class OnboardingStepDeserializer : JsonDeserializer<OnboardingStep> {

    /**
     * The when has no else, so it compiles only while it covers every value raw can return. Adding
     * an OnboardingType constant without a branch here stops the build, which keeps every type
     * mapped. How an unknown string is treated is decided inside raw. A missing "type" key throws
     * at asString before raw is reached.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OnboardingStep {
        val jsonObject = json.asJsonObject
        val rawType = jsonObject["type"].asString
        val type = OnboardingType.raw(rawType)
        return when (type) {
            OnboardingType.NAME -> context.deserialize(json, NameOnboardingStep::class.java)
            OnboardingType.SUBSCRIPTION -> context.deserialize(json, SubscriptionOnboardingStep::class.java)
            // Two types share one class: JSON tagged with either SINGLE_SELECT_TEXT or HDYHAU is
            // built as SingleSelectTextOnboardingStep.
            OnboardingType.SINGLE_SELECT_TEXT, OnboardingType.HDYHAU ->
                context.deserialize(json, SingleSelectTextOnboardingStep::class.java)
            OnboardingType.MULTI_SELECT_TEXT ->
                context.deserialize(json, MultiSelectTextOnboardingStep::class.java)
            OnboardingType.MULTI_SELECT_GRID ->
                context.deserialize(json, MultiSelectGridOnboardingStep::class.java)
            OnboardingType.ONBOARDING_PROFILE_PIC ->
                context.deserialize(json, ProfilePicOnboardingStep::class.java)
            OnboardingType.BIRTHDATE -> context.deserialize(json, BirthdateOnboardingStep::class.java)
            OnboardingType.SMS_PROMPT -> context.deserialize(json, SmsPromptOnboardingStep::class.java)
            OnboardingType.PRIMER -> context.deserialize(json, PrimerOnboardingStep::class.java)
            OnboardingType.PRIMER_QUOTE -> context.deserialize(json, PrimerQuoteOnboardingStep::class.java)
            // These two branches map to classes without the OnboardingStep suffix, such as
            // ChurchPersonalizationPrimerStep, but they are built through the context exactly like
            // the others.
            OnboardingType.CHURCH_PERSONALIZATION_PRIMER ->
                context.deserialize(json, ChurchPersonalizationPrimerStep::class.java)
            OnboardingType.COMMUNITY_PROMO_SUBSCRIPTION ->
                context.deserialize(json, CommunityPromoSubscriptionStep::class.java)
            OnboardingType.HOW_CAN_WE_PRAY_FOR_YOU ->
                context.deserialize(json, HowCanWePrayForYouOnboardingStep::class.java)
        }
    }
}
