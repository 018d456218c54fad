/*
 * Holds fixed sample renderings of the collection detail screen, plus two reusable list row
 * builders. Each private lambda builds hard-coded collection or challenge models, wraps them in a
 * CollectionScreenState with a chosen data state, and hands it to CollectionContent with empty
 * callbacks, so taps and toggles do nothing. The cases cover a loaded collection, loaded
 * challenges with and without host titles, a challenge whose dates are in the past, an empty
 * default state and an error state. The lambdas share no mutable state. Every model, including the
 * dates taken from Date(), is rebuilt each time a lambda runs.
 */
package app.hallow.android.scenes.prayer

import adapters.addDays
import adapters.subtractHours
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.BookLink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionDetailModel
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Images
import app.hallow.android.models.RelatedLink
import com.valentinilk.shimmer.shimmer
import components.Divider as divider
import prayer.PrayerItemShimmer
import theme.HallowTheme
import java.util.Date

/**
 * Because each lambda is a val of an object, it is created once when the object is first used, and
 * the same lambda instance is handed out on every later access.
 */
object CollectionScreenSingletons {


    /**
     * The only case that sets UiOptions, a BookLink, a button title and the two banner and button
     * flags. Change it when the book-style layout, landscape cards or the book banner need a
     * sample. The collection copies the images for id 1822 and replaces only its color, so the
     * other image fields keep whatever fromCollectionId produced. The three related links
     * alternate GUIDE, PARTNER, GUIDE with empty link URLs and no super titles. The book link's
     * two images come from Images.imageUrl with ids 100 and 102.
     */
    private val collectionLoadedLambda: @Composable () -> Unit = {
        // ========== COLLECTION WITH PRAYERS LIST ==========
        val contentCollection = DefaultCollection(
            title = "Collection Name",
            superTitle = "Collection Super Title",
            description = "Collection Description Longer Description",
            shortDescription = "Collection Description",
            prayerCount = 8,
            images = Images.fromCollectionId(1822).copy(color = "#51301F"),
            prayers = getSamplePrayers(),
            likeCount = 130
        )
        val sampleRelatedLinks =
            listOf(
                RelatedLink(
                    id = 1,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name Last Name",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
                RelatedLink(
                    id = 2,
                    type = RelatedLink.Type.PARTNER,
                    name = "First Name 2 Last Name 2",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
                RelatedLink(
                    id = 3,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name 3 Last Name 3",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
            )

        CollectionContent(
            state = CollectionScreenState(
                dataState = CollectionScreenState.DataState.LOADED,
                collectionDetailModel = CollectionDetailModel(
                    collection = contentCollection,
                    relatedLinks = sampleRelatedLinks,
                    uiOptions = CollectionDetailModel.UiOptions(
                        showAsBook = true,
                        hasLandscapeCards = true
                    ),
                    bookLink = BookLink(
                        id = 0,
                        images = listOf(
                            Images.imageUrl(100, "m"),
                            Images.imageUrl(102, "m")
                        ),
                        linkUrl = "",
                        title = "Go Deeper",
                        description = "Get the book to read along with the challenge!"
                    )
                ),
                buttonTitle = CollectionDetailViewModel.ContentCta.PLAY_ALL,
                showFullCollectionButton = true,
                showBookLinkBanner = true
            ),
            onEvent = {},
            toggleData = {}
        )

    }

    /**
     * Despite the name, this renders only a ChallengeRestartConfirmationDialog, with its finish
     * and dismiss callbacks discarded. It does not build a CollectionScreenState or call
     * CollectionContent.
     */
    private val loadingStateLambda: @Composable () -> Unit = {

        ChallengeRestartConfirmationDialog(
            onFinish = {},
            onDismiss = {},
        )




    }

    /**
     * Builds an enrolled challenge with a streak of 123 days, 2456 enrollees and progress 0.45,
     * which reads as a fraction. Its start and complete dates are Date() passed through addDays
     * with 2 and 8, so they are recomputed on each run. The CollectionDetailModel gets only the
     * collection and related links, so UiOptions and BookLink fall back to the model's defaults.
     * The state gets only the data state and model, so the button and banner values fall back to
     * CollectionScreenState's defaults.
     */
    private val challengeLoadedLambda: @Composable () -> Unit = {

        val contentChallenge = Challenge(
            type = Collection.Type.CHALLENGE,
            title = "Title",
            superTitle = "Super Title",
            description = "January is dedicated to the Holy name of Jesus. Join the Hallow community and start each week with a meditation on his name.",
            shortDescription = "Short Description",
            images = Images.fromCollectionId(1822).copy(color = "#51301F"),
            prayers = getSamplePrayers(),
            isEnrolled = true,
            enrolleeCount = 2456L,
            streakDays = 123,
            startDate = Date().addDays(2),
            completeDate = Date().addDays(8),
            progress = .45f
        )
        val sampleRelatedLinks =
            listOf(
                RelatedLink(
                    id = 1,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name Last Name",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
                RelatedLink(
                    id = 2,
                    type = RelatedLink.Type.PARTNER,
                    name = "First Name 2 Last Name 2",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
                RelatedLink(
                    id = 3,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name 3 Last Name 3",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
            )


        CollectionContent(
            state = CollectionScreenState(
                dataState = CollectionScreenState.DataState.LOADED,
                collectionDetailModel = CollectionDetailModel(
                    collection = contentChallenge,
                    relatedLinks = sampleRelatedLinks
                )
            ),
            onEvent = {},
            toggleData = {}
        )

    }

    /**
     * Passes CollectionScreenState() with no arguments. What appears depends entirely on that
     * class's default values, including its data state and detail model.
     */
    private val emptyStateLambda: @Composable () -> Unit = {

        CollectionContent(
            state = CollectionScreenState(),
            onEvent = {},
            toggleData = {}
        )
    }

    /**
     * Pairs a challenge that is not enrolled with the LOADING data state. Its dates are taken back
     * from now: subtractHours(92) puts the start three days and twenty hours earlier, and
     * subtractHours(24) puts completion one day earlier, so both lie before the current time. No
     * enrollee count, streak or progress is given, so those take Challenge's defaults.
     */
    private val challengeErrorLambda: @Composable () -> Unit = {
        val contentChallenge = Challenge(
            type = Collection.Type.CHALLENGE,
            title = "Title",
            superTitle = "Super Title",
            description = "January is dedicated to the Holy name of Jesus. Join the Hallow community and start each week with a meditation on his name.",
            shortDescription = "Short Description",
            images = Images.fromCollectionId(1822).copy(color = "#51301F"),
            prayers = getSamplePrayers(),
            isEnrolled = false,
            startDate = Date().subtractHours(92),
            completeDate = Date().subtractHours(24),
        )
        val sampleRelatedLinks =
            listOf(
                RelatedLink(
                    id = 1,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name Last Name",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
                RelatedLink(
                    id = 2,
                    type = RelatedLink.Type.PARTNER,
                    name = "First Name 2 Last Name 2",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
                RelatedLink(
                    id = 3,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name 3 Last Name 3",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
            )
        CollectionContent(
            state = CollectionScreenState(
                dataState = CollectionScreenState.DataState.LOADING,
                collectionDetailModel = CollectionDetailModel(
                    collection = contentChallenge,
                    relatedLinks = sampleRelatedLinks
                )
            ),
            onEvent = {},
            toggleData = {}
        )

    }

    /**
     * Sets only the ERROR data state. The detail model and every other field keep
     * CollectionScreenState's defaults.
     */
    private val errorStateLambda: @Composable () -> Unit = {

        CollectionContent(
            state = CollectionScreenState(dataState = CollectionScreenState.DataState.ERROR),
            onEvent = {},
            toggleData = {}
        )
    }

    /**
     * Its shape fits the content of a single LazyListScope item, with the scope passed in as the
     * parameter. The scope is ignored. The two padding calls stack: the divider is inset by
     * screenPadding on both sides, then offset by dividerSpacing on top. Both values are read from
     * HallowTheme.dimens, so they follow the theme active where the row is composed.
     */
    val dividerItemLambda: @Composable (LazyItemScope) -> Unit =
        {
            divider(
                Modifier
                    .padding(horizontal = HallowTheme.dimens.screenPadding)
                    .padding(top = HallowTheme.dimens.dividerSpacing)
            )
        }

    /**
     * Matches the per-index content shape of LazyListScope.items(count), where the Int is the
     * index. Both the scope and the index are ignored, so every placeholder row looks the same.
     * Each row is a PrayerItemShimmer inset by screenPadding with the shimmer modifier chained
     * after the padding.
     */
    val shimmerItemsLambda: @Composable (LazyItemScope, Int) -> Unit =
        { _, _ ->
            PrayerItemShimmer(
                modifier = Modifier
                    .padding(horizontal = HallowTheme.dimens.screenPadding)
                    .shimmer()
            )
        }

    /**
     * Differs from the loaded challenge mainly in its links and enrollment. The first two related
     * links carry "Hosted by" and "Featuring" as super titles, and the third has none, so titled
     * and untitled links appear together. The challenge is not enrolled and has a six-digit
     * enrollee count of 123456. Its dates use the same addDays offsets of 2 and 8 as the enrolled
     * case.
     */
    private val challengeWithHostsLambda: @Composable () -> Unit = {

        val contentChallenge = Challenge(
            type = Collection.Type.CHALLENGE,
            title = "Title",
            superTitle = "Super Title",
            description = "January is dedicated to the Holy name of Jesus. Join the Hallow community and start each week with a meditation on his name.",
            shortDescription = "Short Description",
            images = Images.fromCollectionId(1822).copy(color = "#51301F"),
            prayers = getSamplePrayers(),
            isEnrolled = false,
            enrolleeCount = 123456L,
            startDate = Date().addDays(2),
            completeDate = Date().addDays(8),
        )
        val sampleRelatedLinks =
            listOf(
                RelatedLink(
                    id = 1,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name Last Name",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = "Hosted by"
                ),
                RelatedLink(
                    id = 2,
                    type = RelatedLink.Type.PARTNER,
                    name = "First Name 2 Last Name 2",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = "Featuring"
                ),
                RelatedLink(
                    id = 3,
                    type = RelatedLink.Type.GUIDE,
                    name = "First Name 3 Last Name 3",
                    images = Images.fromCollectionId(1),
                    linkUrl = "",
                    superTitle = null
                ),
            )
        CollectionContent(
            state = CollectionScreenState(
                dataState = CollectionScreenState.DataState.LOADED,
                collectionDetailModel = CollectionDetailModel(
                    collection = contentChallenge,
                    relatedLinks = sampleRelatedLinks
                )
            ),
            onEvent = {},
            toggleData = {}
        )

    }
}
