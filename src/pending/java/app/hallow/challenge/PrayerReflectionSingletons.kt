package app.hallow.challenge

import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import app.compose.ComposableLambdaKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import theme.AppTheme
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.material3.TextKt

/**
 * Holds composable lambdas that are built once at class load and reused. The first three are
 * list-item bodies, so they take a LazyItemScope as their first argument; the last one renders the
 * question screen with fixed sample data.
 */
object PrayerReflectionSingletons {

    /**
     * List item that draws nothing but a fixed 40 dp spacer. It ignores its LazyItemScope.
     */
    val spacerItemLambda: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -527593419,
            false,
            { _: LazyItemScope, composer: Composer, restartGroup: Int ->
                val `$dirty` = restartGroup
                // Only bits 16 and 1 of the flags are tested. The first argument is false only
                // when bit 16 is set and bit 1 is clear. For example, flags 16 give (16 and 17) =
                // 16, so it is false; flags 0 or 17 make it true. The second argument is bit 1 on
                // its own.
                if (!composer.r((`$dirty` and 17) != 16, `$dirty` and 1)) {
                    composer.M()
                } else {
                    // The same integer is passed to ComposableLambdaKt.c, passed here and embedded
                    // in the string, so all three should match.
                    if (ComposerKt.L()) {
                        ComposerKt.U(
                            -527593419,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-527593419.<anonymous> (PrayerReflectionQuestionScreen.kt:173)",
                        )
                    }
                    SpacerKt.a(
                        SizeKt.i(Modifier.Companion, Dp.m(40.0f)),
                        composer,
                        6,
                    )
                    if (ComposerKt.L()) {
                        ComposerKt.T()
                    }
                }
                Unit
            },
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Placeholder card for one loading item. The Int index is ignored, so every loading item
     * renders identically.
     */
    val loadingItemsLambda: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -746357998,
            false,
            { _: LazyItemScope, _: Int, composer: Composer, endRestartGroup: Int ->
                val `$dirty` = endRestartGroup
                // Same test as the other lambdas, on bits 128 and 1. Flags 128 give (128 and 129)
                // = 128, which makes the first argument false; flags 129 or 0 make it true.
                if (!composer.r((`$dirty` and 129) != 128, `$dirty` and 1)) {
                    composer.M()
                } else {
                    if (ComposerKt.L()) {
                        ComposerKt.U(
                            -746357998,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-746357998.<anonymous> (PrayerReflectionQuestionScreen.kt:212)",
                        )
                    }
                    val modifier =
                        SizeKt.h(Modifier.Companion, 0.0f, 1, null)
                    val theme = AppTheme
                    val modifierBorder =
                        BackgroundKt.c(
                            PaddingKt.r(
                                modifier,
                                0.0f,
                                0.0f,
                                0.0f,
                                theme.dimens(composer, 6).medium(),
                                7,
                                null,
                            ),
                            theme.colors(composer, 6).cardBackground(),
                            theme.shapes(composer, 6).card(),
                        ).let {
                            PaddingKt.n(
                                it,
                                theme.dimens(composer, 6).medium(),
                            )
                        }

                    // Card container
                    val alignment = Alignment.a
                    val boxAlignment = alignment.o()
                    val boxContentMeasure =
                        BoxKt.i(boxAlignment, false)
                    // This key is read before the box node is opened. The later write compares
                    // against this value, so it must be taken at this point.
                    val compositeKey0 = ComposablesKt.b(composer, 0).hashCode()
                    val boxMapCurrent = composer.u()
                    val modifierBox =
                        ComposedModifierKt.e(
                            composer,
                            modifierBorder,
                        )
                    val boxFactory = ComposeUiNode.s
                    val boxBlockApplier = boxFactory.a()
                    if (composer.n() == null) {
                        ComposablesKt.d()
                    }
                    // Opens the card box. Each composer.K() in this lambda has exactly one later
                    // composer.z(), closed in reverse order: avatar box, then row, then column,
                    // then this box. This box's partner is the last of the two trailing z() calls.
                    composer.K()
                    if (composer.i()) {
                        composer.Y(boxBlockApplier)
                    } else {
                        composer.v()
                    }
                    val boxSetBlock = Updater.b(composer)
                    Updater.e(
                        boxSetBlock,
                        boxContentMeasure,
                        boxFactory.c(),
                    )
                    Updater.e(
                        boxSetBlock,
                        boxMapCurrent,
                        boxFactory.e(),
                    )
                    val boxSetCompositeKey =
                        boxFactory.b()
                    // The key is written only when setBlock.i() holds or the stored key differs
                    // from compositeKey0. An unchanged key skips both x() and V().
                    if (boxSetBlock.i() || boxSetBlock.F() != compositeKey0) {
                        boxSetBlock.x(compositeKey0)
                        boxSetBlock.V(
                            compositeKey0,
                            boxSetCompositeKey,
                        )
                    }
                    Updater.e(
                        boxSetBlock,
                        modifierBox,
                        boxFactory.d(),
                    )
                    val boxScope =
                        BoxScopeInstance.a
                    // A single shimmer value is created per item. It is passed to the avatar and
                    // to every placeholder line below, so they all use the same instance.
                    val shimmer =
                        com.valentinilk.shimmer.rememberShimmer(
                            com.valentinilk.shimmer.ShimmerBounds.Window,
                            null,
                            composer,
                            com.valentinilk.shimmer.a_2.c_2.b,
                            2,
                        )

                    // Column holding the placeholder lines
                    val arrangement = Arrangement.a
                    val columnContentMeasure =
                        ColumnKt.a(
                            arrangement.k(),
                            alignment.k(),
                            composer,
                            0,
                        )
                    val compositeKey3 = ComposablesKt.b(composer, 0).hashCode()
                    val boxMapCurrent4 = composer.u()
                    val modifier4 =
                        ComposedModifierKt.e(
                            composer,
                            Modifier.Companion,
                        )
                    val boxFactory5 = ComposeUiNode.s
                    val boxBlockApplier6 = boxFactory5.a()
                    if (composer.n() == null) {
                        ComposablesKt.d()
                    }
                    // Opens the column. Its partner is the first of the two trailing z() calls,
                    // which must come before the card box is closed.
                    composer.K()
                    if (composer.i()) {
                        composer.Y(boxBlockApplier6)
                    } else {
                        composer.v()
                    }
                    val boxSetBlock7 = Updater.b(composer)
                    Updater.e(
                        boxSetBlock7,
                        columnContentMeasure,
                        boxFactory5.c(),
                    )
                    Updater.e(
                        boxSetBlock7,
                        boxMapCurrent4,
                        boxFactory5.e(),
                    )
                    val boxSetCompositeKey8 =
                        boxFactory5.b()
                    // Same conditional key write as for the card box, using this node's own key.
                    if (boxSetBlock7.i() || boxSetBlock7.F() != compositeKey3) {
                        boxSetBlock7.x(compositeKey3)
                        boxSetBlock7.V(
                            compositeKey3,
                            boxSetCompositeKey8,
                        )
                    }
                    Updater.e(
                        boxSetBlock7,
                        modifier4,
                        boxFactory5.d(),
                    )
                    val columnScope =
                        ColumnScopeInstance.a

                    // Row with the avatar and name placeholders
                    val rowContentMeasure6 =
                        RowKt.b(arrangement.j(), alignment.l(), composer, 0)
                    val compositeKey6 = ComposablesKt.b(composer, 0).hashCode()
                    val boxMapCurrent6 = composer.u()
                    val modifier5 =
                        ComposedModifierKt.e(
                            composer,
                            Modifier.Companion,
                        )
                    val boxFactory7 = ComposeUiNode.s
                    val boxBlockApplier8 = boxFactory7.a()
                    if (composer.n() == null) {
                        ComposablesKt.d()
                    }
                    // Opens the header row. It is closed by the z() that follows the name
                    // placeholder, before the column's remaining lines are emitted.
                    composer.K()
                    if (composer.i()) {
                        composer.Y(boxBlockApplier8)
                    } else {
                        composer.v()
                    }
                    val boxSetBlock9 = Updater.b(composer)
                    Updater.e(
                        boxSetBlock9,
                        rowContentMeasure6,
                        boxFactory7.c(),
                    )
                    Updater.e(
                        boxSetBlock9,
                        boxMapCurrent6,
                        boxFactory7.e(),
                    )
                    val boxSetCompositeKey10 =
                        boxFactory7.b()
                    if (boxSetBlock9.i() || boxSetBlock9.F() != compositeKey6) {
                        boxSetBlock9.x(compositeKey6)
                        boxSetBlock9.V(
                            compositeKey6,
                            boxSetCompositeKey10,
                        )
                    }
                    Updater.e(
                        boxSetBlock9,
                        modifier5,
                        boxFactory7.d(),
                    )
                    val rowScope = RowScopeInstance.a

                    // Round avatar placeholder
                    val avatarSize = SizeKt.r(Modifier.Companion, Dp.m(30.0f))
                    val shimmerStable = j30.b_2.d
                    val avatarModifier =
                        BackgroundKt.c(
                            com.valentinilk.shimmer.shimmer(
                                avatarSize,
                                shimmer,
                                composer,
                                (shimmerStable shl 3) or 6,
                                0,
                            ),
                            theme.colors(composer, 6).shimmerBackground(),
                            RoundedCornerShapeKt.f(),
                        )
                    // The avatar box is a leaf: nothing is emitted between opening its node and
                    // the z() at the end of this block. It draws only through avatarModifier.
                    run {
                        val contentMeasure =
                            BoxKt.i(alignment.o(), false)
                        val compositeKey =
                            ComposablesKt.b(composer, 0).hashCode()
                        val mapCurrent = composer.u()
                        val modifier =
                            ComposedModifierKt
                                .e(composer, avatarModifier)
                        val factory = ComposeUiNode.s
                        val blockApplier = factory.a()
                        if (composer.n() == null) {
                            ComposablesKt.d()
                        }
                        // Partner of the z() at the end of this block. Removing either one
                        // unbalances every node that encloses it.
                        composer.K()
                        if (composer.i()) {
                            composer.Y(blockApplier)
                        } else {
                            composer.v()
                        }
                        val setBlock =
                            Updater.b(composer)
                        Updater.e(
                            setBlock,
                            contentMeasure,
                            factory.c(),
                        )
                        Updater.e(
                            setBlock,
                            mapCurrent,
                            factory.e(),
                        )
                        val setCompositeKey =
                            factory.b()
                        // Same conditional key write, keyed on the avatar box's own compositeKey.
                        if (setBlock.i() || setBlock.F() != compositeKey) {
                            setBlock.x(compositeKey)
                            setBlock.V(
                                compositeKey,
                                setCompositeKey,
                            )
                        }
                        Updater.e(
                            setBlock,
                            modifier,
                            factory.d(),
                        )
                        composer.z()
                    }

                    // The gap between the avatar and the name uses the small dimension. The gaps
                    // between the body lines use extraSmall.
                    SpacerKt.a(
                        SizeKt.w(
                            Modifier.Companion,
                            theme.dimens(composer, 6).small(),
                        ),
                        composer,
                        0,
                    )

                    run {
                        // The name placeholder is fixed at 200 dp wide. Its height comes from the
                        // medium dimension, and the shape has 4 dp corners.
                        val nameModifier =
                            SizeKt.i(
                                SizeKt.w(Modifier.Companion, Dp.m(200.0f)),
                                theme.dimens(composer, 6).medium(),
                            )
                        val placeholderColor = theme.colors(composer, 6).shimmerBackground()
                        val cornerRadius = 4.0f
                        BoxKt.b(
                            rowScope.b(
                                com.valentinilk.shimmer.shimmer(
                                    BackgroundKt.c(
                                        nameModifier,
                                        placeholderColor,
                                        RoundedCornerShapeKt.c(Dp.m(cornerRadius)),
                                    ),
                                    shimmer,
                                    composer,
                                    shimmerStable shl 3,
                                    0,
                                ),
                                alignment.i(),
                            ),
                            composer,
                            0,
                        )
                    }

                    // Closes the header row. Everything after this point is emitted into the
                    // column, under the row.
                    composer.z()

                    // Small spacer between the header row and the first body line.
                    SpacerKt.a(
                        SizeKt.i(
                            Modifier.Companion,
                            theme.dimens(composer, 6).small(),
                        ),
                        composer,
                        0,
                    )

                    // First of three body lines. The first two are built the same way; the third
                    // is fixed at 150 dp wide.
                    BoxKt.b(
                        com.valentinilk.shimmer.shimmer(
                            BackgroundKt.c(
                                SizeKt.i(
                                    SizeKt.h(
                                        Modifier.Companion,
                                        0.0f,
                                        1,
                                        null,
                                    ),
                                    theme.dimens(composer, 6).medium(),
                                ),
                                theme.colors(composer, 6).shimmerBackground(),
                                RoundedCornerShapeKt.c(Dp.m(4.0f)),
                            ),
                            shimmer,
                            composer,
                            shimmerStable shl 3,
                            0,
                        ),
                        composer,
                        0,
                    )

                    // The extraSmall gaps keep the body lines closer together than the header is
                    // to the first line.
                    SpacerKt.a(
                        SizeKt.i(
                            Modifier.Companion,
                            theme.dimens(composer, 6).extraSmall(),
                        ),
                        composer,
                        0,
                    )

                    BoxKt.b(
                        com.valentinilk.shimmer.shimmer(
                            BackgroundKt.c(
                                SizeKt.i(
                                    SizeKt.h(
                                        Modifier.Companion,
                                        0.0f,
                                        1,
                                        null,
                                    ),
                                    theme.dimens(composer, 6).medium(),
                                ),
                                theme.colors(composer, 6).shimmerBackground(),
                                RoundedCornerShapeKt.c(Dp.m(4.0f)),
                            ),
                            shimmer,
                            composer,
                            shimmerStable shl 3,
                            0,
                        ),
                        composer,
                        0,
                    )

                    SpacerKt.a(
                        SizeKt.i(
                            Modifier.Companion,
                            theme.dimens(composer, 6).extraSmall(),
                        ),
                        composer,
                        0,
                    )

                    // Last body line, fixed at 150 dp wide, with the same height, color and 4 dp
                    // corners as the others.
                    BoxKt.b(
                        com.valentinilk.shimmer.shimmer(
                            BackgroundKt.c(
                                SizeKt.i(
                                    SizeKt.w(
                                        Modifier.Companion,
                                        Dp.m(150.0f),
                                    ),
                                    theme.dimens(composer, 6).medium(),
                                ),
                                theme.colors(composer, 6).shimmerBackground(),
                                RoundedCornerShapeKt.c(Dp.m(4.0f)),
                            ),
                            shimmer,
                            composer,
                            shimmerStable shl 3,
                            0,
                        ),
                        composer,
                        0,
                    )

                    // The first z() closes the column and the second closes the card box. Both
                    // must stay, and in this order, to balance the column and box openings above.
                    composer.z()
                    composer.z()
                    if (ComposerKt.L()) {
                        ComposerKt.T()
                    }
                }
                Unit
            },
        ) as Function4<LazyItemScope, Int, Composer, Int, Unit>

    /**
     * Empty-state list item: a title from prompt_responses_empty_state_title, a spacer of the
     * large dimension, then a message.
     */
    val emptyStateLambda: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -1558476277,
            false,
            { _: LazyItemScope, composer: Composer, restartGroup: Int ->
                val `$dirty` = restartGroup
                // Same bit test as the spacer item: flags 16 make the first argument false, 0 or
                // 17 make it true.
                if (!composer.r((`$dirty` and 17) != 16, `$dirty` and 1)) {
                    composer.M()
                } else {
                    if (ComposerKt.L()) {
                        ComposerKt.U(
                            -1558476277,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-1558476277.<anonymous> (PrayerReflectionQuestionScreen.kt:275)",
                        )
                    }
                    val contentMeasure =
                        ColumnKt.a(
                            Arrangement.a.k(),
                            Alignment.a.g(),
                            composer,
                            48,
                        )
                    val compositeKey =
                        ComposablesKt.b(composer, 0).hashCode()
                    val mapCurrent = composer.u()
                    // Column whose modifier carries the fixed 50 dp padding value. Title, spacer
                    // and message are its only children.
                    val applier =
                        ComposedModifierKt.e(
                            composer,
                            PaddingKt.p(
                                SizeKt.h(
                                    Modifier.Companion,
                                    0.0f,
                                    1,
                                    null,
                                ),
                                0.0f,
                                Dp.m(50.0f),
                                1,
                                null,
                            ),
                        )
                    val factory =
                        ComposeUiNode.s
                    val nodeApplier =
                        factory.a()
                    if (composer.n() == null) {
                        ComposablesKt.d()
                    }
                    // Opens the column node. It is balanced by the single composer.z() after the
                    // message text.
                    composer.K()
                    if (composer.i()) {
                        composer.Y(nodeApplier)
                    } else {
                        composer.v()
                    }
                    val setBlock =
                        Updater.b(composer)
                    Updater.e(
                        setBlock,
                        contentMeasure,
                        factory.c(),
                    )
                    Updater.e(
                        setBlock,
                        mapCurrent,
                        factory.e(),
                    )
                    val block =
                        factory.b()
                    // Same conditional key write as in the loading card.
                    if (setBlock.i() || setBlock.F() != compositeKey) {
                        setBlock.x(compositeKey)
                        setBlock.V(compositeKey, block)
                    }
                    Updater.e(
                        setBlock,
                        applier,
                        factory.d(),
                    )
                    val item =
                        ColumnScopeInstance.a
                    val stringResourcesKt =
                        StringResources_androidKt.c(
                            R.string.prompt_responses_empty_state_title,
                            composer,
                            6,
                        )
                    val composeTheme =
                        AppTheme
                    val titleStyle = composeTheme.typography(composer, 6).title()
                    TextKt.b(
                        stringResourcesKt,
                        null,
                        composeTheme.colors(composer, 6).primaryText(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    SpacerKt.a(
                        SizeKt.i(
                            Modifier.Companion,
                            composeTheme.dimens(composer, 6).large(),
                        ),
                        composer,
                        0,
                    )
                    // The message is read from prompt_responses_empty_state_message. It is styled
                    // with the body typography and the same primaryText color as the title.
                    val message =
                        StringResources_androidKt.c(
                            R.string.prompt_responses_empty_state_message,
                            composer,
                            6,
                        )
                    val messageStyle = composeTheme.typography(composer, 6).body()
                    val messageColor = composeTheme.colors(composer, 6).primaryText()
                    val messageAlign = TextAlign.b.a()
                    // The message is fixed at 183 dp wide, so longer translations wrap at that
                    // width. messageAlign sets the alignment of every wrapped line.
                    TextKt.b(
                        message,
                        SizeKt.w(Modifier.Companion, Dp.m(183.0f)),
                        messageColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.h(messageAlign),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        messageStyle,
                        composer,
                        48,
                        0,
                        65016,
                    )
                    // The only z() in this lambda, closing the column that the K() above opened.
                    composer.z()
                    if (ComposerKt.L()) {
                        ComposerKt.T()
                    }
                }
                Unit
            },
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Private preview body. It passes the screen fixed sample state and callbacks that do nothing.
     */
    private val previewScreenLambda: Function2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -1960482218,
            false,
            { composer: Composer, restartGroup: Int ->
                val `$dirty` = restartGroup
                // This lambda has no item scope, so bits 2 and 1 are tested instead. Flags 2 make
                // the first argument false; 0 or 3 make it true.
                if (!composer.r((`$dirty` and 3) != 2, `$dirty` and 1)) {
                    composer.M()
                } else {
                    if (ComposerKt.L()) {
                        ComposerKt.U(
                            -1960482218,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-1960482218.<anonymous> (PrayerReflectionQuestionScreen.kt:479)",
                        )
                    }

                    // Literal sample text with LoadingState.NONE. Nothing here comes from
                    // resources or a repository.
                    val state =
                        PrayerReflectionQuestionScreenState(
                            title = "Prayer Title",
                            reflectionQuestion = "How are you today?",
                            loadingState = LoadingState.NONE,
                        )

                    // No-op callbacks, remembered across recompositions
                    var onActionValue = composer.F()
                    // A new lambda is created and stored only when the slot holds the
                    // Composer.Empty value. Otherwise the stored instance is reused, so the screen
                    // gets the same callback object on each pass.
                    if (onActionValue === Composer.Empty) {
                        onActionValue = { _: PrayerReflectionQuestionAction -> }
                        composer.x(onActionValue)
                    }
                    val onAction = onActionValue as (PrayerReflectionQuestionAction) -> Unit
                    var onProfileClickValue = composer.F()
                    if (onProfileClickValue === Composer.Empty) {
                        onProfileClickValue = { _: UserProfile -> }
                        composer.x(onProfileClickValue)
                    }
                    val onProfileClick = onProfileClickValue as (UserProfile) -> Unit
                    var onCreatePostClickValue = composer.F()
                    if (onCreatePostClickValue === Composer.Empty) {
                        onCreatePostClickValue = { }
                        composer.x(onCreatePostClickValue)
                    }
                    val onCreatePostClick = onCreatePostClickValue as () -> Unit
                    var onRefreshValue = composer.F()
                    if (onRefreshValue === Composer.Empty) {
                        onRefreshValue = { }
                        composer.x(onRefreshValue)
                    }
                    val onRefresh = onRefreshValue as () -> Unit
                    // This no-op is stored the same way as the others. It is cast at the call site
                    // instead of being given its own val.
                    var onPostLikedValue = composer.F()
                    if (onPostLikedValue === Composer.Empty) {
                        onPostLikedValue = { }
                        composer.x(onPostLikedValue)
                    }
                    // Arguments are positional. The null sits between onRefresh and the last
                    // callback, so reordering any of them changes which parameter each lambda
                    // fills.
                    PrayerReflectionQuestionScreen(
                        state,
                        onAction,
                        onProfileClick,
                        onCreatePostClick,
                        onRefresh,
                        null,
                        onPostLikedValue as () -> Unit,
                        composer,
                        1600944,
                        32,
                    )
                    if (ComposerKt.L()) {
                        ComposerKt.T()
                    }
                }
                Unit
            },
        ) as Function2<Composer, Int, Unit>
}
