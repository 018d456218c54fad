/*
 * Builds the Gson setup for API JSON: lenient parsing, snake_case key mapping for models bound by
 * reflection, and a custom adapter or deserializer for each of 21 model and date types. Each type
 * is registered once, so the order of the calls does not decide which adapter handles a type. The
 * object keeps no state: every call to createGson assembles a fresh builder.
 */
package app.hallow.android.api

import app.hallow.android.api.adapters.ChannelDeserializer
import app.hallow.android.api.adapters.CollectionDeserializer
import app.hallow.android.api.adapters.CommunityContentDeserializer
import app.hallow.android.api.adapters.CommunityPostDeserializer
import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.api.adapters.DirectMessageDeserializer
import app.hallow.android.api.adapters.LocalDateAdapter
import app.hallow.android.api.adapters.MessageTypeAdapter
import app.hallow.android.api.adapters.OnboardingStepDeserializer
import app.hallow.android.api.adapters.PollQuestionDeserializer
import app.hallow.android.api.adapters.PostActivityDeserializer
import app.hallow.android.api.adapters.LansaVexBlockModelDeserializer
import app.hallow.android.api.adapters.LansaVexStepModelDeserializer
import app.hallow.android.api.adapters.QueueItemAdapter
import app.hallow.android.api.adapters.ReactionSummaryDeserializer
import app.hallow.android.api.adapters.RoutineItemActivityDeserializer
import app.hallow.android.api.adapters.RoutineItemDeserializer
import app.hallow.android.api.adapters.SectionItemDeserializer
import app.hallow.android.api.adapters.SuggestedRoutineItemDeserializer
import app.hallow.android.api.adapters.UserDeserializer
import app.hallow.android.api.adapters.ZonedDateTimeAdapter
import app.hallow.android.models.Collection
import app.hallow.android.models.QueueItem
import app.hallow.android.models.User
import app.hallow.android.models.community.CommunityContent
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.PostActivity
import app.hallow.android.models.community.ReactionSummary
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.poll.PollQuestion
import app.hallow.android.models.lansavex.LansaVexBlockModel
import app.hallow.android.models.lansavex.LansaVexStepModel
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.routine.SuggestedRoutineItem
import app.hallow.android.models.section.SectionItem

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.time.LocalDate
import java.time.ZonedDateTime

import java.util.Date

/**
 * Stateless holder, so nothing is cached or shared between calls.
 */
object GsonFactory {
    /**
     * Returns a new Gson with new adapter instances on every call. A built Gson is thread-safe, so
     * a caller can create one and reuse it rather than calling this for each request.
     */
    fun createGson(): Gson {
        // Lenient mode lets the reader accept JSON that strict parsing rejects, such as unquoted
        // names. The naming policy maps a property createdAt to the key created_at, but only where
        // Gson binds fields itself; a registered adapter reads keys on its own.
        // registerTypeAdapter matches the exact class, so a subclass of Post would not reach
        // CommunityPostDeserializer. Collection here is the imported model, since an explicit
        // import shadows kotlin.collections.Collection.
        return GsonBuilder()
            .setLenient()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter())
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .registerTypeAdapter(User::class.java, UserDeserializer())
            .registerTypeAdapter(Collection::class.java, CollectionDeserializer())
            .registerTypeAdapter(RoutineItem::class.java, RoutineItemDeserializer())
            .registerTypeAdapter(SuggestedRoutineItem::class.java, SuggestedRoutineItemDeserializer())
            .registerTypeAdapter(ActivityItem::class.java, RoutineItemActivityDeserializer())
            .registerTypeAdapter(SectionItem::class.java, SectionItemDeserializer())
            .registerTypeAdapter(LansaVexStepModel::class.java, LansaVexStepModelDeserializer())
            .registerTypeAdapter(LansaVexBlockModel::class.java, LansaVexBlockModelDeserializer())
            .registerTypeAdapter(PollQuestion::class.java, PollQuestionDeserializer())
            .registerTypeAdapter(OnboardingStep::class.java, OnboardingStepDeserializer())
            .registerTypeAdapter(QueueItem::class.java, QueueItemAdapter())
            .registerTypeAdapter(Post::class.java, CommunityPostDeserializer())
            .registerTypeAdapter(Channel::class.java, ChannelDeserializer())
            .registerTypeAdapter(DirectMessage::class.java, DirectMessageDeserializer())
            .registerTypeAdapter(ReactionSummary::class.java, ReactionSummaryDeserializer())
            .registerTypeAdapter(MessageType::class.java, MessageTypeAdapter())
            .registerTypeAdapter(CommunityContent::class.java, CommunityContentDeserializer())
            .registerTypeAdapter(PostActivity::class.java, PostActivityDeserializer())
            .create()
    }
}
