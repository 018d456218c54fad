/*
 * Builds the measure policy for a lazy pager and remembers it across recompositions. The inputs
 * are checked against the composer's change bits and stored values, and a new policy is made only
 * when one changed or nothing is stored yet. Each measure pass resolves content padding to ints,
 * splits it into before and after padding along the main axis, derives the available size and page
 * size, reads the current page and offset without snapshot observation, and hands everything to
 * n0_2.l, whose result is also passed back to the pager state.
 */
package app.pager;

import androidx.collection.IntObjectMapKt;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.foundation.CheckScrollableContainerConstraintsKt;

import java.util.List;

import androidx.compose.foundation.gestures.Orientation;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator;

import app.pager.c0_2;
import app.pager.d1_2;
import app.pager.h0_2;
import app.pager.n0_2;
import app.pager.q0_2;

public abstract class RememberPagerMeasurePolicy {
  public static final LazyLayoutMeasurePolicy rememberPagerMeasurePolicy(
          kotlin.jvm.functions.Function0 itemProviderFactory,
          d1_2 pagerState,
          PaddingValues contentPadding,
          boolean reverseLayout,
          Orientation orientation,
          int
                  beyondBoundsPageCount,
          float
                  pageSpacing,
          SnapPositionProvider snapPosition,
          androidx.compose.ui.Alignment.Horizontal horizontalAlignment,
          androidx.compose.ui.Alignment.Vertical verticalAlignment,
          androidx.compose.foundation.gestures.snapping.SnapPosition flingBehavior,
          kotlinx.coroutines.CoroutineScope coroutineScope,
          kotlin.jvm.functions.Function0 pageCountProvider,
          androidx.compose.runtime.Composer $composer, int $changed, int $changed1) {
    if (ComposerKt.isTraceInProgress()) {
      // Tracing wraps the body only while a trace is in progress; the matching end call comes just
      // before the return.
      ComposerKt.traceEventStart(-1294131537, $changed, $changed1, "androidx.compose.foundation.pager.rememberPagerMeasurePolicy (PagerMeasurePolicy.kt:58)");
    }
    // An input counts as changed when its change bits say so, or when they are uncertain and the composer sees a new value
    boolean inputsChanged = (($changed & 0x70 ^ 0x30) > 32 && $composer.changed(pagerState) || ($changed & 0x30) == 32)
            | (($changed & 0x380 ^ 0x180) > 256 && $composer.changed(contentPadding) || ($changed & 0x180) == 256)
            | (($changed & 0x1c00 ^ 0xc00) > 2048 && $composer.changed(reverseLayout) || ($changed & 0xc00) == 2048)
            | ((0xe000 & $changed ^ 0x6000) > 16384 && $composer.changed(orientation.ordinal()) || ($changed & 0x6000) == 16384)
            | ((0xe000000 & $changed ^ 0x6000000) > 67108864 && $composer.changed(horizontalAlignment) || (0x6000000 & $changed) == 67108864)
            | ((0x70000000 & $changed ^ 0x30000000) > 536870912 && $composer.changed(verticalAlignment) || (0x30000000 & $changed) == 536870912)
            | ((0x380000 & $changed ^ 0x180000) > 1048576 && $composer.changed(pageSpacing) || (0x180000 & $changed) == 1048576)
            | ((0x1c00000 & $changed ^ 0xc00000) > 8388608 && $composer.changed(snapPosition) || (0xc00000 & $changed) == 8388608)
            | (($changed1 & 0xe ^ 6) > 4 && $composer.changed(flingBehavior) || ($changed1 & 6) == 4);
    // invalid adds pageCountProvider, beyondBoundsPageCount and coroutineScope to the earlier
    // inputs; coroutineScope always goes through the composer, and the terms are joined with
    // non-short-circuit |, so every composer comparison runs and is recorded.
    boolean invalid = (($changed1 & 0x380 ^ 0x180) > 256 && $composer.changed(pageCountProvider) || ($changed1 & 0x180) == 256) | inputsChanged
            | ((0x70000 & $changed ^ 0x30000) > 131072 && $composer.changed(beyondBoundsPageCount) || ($changed & 0x30000) == 131072)
            | $composer.changed(coroutineScope);
    Object value = $composer.rememberedValue();
    // Composer.Companion.getEmpty() marks a slot with nothing remembered, so the first composition
    // always builds a policy.
    if (invalid || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
      LazyLayoutMeasurePolicy policy = new LazyLayoutMeasurePolicy() {
        @Override
        public final androidx.compose.ui.layout.MeasureResult a(LazyLayoutMeasureScope measureScope, long constraints) {
          ObservableScopeInvalidator.a(pagerState.G());
          boolean isVertical = orientation == Orientation.Vertical;
          CheckScrollableContainerConstraintsKt.a(constraints, isVertical ? Orientation.Vertical : Orientation.Horizontal);
          int startPadding;
          if (isVertical) {
            startPadding = measureScope.x0(contentPadding.b(measureScope.getLayoutDirection()));
          } else {
            startPadding = measureScope.x0(PaddingKt.calculateStartPadding(contentPadding, measureScope.getLayoutDirection()));
          }
          int endPadding;
          if (isVertical) {
            endPadding = measureScope.x0(contentPadding.c(measureScope.getLayoutDirection()));
          } else {
            endPadding = measureScope.x0(PaddingKt.calculateEndPadding(contentPadding, measureScope.getLayoutDirection()));
          }
          int topPadding = measureScope.x0(contentPadding.d());
          int bottomPadding = measureScope.x0(contentPadding.a());
          int verticalPadding = topPadding + bottomPadding;
          int horizontalPadding = startPadding + endPadding;
          int mainAxisPadding = isVertical ? verticalPadding : horizontalPadding;
          // Before padding is top or start normally and bottom or end in reverse layout; a
          // reversed horizontal pager with start 8 and end 24 gets 24 before and 32 minus 24, so
          // 8, after.
          int beforeContentPadding;
          if (isVertical && !reverseLayout) {
            beforeContentPadding = topPadding;
          } else if (isVertical && reverseLayout) {
            beforeContentPadding = bottomPadding;
          } else if (!isVertical && !reverseLayout) {
            beforeContentPadding = startPadding;
          } else {
            beforeContentPadding = endPadding;
          }
          int afterContentPadding = mainAxisPadding - beforeContentPadding;
          long contentConstraints = ConstraintsKt.i(constraints, -horizontalPadding, -verticalPadding);
          pagerState.m0(measureScope);
          int spaceBetweenPages = measureScope.x0(pageSpacing);
          int mainAxisAvailableSize;
          if (isVertical) {
            // The available size can be zero or negative when the paddings exceed the size read
            // through Constraints.k or Constraints.l: 100 minus 40 and 80 gives -20.
            mainAxisAvailableSize = Constraints.k(constraints) - verticalPadding;
          } else {
            mainAxisAvailableSize = Constraints.l(constraints) - horizontalPadding;
          }
          // x sits in the high 32 bits and y in the low 32. In reverse layout with no room left,
          // the main-axis coordinate adds the non-positive available size: vertical, top 10 and
          // available -20 give y -10.
          long visualPageOffset = reverseLayout && mainAxisAvailableSize <= 0
                  ? androidx.compose.ui.unit.IntOffset.f(((isVertical ? topPadding + mainAxisAvailableSize : topPadding) & 0xffffffffL)
                          | ((long) (!isVertical ? startPadding + mainAxisAvailableSize : startPadding) << 32))
                  : androidx.compose.ui.unit.IntOffset.f(((long) startPadding << 32) | (topPadding & 0xffffffffL));
          // The snap provider gets the available size and the page spacing as its position and
          // velocity arguments, and a negative return becomes 0; with StartSnapPosition, -20
          // becomes 0.
          int pageAvailableSize = kotlin.ranges.RangesKt.coerceAtLeast(snapPosition.calculateSnapPosition(measureScope, mainAxisAvailableSize, spaceBetweenPages), 0);
          // The minimums are 0, the main-axis maximum is pageAvailableSize, and the cross-axis
          // maximum comes from contentConstraints.
          pagerState.n0(ConstraintsKt.Constraints(0, orientation == Orientation.Vertical ? Constraints.l(contentConstraints) : pageAvailableSize, 0,
                  orientation != Orientation.Vertical ? Constraints.k(contentConstraints) : pageAvailableSize));
          h0_2 itemProvider = (h0_2) itemProviderFactory.invoke();
          // Adding both paddings back gives the full main-axis size: available 60 with paddings 24
          // and 8 gives 92.
          int mainAxisViewportSize = mainAxisAvailableSize + beforeContentPadding + afterContentPadding;
          // Read the state without recording the reads in the current snapshot observer
          androidx.compose.runtime.snapshots.Snapshot.Companion snapshots = androidx.compose.runtime.snapshots.Snapshot.Companion;
          androidx.compose.runtime.snapshots.Snapshot snapshot = snapshots.getCurrentThreadSnapshot();
          kotlin.jvm.functions.Function1 readObserver;
          if (snapshot != null) {
            readObserver = snapshot.getReadObserver();
          } else {
            readObserver = null;
          }
          // makeCurrentNonObservable returns the snapshot to restore, and the finally block passes
          // it back with the saved read observer even if a read throws.
          androidx.compose.runtime.snapshots.Snapshot previousSnapshot = snapshots.makeCurrentNonObservable(snapshot);
          int currentPage;
          int currentPageOffset;
          try {
            currentPage = pagerState.a0(itemProvider, pagerState.w());
            currentPageOffset = c0_2.l(flingBehavior, mainAxisViewportSize, pageAvailableSize, spaceBetweenPages,
                    beforeContentPadding, afterContentPadding, pagerState.w(), pagerState.x(), pagerState.K());
          } finally {
            snapshots.restoreNonObservable(snapshot, previousSnapshot, readObserver);
          }
          // calculateLazyLayoutPinnedIndices collects extra page indexes from the state's O() and
          // v() values for n0_2.l.
          List extraPages = androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsStateKt.calculateLazyLayoutPinnedIndices(itemProvider, pagerState.O(), pagerState.v());
          androidx.collection.MutableIntObjectMap pageMap = IntObjectMapKt.mutableIntObjectMapOf();
          // The page count is read from pageCountProvider on every pass, so a new count takes
          // effect without building a new policy.
          int pageCount = ((Number) pageCountProvider.invoke()).intValue();
          MutableState invalidationState = pagerState.P();
          // The lambda lays out at the measured width and height plus the paddings, both passed
          // through ConstraintsKt.g and f with the outer constraints, and reports no alignment
          // lines.
          q0_2 measureResult = n0_2.l(measureScope, pageCount, itemProvider, mainAxisAvailableSize, beforeContentPadding,
                  afterContentPadding, spaceBetweenPages, currentPage, currentPageOffset, contentConstraints, orientation,
                  verticalAlignment, horizontalAlignment, reverseLayout, visualPageOffset, pageAvailableSize,
                  beyondBoundsPageCount, extraPages, flingBehavior, invalidationState, coroutineScope,
                  (width, height, placement) -> measureScope.layout(ConstraintsKt.g(constraints, (Integer) width + horizontalPadding),
                          ConstraintsKt.f(constraints, (Integer) height + verticalPadding), kotlin.collections.MapsKt.emptyMap(), (kotlin.jvm.functions.Function1) placement),
                  pageMap);
          // The result goes back to pagerState through d1_2.p together with whether this is a
          // lookahead pass.
          d1_2.p(pagerState, measureResult, measureScope.isLookingAhead(), false, 4, null);
          return measureResult;
        }
      };
      // Storing the policy in the slot lets later compositions with unchanged inputs return this
      // same instance.
      $composer.updateRememberedValue(policy);
      value = policy;
    }
    LazyLayoutMeasurePolicy measurePolicy = (LazyLayoutMeasurePolicy) value;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return measurePolicy;
  }
}
