package fenvemex

import md.AnalyticsProvider
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.utilities.EventLogger
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.animation.AnimatedVisibilityScope
import app.compose.h_2
import norvitra.MediumButton
import norvitra.PrimaryMediumButton
import norvitra.buttonStateColors
import checkout.t0_2
import p1.m_2
import p1.n_2
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import theme.AppTheme
import androidx.compose.ui.graphics.Color

fun recomposeRequestActionsLambda(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onAccept: () -> Unit,
    onDelete: () -> Unit,
    composer: Composer,
    changed: Int,
) = recomposeRequestActions(state, onBlock, onAccept, onDelete, composer, changed)

private fun showDmRequestActions(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onAccept: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier?,
    parentComposer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.k(-1799978851)
    // Each argument owns a 3-bit slot in changed. A caller value of 0 means "unknown", so the
    // composer compares the argument itself. It then writes 4 (shifted) when the argument differs
    // and 2 when it is the same. For example, a new state with the same onBlock gives 4 or 16.
    if ((changed and 6) == 0) {
        dirty = (if (composer.H(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.H(onBlock)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.H(onAccept)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.H(onDelete)) 2048 else 1024)
    }
    val modifierDefaulted = defaults and 0x10
    var currentModifier: Modifier?
    if (modifierDefaulted != 0) {
        // A defaulted modifier is marked as unchanged (0x6000) without being compared, because the
        // default is substituted below.
        dirty = dirty or 0x6000
        currentModifier = modifier
    } else if ((changed and 0x6000) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composer.W(modifier)) 16384 else 8192)
    } else {
        currentModifier = modifier
    }
    // Skips the body when none of the arguments changed.
    if (composer.r((dirty and 0x2493) != 9362, dirty and 1)) {
        if (modifierDefaulted != 0) {
            // The default is resolved only when the body runs. finalModifier therefore carries the
            // resolved value, but defaults is still passed on, so a restart substitutes it again.
            currentModifier = Modifier.Companion
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1799978851, dirty, -1,
                "app.hallow.android.scenes.community.dms.thread.DmRequestActionsSection (DirectMessageThreadScreen.kt:757)",
            )
        }
        // The actions are only shown while there is a pending request.
        val visible = state.dmRequestState != DmRequestState.NONE
        // The offset lambda is stored in the composer's slot and created only when the slot still
        // holds the empty sentinel. This keeps the same instance across recompositions, so the
        // transition spec does not change identity.
        var enterOffset = composer.F()
        val composerCompanion = Composer.Companion
        if (enterOffset == composerCompanion.a()) {
            enterOffset = { offset: Int -> slideInOffsetLambda(offset) }
            composer.x(enterOffset)
        }
        val slideIn = slideInVertically(initialOffsetY = enterOffset as (Int) -> Int)
        val alignments = Alignment.a
        val enterTransition = slideIn.c(expandVertically(expandFrom = alignments.a()))
        var exitOffset = composer.F()
        if (exitOffset == composerCompanion.a()) {
            exitOffset = { offset: Int -> slideOutOffsetLambda(offset) }
            composer.x(exitOffset)
        }
        // Shifting right by 9 moves the modifier slot (bits 13–15) into the callee's second slot
        // (bits 4–6). For example, 0x6000 shr 9 = 0x30. The 0x30d80 constant supplies the
        // remaining slots.
        g1.d_2.h(
            visible, currentModifier, enterTransition,
            slideOutVertically(targetOffsetY = exitOffset as (Int) -> Int).c(shrinkVertically(shrinkTowards = alignments.l())),
            null,
            h_2.e(86206325, true, { scope: AnimatedVisibilityScope, content: Composer, flags: Int ->
                showDmRequestContentLambda(state, onBlock, onDelete, onAccept, scope, content, flags)
            }, composer, 54),
            composer, ((dirty shr 9) and 0x70) or 0x30d80, 16,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.M()
    }
    val finalModifier = currentModifier
    // The restart scope re-runs this function with the same arguments when it is invalidated
    // outside a parent recomposition.
    val scope = composer.o()
    if (scope != null) {
        scope.updateScope { restartComposer: Composer, force: Int ->
            updateDmRequestActionsLambda(
                state, onBlock, onAccept, onDelete, finalModifier, changed, defaults, restartComposer, force,
            )
        }
    }
}

fun slideInOffsetLambda(offset: Int): Int = slideInOffset(offset)

/**
 * Returns its input unchanged, so the animation offset equals the value the transition passes in.
 */
private fun slideInOffset(offset: Int): Int {
    return offset
}

fun trackReplyBroadcastTapLambda(
    trackerProvider: dagger.Lazy<*>,
    state: DirectMessageThreadScreenState,
    onBroadcastClick: (ChatMessage) -> Unit,
    message: ChatMessage,
) = trackReplyBroadcastTap(trackerProvider, state, onBroadcastClick, message)

private fun slideOutOffset(offset: Int): Int {
    return offset
}

private fun showDmRequestContent(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onDelete: () -> Unit,
    onAccept: () -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    composer: Composer,
    changed: Int,
) {
    if (isTraceInProgress()) {
        traceEventStart(
            86206325, changed, -1,
            "app.hallow.android.scenes.community.dms.thread.DmRequestActionsSection.<anonymous> (DirectMessageThreadScreen.kt:764)",
        )
    }
    val modifierCompanion = Modifier.Companion
    val fillWidth = modifierCompanion.fillMaxWidth()
    val appTheme = AppTheme.INSTANCE
    // The surface background spans the full width, and the divider and inner column are drawn on
    // top of it.
    val background = androidx.compose.foundation.b_2.d(
        fillWidth, appTheme.colors(composer, 6).surfaceColor, null, 2, null,
    )
    val arrangement = androidx.compose.foundation.layout.Arrangement.a
    val alignments = Alignment.a
    val columnPolicy = columnMeasurePolicy(arrangement.k(), alignments.k(), composer, 0)
    val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
    val localMap = composer.u()
    val materialized = composer.materialize(background)
    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.s
    val constructor = nodeFactory.a()
    if (composer.n() == null) {
        invalidApplier()
    }
    composer.K()
    // On first insertion the node is built from constructor. On later compositions the existing
    // node is reused.
    if (composer.i()) {
        composer.Y(constructor)
    } else {
        composer.v()
    }
    val updater = composer
    Updater<ComposeUiNode>(updater).set(columnPolicy, nodeFactory.c())
    Updater<ComposeUiNode>(updater).set(localMap, nodeFactory.e())
    val setCompositeKeyHash = nodeFactory.b()
    // The key hash is written only for a new node or when it changed, which avoids a redundant
    // update on every recomposition.
    if (updater.i() || updater.F() != compositeKeyHash) {
        updater.x(compositeKeyHash)
        updater.V(compositeKeyHash, setCompositeKeyHash)
    }
    Updater<ComposeUiNode>(updater).set(materialized, nodeFactory.d())
    val dividerThickness = appTheme.dimensions(composer, 6).dividerThickness
    // The divider is emitted before the inner column, so it sits at the top edge of the section.
    Divider(null, appTheme.colors(composer, 6).outlineColor, dividerThickness, 0.0f, composer, 0, 9)
    val spacedBy = arrangement.r(appTheme.dimensions(composer, 6).spacingMedium)
    val centerHorizontally = alignments.g()
    val innerFillWidth = modifierCompanion.fillMaxWidth()
    val verticalPadding = appTheme.dimensions(composer, 6).spacingMedium
    val padded = innerFillWidth.padding(horizontal = appTheme.dimensions(composer, 6).horizontalPadding, vertical = verticalPadding)
    val innerColumnPolicy = columnMeasurePolicy(spacedBy, centerHorizontally, composer, 48)
    val innerCompositeKeyHash = currentCompositeKeyHashCode.hashCode()
    val innerLocalMap = composer.u()
    val innerMaterialized = composer.materialize(padded)
    val innerConstructor = nodeFactory.a()
    if (composer.n() == null) {
        invalidApplier()
    }
    composer.K()
    if (composer.i()) {
        composer.Y(innerConstructor)
    } else {
        composer.v()
    }
    val innerUpdater = composer
    Updater<ComposeUiNode>(innerUpdater).set(innerColumnPolicy, nodeFactory.c())
    Updater<ComposeUiNode>(innerUpdater).set(innerLocalMap, nodeFactory.e())
    val setInnerCompositeKeyHash = nodeFactory.b()
    if (innerUpdater.i() || innerUpdater.F() != innerCompositeKeyHash) {
        innerUpdater.x(innerCompositeKeyHash)
        innerUpdater.V(innerCompositeKeyHash, setInnerCompositeKeyHash)
    }
    Updater<ComposeUiNode>(innerUpdater).set(innerMaterialized, nodeFactory.d())
    // The sender's name is formatted into the title, and the warning below uses the same name.
    val acceptTitle = v4.h_2.d(
        R.string.direct_messages_accept_request, arrayOf<Any?>(state.senderName), composer, 6,
    )
    val titleColor = appTheme.colors(composer, 6).primaryTextColor
    val titleStyle = appTheme.typography(composer, 6).titleStyle
    val textAligns = androidx.compose.ui.text.style.TextAlign.b
    Text(
        acceptTitle, null, titleColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.h(textAligns.a()), 0L, 0, false, 0, 0,
        null, titleStyle, composer, 0, 0, 65018,
    )
    val warning = v4.h_2.d(
        R.string.direct_messages_request_warning, arrayOf<Any?>(state.senderName), composer, 6,
    )
    val warningColor = appTheme.colors(composer, 6).secondaryTextColor
    val warningStyle = appTheme.typography(composer, 6).bodyStyle
    Text(
        warning, null, warningColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.h(textAligns.a()), 0L, 0, false, 0, 0,
        null, warningStyle, composer, 0, 0, 65018,
    )
    // Both horizontal and vertical spacing are set, so buttons that wrap onto a new line keep the
    // same gap.
    val horizontalArrangement = arrangement.s(appTheme.dimensions(composer, 6).spacingMedium, alignments.g())
    val verticalArrangement = arrangement.t(appTheme.dimensions(composer, 6).spacingMedium, alignments.i())
    r1.o0_2.f(
        modifierCompanion.fillMaxWidth(), horizontalArrangement, verticalArrangement, null, 0, 0,
        h_2.e(245696134, true, { flowRowScope: FlowRowScope, content: Composer, flags: Int ->
            showDmRequestButtonsLambda(state, onBlock, onDelete, onAccept, flowRowScope, content, flags)
        }, composer, 54),
        composer, 1572870, 56,
    )
    // These two calls close the inner and outer columns opened at the two K() calls. Their count
    // must match, or the group structure breaks.
    composer.z()
    composer.z()
    if (isTraceInProgress()) {
        traceEventEnd()
    }
}

fun onChallengeClickLambda(challenge: Challenge) = onChallengeClick(challenge)

private fun showDmRequestButtons(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onDelete: () -> Unit,
    onAccept: () -> Unit,
    flowRowScope: FlowRowScope,
    composer: Composer,
    changed: Int,
) {
    // The body is skipped only when the scope slot reads "same" (16) and bit 0 is clear.
    if (composer.r((changed and 0x11) != 16, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                245696134, changed, -1,
                "app.hallow.android.scenes.community.dms.thread.DmRequestActionsSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DirectMessageThreadScreen.kt:797)",
            )
        }
        // The analytics tracker is read from the composition local and captured by each click
        // lambda.
        val trackerProvider = composer.a(AnalyticsProvider.getTrackerProvider()) as dagger.Lazy<*>
        // The interaction source is remembered and handed to both buttonStateColors and
        // MediumButton, so the colors follow this button's own press state.
        var blockInteraction = composer.F()
        val composerCompanion = Composer.Companion
        if (blockInteraction == composerCompanion.a()) {
            blockInteraction = m_2.a()
            composer.x(blockInteraction)
        }
        val blockInteractionSource = blockInteraction as n_2
        val blockLabel = v4.h_2.c(R.string.block_button_action, composer, 6)
        val appTheme = AppTheme.INSTANCE
        val containerColor = appTheme.colors(composer, 6).buttonContainerColor
        val contentColor = appTheme.colors(composer, 6).buttonContentColor
        val disabledContentColor = appTheme.colors(composer, 6).disabledContentColor
        val outlineColor = appTheme.colors(composer, 6).outlineColor
        val blockColors = buttonStateColors(
            blockInteractionSource, containerColor, contentColor, false, false, outlineColor, disabledContentColor,
            0L, 0L, 0L, 0L, composer, 6, 0, 1944,
        )
        // The click lambda is rebuilt whenever the tracker, state or callback changes. Otherwise
        // the cached lambda would log and act on stale values.
        val blockChanged = composer.H(trackerProvider) or composer.H(state) or composer.W(onBlock)
        var blockClick = composer.F()
        if (blockChanged || blockClick == composerCompanion.a()) {
            blockClick = { showBlockAction(trackerProvider, state, onBlock) }
            composer.x(blockClick)
        }
        val requestState = state.dmRequestState
        val isActive = requestState == DmRequestState.ACTIVE
        // Block is enabled only while the request is ACTIVE and shows loading only while BLOCKING.
        // Any in-flight action therefore disables all three buttons.
        MediumButton(
            blockLabel, blockColors, blockClick as () -> Unit, null, isActive,
            state.dmRequestState == DmRequestState.BLOCKING, blockInteractionSource, null, null, false, false, null,
            composer, 1572864, 0, 3976,
        )
        var deleteInteraction = composer.F()
        if (deleteInteraction == composerCompanion.a()) {
            deleteInteraction = m_2.a()
            composer.x(deleteInteraction)
        }
        val deleteInteractionSource = deleteInteraction as n_2
        val deleteLabel = v4.h_2.c(R.string.intentions_delete_button_action, composer, 6)
        val deleteContainerColor = appTheme.colors(composer, 6).buttonContainerColor
        val deleteContentColor = appTheme.colors(composer, 6).buttonContentColor
        val deleteDisabledContentColor = appTheme.colors(composer, 6).disabledContentColor
        val deleteColors = buttonStateColors(
            deleteInteractionSource, deleteContainerColor, deleteContentColor, false, false,
            appTheme.colors(composer, 6).outlineColor, deleteDisabledContentColor, 0L, 0L, 0L, 0L, composer, 6, 0, 1944,
        )
        val deleteChanged = composer.H(trackerProvider) or composer.H(state) or composer.W(onDelete)
        var deleteClick = composer.F()
        if (deleteChanged || deleteClick == composerCompanion.a()) {
            deleteClick = { showDeleteAction(trackerProvider, state, onDelete) }
            composer.x(deleteClick)
        }
        // This follows the same rule as Block: enabled only in ACTIVE and loading only in
        // DELETING.
        MediumButton(
            deleteLabel, deleteColors, deleteClick as () -> Unit, null, state.dmRequestState == DmRequestState.ACTIVE,
            state.dmRequestState == DmRequestState.DELETING, deleteInteractionSource, null, null, false, false, null,
            composer, 1572864, 0, 3976,
        )
        val acceptLabel = v4.h_2.c(R.string.accept_button_action, composer, 6)
        // Accept is enabled only in ACTIVE. Its loading flag follows ACCEPTING.
        val acceptEnabled = state.dmRequestState == DmRequestState.ACTIVE
        val isAccepting = state.dmRequestState == DmRequestState.ACCEPTING
        val acceptChanged = composer.H(trackerProvider) or composer.H(state) or composer.W(onAccept)
        var acceptClick = composer.F()
        if (acceptChanged || acceptClick == composerCompanion.a()) {
            acceptClick = { showAcceptAction(trackerProvider, state, onAccept) }
            composer.x(acceptClick)
        }
        PrimaryMediumButton(
            acceptLabel, null, acceptEnabled, isAccepting, null, null, false, false, null, acceptClick as () -> Unit,
            composer, 0, 498,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.M()
    }
}

fun recomposeThreadScreenBodyLambda(
    newMessage: androidx.compose.foundation.text.input.TextFieldState,
    text: String,
    thread: DirectMessageThreadState,
    isThreadScreenContentLoading: Boolean,
    showMessageRequestOptions: Boolean,
    isTriggeringDisappearingMessage: Boolean,
    loadState: LoadState,
    dmRequestState: DmRequestState,
    onBlock: () -> Unit,
    onAccept: () -> Unit,
    onDelete: () -> Unit,
    onLoadMore: () -> Unit,
    onMessageAction: Function2<*, *, *>,
    modifier: Modifier?,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
) = recomposeThreadScreenBody(
    newMessage, text, thread, isThreadScreenContentLoading, showMessageRequestOptions,
    isTriggeringDisappearingMessage, loadState, dmRequestState, onBlock, onAccept, onDelete, onLoadMore,
    onMessageAction, modifier, changed, changed1, defaults, composer, force,
)

// Each request action logs the tap before running its callback.
private fun showBlockAction(
    trackerProvider: dagger.Lazy<*>,
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
) {
    // sender_id is null when the channel is not a UserPairChannel or has no user id, and the event
    // is still logged.
    val eventLogger = trackerProvider.get() as EventLogger
    // The event name and properties must stay identical across block, delete and accept. Only the
    // option value differs.
    val screenName = "screen_name" to "conversation_screen"
    val option = "option" to "block"
    val senderId = (state.channel as? UserPairChannel)?.userPair?.user?.id
    eventLogger.logEvent("Tapped Message Request Action", screenName, option, "sender_id" to senderId)
    onBlock()
}

fun recomposeThreadStatusLambda(
    thread: DirectMessageThreadState,
    dmRequestState: DmRequestState,
    onClick: () -> Unit,
    modifier: Modifier?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
) = recomposeThreadStatus(thread, dmRequestState, onClick, modifier, changed, defaults, composer, force)

private fun showDeleteAction(
    trackerProvider: dagger.Lazy<*>,
    state: DirectMessageThreadScreenState,
    onDelete: () -> Unit,
) {
    val eventLogger = trackerProvider.get() as EventLogger
    val screenName = "screen_name" to "conversation_screen"
    val option = "option" to "delete"
    val senderId = (state.channel as? UserPairChannel)?.userPair?.user?.id
    eventLogger.logEvent("Tapped Message Request Action", screenName, option, "sender_id" to senderId)
    onDelete()
}

fun copyTextToClipboardLambda(clipboard: ClipboardManager, onCopied: () -> Unit, text: String) =
    copyTextToClipboard(clipboard, onCopied, text)

private fun showAcceptAction(
    trackerProvider: dagger.Lazy<*>,
    state: DirectMessageThreadScreenState,
    onAccept: () -> Unit,
) {
    val eventLogger = trackerProvider.get() as EventLogger
    val screenName = "screen_name" to "conversation_screen"
    val option = "option" to "accept"
    val senderId = (state.channel as? UserPairChannel)?.userPair?.user?.id
    eventLogger.logEvent("Tapped Message Request Action", screenName, option, "sender_id" to senderId)
    onAccept()
}

private fun updateDmRequestActions(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onAccept: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
) {
    // Setting bit 0 in changed is passed to composer.r as its second argument alongside the skip
    // test when the scope restarts.
    showDmRequestActions(state, onBlock, onAccept, onDelete, modifier, composer, updateChangedFlags(changed or 1), defaults)
}

fun slideOutOffsetLambda(offset: Int): Int = slideOutOffset(offset)

private fun showEmptyState(
    modifier: Modifier?,
    parentComposer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.k(-1109560464)
    // Here the modifier is the only argument, so it uses slot bits 1–2. A defaulted modifier is
    // marked unchanged (6) without comparison.
    val modifierDefaulted = defaults and 1
    var currentModifier: Modifier?
    if (modifierDefaulted != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 6) == 0) {
        currentModifier = modifier
        dirty = (if (composer.W(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
    }
    // The body is skipped only when the modifier slot reads "same" (2) and bit 0 is clear.
    if (composer.r((dirty and 3) != 2, dirty and 1)) {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.Companion
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1109560464, dirty, -1,
                "app.hallow.android.scenes.community.dms.thread.EmptyState (DirectMessageThreadScreen.kt:1108)",
            )
        }
        val arrangement = androidx.compose.foundation.layout.Arrangement.a
        val appTheme = AppTheme.INSTANCE
        val spacedBy = arrangement.r(appTheme.dimensions(composer, 6).spacingLarge)
        val centerHorizontally = Alignment.a.g()
        val wrapped = currentModifier.wrapContentHeight()
        val columnPolicy = columnMeasurePolicy(spacedBy, centerHorizontally, composer, 48)
        val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
        val localMap = composer.u()
        val materialized = composer.materialize(wrapped)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.s
        val constructor = nodeFactory.a()
        if (composer.n() == null) {
            invalidApplier()
        }
        composer.K()
        if (composer.i()) {
            composer.Y(constructor)
        } else {
            composer.v()
        }
        val updater = composer
        Updater<ComposeUiNode>(updater).set(columnPolicy, nodeFactory.c())
        Updater<ComposeUiNode>(updater).set(localMap, nodeFactory.e())
        val setCompositeKeyHash = nodeFactory.b()
        if (updater.i() || updater.F() != compositeKeyHash) {
            updater.x(compositeKeyHash)
            updater.V(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(updater).set(materialized, nodeFactory.d())
        Icon(v4.d_2.c(R.drawable.ic_dms_empty_state, composer, 6), null, null, Color.b.j(), composer, 3120, 4)
        val emptyText = v4.h_2.c(R.string.direct_messages_thread_empty_state_text, composer, 6)
        val emptyTextStyle = appTheme.typography(composer, 6).bodyStyle
        Text(
            emptyText, null, appTheme.colors(composer, 6).mutedTextColor, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, emptyTextStyle, composer, 0, 0, 65530,
        )
        composer.z()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.M()
    }
    val scope = composer.o()
    if (scope != null) {
        // This captures the modifier after defaulting. defaults is passed unchanged, so a restart
        // resolves the default again.
        val finalModifier = currentModifier
        scope.updateScope { restartComposer: Composer, force: Int ->
            updateEmptyStateLambda(finalModifier, changed, defaults, restartComposer, force)
        }
    }
}

fun configureSwipeAnchorsLambda(offset: Float, anchors: t0_2<*>) = configureSwipeAnchors(offset, anchors)

private fun updateEmptyState(modifier: Modifier?, changed: Int, defaults: Int, composer: Composer, force: Int) {
    // Like updateDmRequestActions, this sets bit 0 so the restarted call passes it to composer.r.
    showEmptyState(modifier, composer, updateChangedFlags(changed or 1), defaults)
}
