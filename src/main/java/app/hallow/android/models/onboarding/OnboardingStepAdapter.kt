/*
 * Converts onboarding steps between JSON and the sealed OnboardingStep type for Gson.
 * Deserializing reads the object's "type" string and matches it against lowercased OnboardingType
 * names. It then hands the same JSON back to Gson's context with the matching concrete class, so
 * that class's fields are bound; an unmatched type is reported and thrown. Serializing goes the
 * other way, picking the branch by runtime class and asking the context to write the value as that
 * concrete class. The class has no fields, so one instance can serve any number of calls in any
 * order.
 */
package app.hallow.android.models.onboarding

import app.hallow.android.scenes.BaseApplication
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import reporting.reportError
import app.hallow.android.models.OnboardingType

/**
 * Implements both Gson interfaces so a single object can handle reading and writing of the
 * interface type.
 */
class OnboardingStepAdapter : JsonDeserializer<OnboardingStep>, JsonSerializer<OnboardingStep> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): OnboardingStep {
        // The discriminator must equal the enum name lowercased, exactly: SMS_PROMPT matches only
        // "sms_prompt", while "SMS_PROMPT" or "smsPrompt" falls through to the error branch. A
        // missing "type" key also yields null here and lands in that branch.
        return when (json.asJsonObject?.get("type")?.asString) {
            // Passing the concrete class rather than OnboardingStep lets Gson bind that subtype's
            // own properties from the same JSON object.
            OnboardingType.NAME.name.lowercase() -> context.deserialize(
                json,
                NameOnboardingStep::class.java
            )

            OnboardingType.SUBSCRIPTION.name.lowercase() -> context.deserialize(
                json,
                SubscriptionOnboardingStep::class.java
            )

            // HDYHAU has no class of its own; it is read as a SingleSelectTextOnboardingStep, the
            // same class the SINGLE_SELECT_TEXT branch below uses.
            OnboardingType.HDYHAU.name.lowercase() -> context.deserialize(
                json,
                SingleSelectTextOnboardingStep::class.java
            )

            OnboardingType.SINGLE_SELECT_TEXT.name.lowercase() -> context.deserialize(
                json,
                SingleSelectTextOnboardingStep::class.java
            )

            OnboardingType.MULTI_SELECT_GRID.name.lowercase() -> context.deserialize(
                json,
                MultiSelectGridOnboardingStep::class.java
            )

            OnboardingType.ONBOARDING_PROFILE_PIC.name.lowercase() -> context.deserialize(
                json,
                ProfilePicOnboardingStep::class.java
            )

            OnboardingType.BIRTHDATE.name.lowercase() -> context.deserialize(
                json,
                BirthdateOnboardingStep::class.java
            )

            OnboardingType.SMS_PROMPT.name.lowercase() -> context.deserialize(
                json,
                SmsPromptOnboardingStep::class.java
            )

            OnboardingType.PRIMER.name.lowercase() -> context.deserialize(
                json,
                PrimerOnboardingStep::class.java
            )

            OnboardingType.PRIMER_QUOTE.name.lowercase() -> context.deserialize(
                json,
                PrimerQuoteOnboardingStep::class.java
            )

            OnboardingType.MULTI_SELECT_TEXT.name.lowercase() -> context.deserialize(
                json,
                MultiSelectTextOnboardingStep::class.java
            )

            OnboardingType.CHURCH_PERSONALIZATION_PRIMER.name.lowercase() -> context.deserialize(
                json,
                ChurchPersonalizationPrimerStep::class.java
            )

            OnboardingType.COMMUNITY_PROMO_SUBSCRIPTION.name.lowercase() -> context.deserialize(
                json,
                CommunityPromoSubscriptionStep::class.java
            )

            OnboardingType.HOW_CAN_WE_PRAY_FOR_YOU.name.lowercase() -> context.deserialize(
                json,
                HowCanWePrayForYouOnboardingStep::class.java
            )

            else -> {
                // The message carries both the unrecognized type value and the full JSON, so the
                // report shows exactly what was received.
                val exception =
                    Throwable("Type not found: ${json.asJsonObject["type"].asString} - JSON: $json")
                // Reporting happens before the throw, so the error is recorded even if some caller
                // later catches the exception.
                BaseApplication.instance.reportError(
                    "OnboardingStepAdapter",
                    exception
                )
                // The throw propagates out of Gson's parse, so one unknown step aborts reading the
                // whole surrounding data rather than skipping that step.
                throw exception
            }
        }
    }

    /**
     * Branches are tested top to bottom and the first matching is-check wins, so a value is
     * written as the first listed class it is an instance of. Writing through the context with the
     * concrete class emits that subtype's properties rather than only the interface's.
     */
    override fun serialize(
        src: OnboardingStep,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement? {
        // Only these thirteen subtypes are written out; any other step makes this method return null.
        when (src) {
            is NameOnboardingStep -> return context.serialize(src, NameOnboardingStep::class.java)
            is SubscriptionOnboardingStep -> return context.serialize(
                src,
                SubscriptionOnboardingStep::class.java
            )

            is SingleSelectTextOnboardingStep -> return context.serialize(
                src,
                SingleSelectTextOnboardingStep::class.java
            )

            is MultiSelectGridOnboardingStep -> return context.serialize(
                src,
                MultiSelectGridOnboardingStep::class.java
            )

            is ProfilePicOnboardingStep -> return context.serialize(
                src,
                ProfilePicOnboardingStep::class.java
            )

            is BirthdateOnboardingStep -> return context.serialize(
                src,
                BirthdateOnboardingStep::class.java
            )

            is SmsPromptOnboardingStep -> return context.serialize(
                src,
                SmsPromptOnboardingStep::class.java
            )

            is PrimerQuoteOnboardingStep -> return context.serialize(
                src,
                PrimerQuoteOnboardingStep::class.java
            )

            is PrimerOnboardingStep -> return context.serialize(
                src,
                PrimerOnboardingStep::class.java
            )

            is MultiSelectTextOnboardingStep -> return context.serialize(
                src,
                MultiSelectTextOnboardingStep::class.java
            )

            is ChurchPersonalizationPrimerStep -> return context.serialize(
                src,
                ChurchPersonalizationPrimerStep::class.java
            )

            is CommunityPromoSubscriptionStep -> return context.serialize(
                src,
                CommunityPromoSubscriptionStep::class.java
            )

            is HowCanWePrayForYouOnboardingStep -> return context.serialize(
                src,
                HowCanWePrayForYouOnboardingStep::class.java
            )

            else -> {}
        }
        return null
    }
}
