/*
 * Builds a LazyLayoutSemanticState over a pager state so semantics queries can read padding,
 * scroll offsets, viewport size and collection shape, and can request a scroll to a page. Every
 * value is read from the state when queried, so the object never holds stale numbers.
 */
package app.pager;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.Unit;

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;

import app.pager.d1_2;
import app.pager.h1_2;
import app.pager.u0_2;

import androidx.compose.ui.semantics.CollectionInfo;

public abstract class PagerMeasureFactory {
  public static final LazyLayoutSemanticState
  createMeasureResultProvider(d1_2
                                      pagerState, final boolean reverseLayout) {
    return new LazyLayoutSemanticState() {
    
      @Override
      public int getContentPadding() {
        // Sum of the layout's before-content padding and its page size, both read from
        // pagerState.E().
        return pagerState.E().beforeContentPadding()
                + pagerState.E().getPageSize();
      }
      
      @Override
      public float getMaxScrollOffset() {
        return h1_2.j(pagerState.E(), pagerState.K());
      }
      
      @Override
      public CollectionInfo collectionInfo() {
        // Reverse layout reports the pages as rows of one column, so K() of 5 gives 5 rows by 1
        // column; otherwise it is 1 row of 5 columns.
        return reverseLayout ? new CollectionInfo(pagerState.K(), 1) : new CollectionInfo(1, pagerState.K());
      }
      
      @Override
      public Object scrollToItem(int targetPage, kotlin.coroutines.Continuation $completion) {
        Object result = d1_2.i0(pagerState, targetPage, 0.0F, ( $completion), 2, (Object)null);
        // The suspend marker passes through unchanged. Any other result becomes Unit.
        return (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE);
      }
      
      @Override
      public int getViewport() {
        // Same unpacking as PagerUtils.getPageSpacing: low 32 bits of the viewport size when
        // vertical, high 32 bits otherwise.
        return (int)((pagerState.E().getOrientation()
                == Orientation.Vertical) ? (pagerState.E().getViewportSize()
                & 4294967295L) : (pagerState.E().getViewportSize() >> 32));
      }
      
      @Override
      public float getScrollOffset() {
        return u0_2.a(pagerState);
      }
    };
  }
}
