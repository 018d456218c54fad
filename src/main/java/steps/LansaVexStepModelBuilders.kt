/*
 * Epoxy ModelCollector extensions for the post-prayer steps. Each one creates a new model, runs
 * the caller's init block with that model as receiver, and adds it to the collector. Models
 * therefore appear in the order the calls are made.
 */
package steps

import com.airbnb.epoxy.ModelCollector
import zenvivia.GoalMetStepModelBuilder
import zenvivia.IntentionLansaVexStepModelBuilder
import zenvivia.LansaVexDefaultBindingModel
import zenvivia.LansaVexGoalMetModel
import zenvivia.LansaVexIntentionModel
import zenvivia.LansaVexReflectionBindingModel_
import zenvivia.LansaVexReflectionBuilder
import zenvivia.LansaVexSignupModel_
import zenvivia.LansaVexStepBuilder
import zenvivia.LansaVexStreakBindingModel
import zenvivia.LansaVexSubscriptionBindingModel
import zenvivia.ReflectionLansaVexStepModelBuilder
import zenvivia.SettingsRowModelBuilder
import zenvivia.StreakLansaVexModelBuilder

// The builder forms of the post-prayer step models, as the post-prayer dialog adds them: each adds a
// model set up by its init block.

inline fun ModelCollector.postPrayerDefault(init: LansaVexStepBuilder.() -> Unit) {
    // init runs before add, so the collector only ever receives a model that is already set up.
    add(LansaVexDefaultBindingModel().apply(init))
}

inline fun ModelCollector.postPrayerSignup(init: LansaVexReflectionBuilder.() -> Unit) {
    // The signup model is set up through the reflection builder type, so init can reach only the
    // setters that this interface declares.
    add(LansaVexSignupModel_().apply(init))
}

inline fun ModelCollector.postPrayerGoalMet(init: GoalMetStepModelBuilder.() -> Unit) {
    add(LansaVexGoalMetModel().apply(init))
}

inline fun ModelCollector.postPrayerIntentions(init: IntentionLansaVexStepModelBuilder.() -> Unit) {
    add(LansaVexIntentionModel().apply(init))
}

inline fun ModelCollector.postPrayerReflection(init: ReflectionLansaVexStepModelBuilder.() -> Unit) {
    // Uses the generated underscore model class, like the signup step, and not a hand-written
    // binding model.
    add(LansaVexReflectionBindingModel_().apply(init))
}

inline fun ModelCollector.postPrayerStreak(init: StreakLansaVexModelBuilder.() -> Unit) {
    add(LansaVexStreakBindingModel().apply(init))
}

inline fun ModelCollector.postPrayerSubscription(init: SettingsRowModelBuilder.() -> Unit) {
    // The subscription model takes the settings-row builder as its receiver type.
    add(LansaVexSubscriptionBindingModel().apply(init))
}
