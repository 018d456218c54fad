/*
 * Holds four composable lambdas built once for a prayer reflection question screen: a fixed spacer
 * item, a shimmering placeholder card for loading rows, an empty-state message, and a private
 * preview that renders the screen with sample state and no-op callbacks. Each is created a single
 * time as a field through composableLambdaInstance, so every composition reuses the same instance.
 * Every body follows one pattern: ask composer.shouldExecute whether it must run, otherwise skip
 * to the group end, then bracket the work with trace events while tracing is on. The loading card
 * and empty state open layout nodes by hand, so their startReusableNode and endNode calls must
 * stay balanced and nested.
 */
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
import androidx.compose.runtime.internal.ComposableLambdaKt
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
 * Exposes its lambdas as plain values, so a caller passes the same object to a lazy list item or
 * content slot each time instead of building a new lambda on each recomposition.
 */
object PrayerReflectionSingletons {

    /**
     * Lazy list item content that takes only the item scope, which it ignores, and emits one
     * vertical gap.
     */
    val spacerItemLambda: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            -527593419,
            false,
            { _: LazyItemScope, composer: Composer, restartGroup: Int ->
                val `$dirty` = restartGroup
                // With $dirty = 16 the first argument is (16 and 17) != 16, which is false, and
                // the second is 0, so the composer may skip. With $dirty = 17 the first argument
                // is true and the body may run.
                if (!composer.shouldExecute((`$dirty` and 17) != 16, `$dirty` and 1)) {
                    // Skipping leaves the nodes from the last run in place and moves the composer
                    // past this group, so none of the body below runs.
                    composer.skipToGroupEnd()
                } else {
                    // The same integer is passed to ComposableLambdaKt.composableLambdaInstance, passed here and embedded
                    // in the string, so all three should match.
                    if (ComposerKt.isTraceInProgress()) {
                        // Starts a trace section only when a trace is running. traceEventEnd below
                        // closes it under the same check.
                        ComposerKt.traceEventStart(
                            -527593419,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-527593419.<anonymous> (PrayerReflectionQuestionScreen.kt:173)",
                        )
                    }
                    // The gap is a fixed 40 dp tall and does not follow the theme dimens. The
                    // passed flag value 6 goes to Spacer unchanged.
                    SpacerKt.Spacer(
                        SizeKt.height(Modifier.Companion, Dp(40.0f)),
                        composer,
                        6,
                    )
                    // Closes the section opened by traceEventStart above, so every started trace
                    // event gets its matching end.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                // The lambda returns Unit so that it fits the Function3 type to which
                // composableLambdaInstance's result is cast.
                Unit
            },
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Content for a lazy items block. Both the scope and the Int item index are ignored, so every
     * loading row draws the same placeholder card.
     */
    val loadingItemsLambda: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            -746357998,
            false,
            { _: LazyItemScope, _: Int, composer: Composer, endRestartGroup: Int ->
                val `$dirty` = endRestartGroup
                // This lambda takes an extra Int parameter, so it tests a different mask than the
                // three-parameter lambdas. With $dirty = 128, (128 and 129) equals 128 and the
                // first argument is false. With $dirty = 0 it is true.
                if (!composer.shouldExecute((`$dirty` and 129) != 128, `$dirty` and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -746357998,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-746357998.<anonymous> (PrayerReflectionQuestionScreen.kt:212)",
                        )
                    }
                    // The card fills the full item width. Its height comes from the placeholder
                    // lines stacked inside it.
                    val modifier =
                        SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                    // All colors, shapes and dimens below are read through this theme object and
                    // the current composer, so the card follows the active theme values.
                    val theme = AppTheme
                    // The modifier order sets the layout: the bottom padding sits outside the
                    // background, which leaves an unpainted gap of dimens.medium below each card,
                    // and the background and card shape then paint only the area inside that gap.
                    val modifierBorder =
                        BackgroundKt.background(
                            PaddingKt.padding(
                                modifier,
                                0.0f,
                                0.0f,
                                0.0f,
                                theme.dimens(composer, 6).medium(),
                            ),
                            theme.colors(composer, 6).cardBackground(),
                            theme.shapes(composer, 6).card(),
                        ).let {
                            // This padding is applied after the background, so it insets the
                            // placeholder lines from the card edge by dimens.medium on every side,
                            // inside the painted area.
                            PaddingKt.padding(
                                it,
                                theme.dimens(composer, 6).medium(),
                            )
                        }

                    // Card container
                    val alignment = Alignment.Companion
                    // TopStart places the card's one child, the column, at the top-left corner of
                    // the box.
                    val boxAlignment = alignment.TopStart
                    // The second argument false means the box does not pass its own minimum size
                    // constraints down to its child.
                    val boxContentMeasure =
                        BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    // The current composite key is reduced with hashCode() to the value stored and
                    // compared in the SetCompositeKeyHash block below.
                    val compositeKey0 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    // Captures the composition locals in effect here, so the node resolves theme
                    // and other local values from this spot in the tree.
                    val boxMapCurrent = composer.currentCompositionLocalMap
                    // Resolves any composed parts of modifierBorder against this composer, so the
                    // node receives a plain modifier chain.
                    val modifierBox =
                        ComposedModifierKt.materializeModifier(
                            composer,
                            modifierBorder,
                        )
                    val boxFactory = ComposeUiNode.Companion
                    val boxBlockApplier = boxFactory.Constructor
                    // This check runs before createNode, so no node is built when the composer has
                    // no applier to attach it to.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the card box. Each composer.startReusableNode() in this lambda has exactly one later
                    // composer.endNode(), closed in reverse order: avatar box, then row, then column,
                    // then this box. This box's partner is the last of the two trailing endNode() calls.
                    composer.startReusableNode()
                    // inserting is true the first time this group is composed, so a new node is
                    // built from the Constructor. On later passes useNode reuses the node already
                    // in the tree.
                    if (composer.inserting) {
                        composer.createNode(boxBlockApplier)
                    } else {
                        composer.useNode()
                    }
                    // Every node property below is written through this Updater. Updater.set
                    // applies a setter only when the value is new or has changed since the last
                    // pass.
                    val boxSetBlock = Updater(composer)
                    // The measure policy from maybeCachedBoxMeasurePolicy decides how the box
                    // sizes and places its column child.
                    Updater.set(
                        boxSetBlock,
                        boxContentMeasure,
                        boxFactory.SetMeasurePolicy,
                    )
                    // Stores the composition locals captured above on the node.
                    Updater.set(
                        boxSetBlock,
                        boxMapCurrent,
                        boxFactory.SetResolvedCompositionLocals,
                    )
                    val boxSetCompositeKey =
                        boxFactory.SetCompositeKeyHash
                    // The key is written only when setBlock.inserting holds or the stored key differs
                    // from compositeKey0. An unchanged key skips both updateRememberedValue() and apply().
                    if (boxSetBlock.inserting || boxSetBlock.rememberedValue() != compositeKey0) {
                        // The new key is remembered first, so the next pass compares against it
                        // and skips this block while the key stays the same.
                        boxSetBlock.updateRememberedValue(compositeKey0)
                        boxSetBlock.apply(
                            compositeKey0,
                            boxSetCompositeKey,
                        )
                    }
                    // The modifier is set last, after the measure policy, locals and key have been
                    // written to the node.
                    Updater.set(
                        boxSetBlock,
                        modifierBox,
                        boxFactory.SetModifier,
                    )
                    val boxScope =
                        BoxScopeInstance
                    // A single shimmer, remembered with ShimmerBounds.Window, is shared by the
                    // avatar and all four text placeholders, so every shape in this card uses one
                    // shimmer instance.
                    val shimmer =
                        com.valentinilk.shimmer.rememberShimmer(
                            com.valentinilk.shimmer.ShimmerBounds.Window,
                            null,
                            composer,
                            com.valentinilk.shimmer.a_2.c_2.b,
                            2,
                        )

                    // Column holding the placeholder lines
                    val arrangement = Arrangement
                    // Top arrangement with Start alignment stacks the row and the placeholder
                    // lines from the top, each pinned to the left edge.
                    val columnContentMeasure =
                        ColumnKt.columnMeasurePolicy(
                            arrangement.Top,
                            alignment.Start,
                            composer,
                            0,
                        )
                    // The column gets its own key from the composer's current position, which
                    // differs from the card box's key because it is read inside the box's node.
                    val compositeKey3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val boxMapCurrent4 = composer.currentCompositionLocalMap
                    val modifier4 =
                        ComposedModifierKt.materializeModifier(
                            composer,
                            Modifier.Companion,
                        )
                    val boxFactory5 = ComposeUiNode.Companion
                    val boxBlockApplier6 = boxFactory5.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the column. Its partner is the first of the two trailing endNode() calls,
                    // which must come before the card box is closed.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxBlockApplier6)
                    } else {
                        composer.useNode()
                    }
                    // Writes the same four properties as the card box, in the same order, but with
                    // the column measure policy.
                    val boxSetBlock7 = Updater(composer)
                    Updater.set(
                        boxSetBlock7,
                        columnContentMeasure,
                        boxFactory5.SetMeasurePolicy,
                    )
                    Updater.set(
                        boxSetBlock7,
                        boxMapCurrent4,
                        boxFactory5.SetResolvedCompositionLocals,
                    )
                    val boxSetCompositeKey8 =
                        boxFactory5.SetCompositeKeyHash
                    // The column's key is rewritten only on insertion or when compositeKey3
                    // differs from the remembered value.
                    if (boxSetBlock7.inserting || boxSetBlock7.rememberedValue() != compositeKey3) {
                        boxSetBlock7.updateRememberedValue(compositeKey3)
                        boxSetBlock7.apply(
                            compositeKey3,
                            boxSetCompositeKey8,
                        )
                    }
                    Updater.set(
                        boxSetBlock7,
                        modifier4,
                        boxFactory5.SetModifier,
                    )
                    // Kept as the scope value for the column's children. None of the calls below
                    // uses it directly.
                    val columnScope =
                        ColumnScopeInstance

                    // Row with the avatar and name placeholders
                    val rowContentMeasure6 =
                        RowKt.rowMeasurePolicy(arrangement.Start, alignment.Top, composer, 0)
                    // The row's key is read after the column's node has opened, so it reflects the
                    // row's own position.
                    val compositeKey6 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val boxMapCurrent6 = composer.currentCompositionLocalMap
                    val modifier5 =
                        ComposedModifierKt.materializeModifier(
                            composer,
                            Modifier.Companion,
                        )
                    val boxFactory7 = ComposeUiNode.Companion
                    val boxBlockApplier8 = boxFactory7.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the header row. It is closed by the endNode() that follows the name
                    // placeholder, before the column's remaining lines are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxBlockApplier8)
                    } else {
                        composer.useNode()
                    }
                    val boxSetBlock9 = Updater(composer)
                    Updater.set(
                        boxSetBlock9,
                        rowContentMeasure6,
                        boxFactory7.SetMeasurePolicy,
                    )
                    Updater.set(
                        boxSetBlock9,
                        boxMapCurrent6,
                        boxFactory7.SetResolvedCompositionLocals,
                    )
                    val boxSetCompositeKey10 =
                        boxFactory7.SetCompositeKeyHash
                    // The row's key is rewritten only on insertion or when compositeKey6 changes,
                    // the same rule the card box and column follow.
                    if (boxSetBlock9.inserting || boxSetBlock9.rememberedValue() != compositeKey6) {
                        boxSetBlock9.updateRememberedValue(compositeKey6)
                        boxSetBlock9.apply(
                            compositeKey6,
                            boxSetCompositeKey10,
                        )
                    }
                    Updater.set(
                        boxSetBlock9,
                        modifier5,
                        boxFactory7.SetModifier,
                    )
                    // rowScope is needed further down to align the name placeholder vertically
                    // within this row.
                    val rowScope = RowScopeInstance

                    // Round avatar placeholder
                    val avatarSize = SizeKt.size(Modifier.Companion, Dp(30.0f))
                    // The avatar passes (shimmerStable shl 3) or 6 to shimmer, while the other
                    // four placeholders pass shimmerStable shl 3 alone.
                    val shimmerStable = j30.b_2.d
                    // The 30 dp size comes first and the shimmer wraps it before the circle
                    // background is added, so the shimmer effect covers the avatar's circular
                    // area.
                    val avatarModifier =
                        BackgroundKt.background(
                            com.valentinilk.shimmer.shimmer(
                                avatarSize,
                                shimmer,
                                composer,
                                (shimmerStable shl 3) or 6,
                                0,
                            ),
                            theme.colors(composer, 6).shimmerBackground(),
                            RoundedCornerShapeKt.getCircleShape(),
                        )
                    // The avatar box is a leaf: nothing is emitted between opening its node and
                    // the endNode() at the end of this block. It draws only through avatarModifier.
                    run {
                        // A plain TopStart box measure policy. With no children it only sizes the
                        // node from its modifier, so it is 30 by 30 dp.
                        val contentMeasure =
                            BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                        // The key is read inside the row's node, so it differs from the keys of
                        // the enclosing row, column and box.
                        val compositeKey =
                            ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val mapCurrent = composer.currentCompositionLocalMap
                        val modifier =
                            ComposedModifierKt
                                .materializeModifier(composer, avatarModifier)
                        val factory = ComposeUiNode.Companion
                        val blockApplier = factory.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        // Partner of the endNode() at the end of this block. Removing either one
                        // unbalances every node that encloses it.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(blockApplier)
                        } else {
                            composer.useNode()
                        }
                        val setBlock =
                            Updater(composer)
                        Updater.set(
                            setBlock,
                            contentMeasure,
                            factory.SetMeasurePolicy,
                        )
                        Updater.set(
                            setBlock,
                            mapCurrent,
                            factory.SetResolvedCompositionLocals,
                        )
                        val setCompositeKey =
                            factory.SetCompositeKeyHash
                        // Same rule as the outer nodes: the key is rewritten only when inserting
                        // or when it changes.
                        if (setBlock.inserting || setBlock.rememberedValue() != compositeKey) {
                            setBlock.updateRememberedValue(compositeKey)
                            setBlock.apply(
                                compositeKey,
                                setCompositeKey,
                            )
                        }
                        Updater.set(
                            setBlock,
                            modifier,
                            factory.SetModifier,
                        )
                        // After this call the composer is back inside the row, so the spacer and
                        // name placeholder that follow become row children next to the avatar.
                        composer.endNode()
                    }

                    // Horizontal gap of dimens.small between the avatar and the name placeholder.
                    SpacerKt.Spacer(
                        SizeKt.width(
                            Modifier.Companion,
                            theme.dimens(composer, 6).small(),
                        ),
                        composer,
                        0,
                    )

                    // The name placeholder is a 200 dp wide bar as tall as dimens.medium, with 4
                    // dp rounded corners.
                    run {
                        val nameModifier =
                            SizeKt.height(
                                SizeKt.width(Modifier.Companion, Dp(200.0f)),
                                theme.dimens(composer, 6).medium(),
                            )
                        val placeholderColor = theme.colors(composer, 6).shimmerBackground()
                        val cornerRadius = 4.0f
                        // The background is applied first and the shimmer wraps it, and
                        // rowScope.align then centers the bar vertically against the taller 30 dp
                        // avatar. The single-modifier Box emits an empty box that is drawn only by
                        // its modifier.
                        BoxKt.Box(
                            rowScope.align(
                                com.valentinilk.shimmer.shimmer(
                                    BackgroundKt.background(
                                        nameModifier,
                                        placeholderColor,
                                        RoundedCornerShapeKt.RoundedCornerShape(Dp(cornerRadius)),
                                    ),
                                    shimmer,
                                    composer,
                                    shimmerStable shl 3,
                                    0,
                                ),
                                alignment.CenterVertically,
                            ),
                            composer,
                            0,
                        )
                    }

                    // Closes the header row opened above, so the spacer and bars that follow
                    // become column children below the row.
                    composer.endNode()

                    // Vertical gap of dimens.small between the header row and the first text bar.
                    SpacerKt.Spacer(
                        SizeKt.height(
                            Modifier.Companion,
                            theme.dimens(composer, 6).small(),
                        ),
                        composer,
                        0,
                    )

                    // First line placeholder: a full-width bar as tall as dimens.medium with 4 dp
                    // corners, built the same way as the name bar but without any alignment.
                    BoxKt.Box(
                        com.valentinilk.shimmer.shimmer(
                            BackgroundKt.background(
                                SizeKt.height(
                                    SizeKt.fillMaxWidth(
                                        Modifier.Companion,
                                        1.0f,
                                    ),
                                    theme.dimens(composer, 6).medium(),
                                ),
                                theme.colors(composer, 6).shimmerBackground(),
                                RoundedCornerShapeKt.RoundedCornerShape(Dp(4.0f)),
                            ),
                            shimmer,
                            composer,
                            shimmerStable shl 3,
                            0,
                        ),
                        composer,
                        0,
                    )

                    // The gaps between the line bars use dimens.extraSmall, which is tighter than
                    // the dimens.small gap under the header.
                    SpacerKt.Spacer(
                        SizeKt.height(
                            Modifier.Companion,
                            theme.dimens(composer, 6).extraSmall(),
                        ),
                        composer,
                        0,
                    )

                    // Second full-width line bar, identical to the first.
                    BoxKt.Box(
                        com.valentinilk.shimmer.shimmer(
                            BackgroundKt.background(
                                SizeKt.height(
                                    SizeKt.fillMaxWidth(
                                        Modifier.Companion,
                                        1.0f,
                                    ),
                                    theme.dimens(composer, 6).medium(),
                                ),
                                theme.colors(composer, 6).shimmerBackground(),
                                RoundedCornerShapeKt.RoundedCornerShape(Dp(4.0f)),
                            ),
                            shimmer,
                            composer,
                            shimmerStable shl 3,
                            0,
                        ),
                        composer,
                        0,
                    )

                    SpacerKt.Spacer(
                        SizeKt.height(
                            Modifier.Companion,
                            theme.dimens(composer, 6).extraSmall(),
                        ),
                        composer,
                        0,
                    )

                    // The last bar is only 150 dp wide, shorter than the two full-width bars above
                    // it.
                    BoxKt.Box(
                        com.valentinilk.shimmer.shimmer(
                            BackgroundKt.background(
                                SizeKt.height(
                                    SizeKt.width(
                                        Modifier.Companion,
                                        Dp(150.0f),
                                    ),
                                    theme.dimens(composer, 6).medium(),
                                ),
                                theme.colors(composer, 6).shimmerBackground(),
                                RoundedCornerShapeKt.RoundedCornerShape(Dp(4.0f)),
                            ),
                            shimmer,
                            composer,
                            shimmerStable shl 3,
                            0,
                        ),
                        composer,
                        0,
                    )

                    // The first endNode() closes the column and the second closes the card box. Both
                    // must stay, and in this order, to balance the column and box openings above.
                    composer.endNode()
                    // Once both endNode calls have run, the composer is back at the level where
                    // the card box was opened, which is the item's own content level.
                    composer.endNode()
                    // Ends the trace section started at the top of this lambda, under the same
                    // check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                Unit
            },
        ) as Function4<LazyItemScope, Int, Composer, Int, Unit>

    /**
     * Lazy list item content that ignores its scope and shows a title and a message centered in a
     * column.
     */
    val emptyStateLambda: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            -1558476277,
            false,
            { _: LazyItemScope, composer: Composer, restartGroup: Int ->
                val `$dirty` = restartGroup
                // Same skip test as spacerItemLambda: with $dirty = 16 the composer may skip and
                // reuse the previous output.
                if (!composer.shouldExecute((`$dirty` and 17) != 16, `$dirty` and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1558476277,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-1558476277.<anonymous> (PrayerReflectionQuestionScreen.kt:275)",
                        )
                    }
                    // Children are stacked from the top and centered horizontally. The flag value
                    // 48 differs from the 0 passed in the loading card.
                    val contentMeasure =
                        ColumnKt.columnMeasurePolicy(
                            Arrangement.Top,
                            Alignment.Companion.CenterHorizontally,
                            composer,
                            48,
                        )
                    val compositeKey =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val mapCurrent = composer.currentCompositionLocalMap
                    // Full width with padding(0, 50 dp), so there is no horizontal padding and 50
                    // dp above and below the texts.
                    val applier =
                        ComposedModifierKt.materializeModifier(
                            composer,
                            PaddingKt.padding(
                                SizeKt.fillMaxWidth(
                                    Modifier.Companion,
                                    1.0f,
                                ),
                                0.0f,
                                Dp(50.0f),
                            ),
                        )
                    val factory =
                        ComposeUiNode.Companion
                    val nodeApplier =
                        factory.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the column node. It is balanced by the single composer.endNode() after the
                    // message text.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeApplier)
                    } else {
                        composer.useNode()
                    }
                    val setBlock =
                        Updater(composer)
                    Updater.set(
                        setBlock,
                        contentMeasure,
                        factory.SetMeasurePolicy,
                    )
                    Updater.set(
                        setBlock,
                        mapCurrent,
                        factory.SetResolvedCompositionLocals,
                    )
                    val block =
                        factory.SetCompositeKeyHash
                    if (setBlock.inserting || setBlock.rememberedValue() != compositeKey) {
                        setBlock.updateRememberedValue(compositeKey)
                        setBlock.apply(compositeKey, block)
                    }
                    Updater.set(
                        setBlock,
                        applier,
                        factory.SetModifier,
                    )
                    // Held as the scope value for the column's children. The two Text calls below
                    // do not use it.
                    val item =
                        ColumnScopeInstance
                    // Loaded during composition from the Android string resources, so the text
                    // follows the device locale.
                    val stringResourcesKt =
                        StringResources_androidKt.stringResource(
                            R.string.prompt_responses_empty_state_title,
                            composer,
                            6,
                        )
                    val composeTheme =
                        AppTheme
                    // The title uses the theme's title style and primaryText color. Its modifier
                    // is null and its text alignment is not set.
                    val titleStyle = composeTheme.typography(composer, 6).title()
                    // The null and zero arguments pass no value for those Text parameters, and
                    // 65530 goes to Text unchanged as the final flag argument.
                    TextKt.Text(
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
                    // A dimens.large gap separates the title from the message.
                    SpacerKt.Spacer(
                        SizeKt.height(
                            Modifier.Companion,
                            composeTheme.dimens(composer, 6).large(),
                        ),
                        composer,
                        0,
                    )
                    // The message text is read from a second string resource in the same way as
                    // the title.
                    val message =
                        StringResources_androidKt.stringResource(
                            R.string.prompt_responses_empty_state_message,
                            composer,
                            6,
                        )
                    val messageStyle = composeTheme.typography(composer, 6).body()
                    val messageColor = composeTheme.colors(composer, 6).primaryText()
                    val messageAlign = TextAlign.Companion.Center
                    // The width is fixed at 183 dp and the alignment is Center, so longer messages
                    // wrap into several lines, each centered under the title.
                    TextKt.Text(
                        message,
                        SizeKt.width(Modifier.Companion, Dp(183.0f)),
                        messageColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        messageAlign,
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
                    // The only endNode() in this lambda, closing the column that the startReusableNode() above opened.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                Unit
            },
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * A private screen preview that builds sample state and hands the screen callbacks that do
     * nothing.
     */
    private val previewScreenLambda: Function2<Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            -1960482218,
            false,
            { composer: Composer, restartGroup: Int ->
                val `$dirty` = restartGroup
                // This lambda has no scope parameter, so it tests mask 3 against 2. With $dirty =
                // 2, (2 and 3) equals 2 and the first argument is false.
                if (!composer.shouldExecute((`$dirty` and 3) != 2, `$dirty` and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1960482218,
                            `$dirty`,
                            -1,
                            "app.hallow.android.scenes.community.reflections.ComposableSingletons\$PrayerReflectionQuestionScreenKt.lambda\$-1960482218.<anonymous> (PrayerReflectionQuestionScreen.kt:479)",
                        )
                    }

                    // Fixed sample text with LoadingState.NONE, so the preview shows the screen in
                    // its NONE loading state.
                    val state =
                        PrayerReflectionQuestionScreenState(
                            title = "Prayer Title",
                            reflectionQuestion = "How are you today?",
                            loadingState = LoadingState.NONE,
                        )

                    // No-op callbacks, remembered across recompositions
                    var onActionValue = composer.rememberedValue()
                    // A new lambda is created and stored only when the slot holds the
                    // Composer.Empty value. Otherwise the stored instance is reused, so the screen
                    // gets the same callback object on each pass.
                    if (onActionValue === Composer.Empty) {
                        // The action callback ignores its PrayerReflectionQuestionAction argument.
                        onActionValue = { _: PrayerReflectionQuestionAction -> }
                        composer.updateRememberedValue(onActionValue)
                    }
                    // The cast is needed because rememberedValue returns an untyped value. It
                    // holds because this slot only ever stores the lambda created just above.
                    val onAction = onActionValue as (PrayerReflectionQuestionAction) -> Unit
                    var onProfileClickValue = composer.rememberedValue()
                    // Each rememberedValue() reads the group's next slot in call order, so every
                    // callback keeps its own slot across passes.
                    if (onProfileClickValue === Composer.Empty) {
                        onProfileClickValue = { _: UserProfile -> }
                        composer.updateRememberedValue(onProfileClickValue)
                    }
                    val onProfileClick = onProfileClickValue as (UserProfile) -> Unit
                    // The create-post and refresh callbacks take no arguments and do nothing.
                    var onCreatePostClickValue = composer.rememberedValue()
                    if (onCreatePostClickValue === Composer.Empty) {
                        onCreatePostClickValue = { }
                        composer.updateRememberedValue(onCreatePostClickValue)
                    }
                    val onCreatePostClick = onCreatePostClickValue as () -> Unit
                    // The same remember-or-create pattern is repeated for the refresh callback.
                    var onRefreshValue = composer.rememberedValue()
                    if (onRefreshValue === Composer.Empty) {
                        onRefreshValue = { }
                        composer.updateRememberedValue(onRefreshValue)
                    }
                    val onRefresh = onRefreshValue as () -> Unit
                    // The last callback is remembered the same way and is cast inline when it is
                    // passed to the screen.
                    var onPostLikedValue = composer.rememberedValue()
                    if (onPostLikedValue === Composer.Empty) {
                        onPostLikedValue = { }
                        composer.updateRememberedValue(onPostLikedValue)
                    }
                    // The null in the sixth position passes no value for that screen parameter.
                    // The two trailing integers go to the screen unchanged.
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
                    // Closes the preview's trace section, so the start and end events stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                Unit
            },
        ) as Function2<Composer, Int, Unit>
}
