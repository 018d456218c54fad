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

import `j$`.time.LocalDate
import `j$`.time.ZonedDateTime

import java.util.Date

object GsonFactory {
    fun createGson(): Gson {
        return GsonBuilder()
            .f()
            .h(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .d(Date::class.java, DateAdapter())
            .d(ZonedDateTime::class.java, ZonedDateTimeAdapter())
            .d(LocalDate::class.java, LocalDateAdapter())
            .d(User::class.java, UserDeserializer())
            .d(Collection::class.java, CollectionDeserializer())
            .d(RoutineItem::class.java, RoutineItemDeserializer())
            .d(SuggestedRoutineItem::class.java, SuggestedRoutineItemDeserializer())
            .d(ActivityItem::class.java, RoutineItemActivityDeserializer())
            .d(SectionItem::class.java, SectionItemDeserializer())
            .d(LansaVexStepModel::class.java, LansaVexStepModelDeserializer())
            .d(LansaVexBlockModel::class.java, LansaVexBlockModelDeserializer())
            .d(PollQuestion::class.java, PollQuestionDeserializer())
            .d(OnboardingStep::class.java, OnboardingStepDeserializer())
            .d(QueueItem::class.java, QueueItemAdapter())
            .d(Post::class.java, CommunityPostDeserializer())
            .d(Channel::class.java, ChannelDeserializer())
            .d(DirectMessage::class.java, DirectMessageDeserializer())
            .d(ReactionSummary::class.java, ReactionSummaryDeserializer())
            .d(MessageType::class.java, MessageTypeAdapter())
            .d(CommunityContent::class.java, CommunityContentDeserializer())
            .d(PostActivity::class.java, PostActivityDeserializer())
            .create()
    }
}
