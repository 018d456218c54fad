/*
 * Connects a pager to nested scrolling using the d1_2 state held in the field named density and a
 * fixed orientation. toFloatOffset picks the main-axis float from a packed offset. w1 clamps that
 * value into a window built from the state's x(), L(), page spacing and page size, sends its
 * negation to the state's e method and places the negated return in the main-axis slot. A0 may
 * throw CancellationException, u1 passes the available velocity through toScrollDelta, and b1
 * defers to the interface default.
 */
package app.pager;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;

import java.util.concurrent.CancellationException;

import androidx.compose.foundation.gestures.Orientation;

import androidx.compose.ui.unit.Velocity;

import app.pager.d1_2;

final class PagerNestedScrollConnection implements NestedScrollConnection {
   private final d1_2 density;
   private final Orientation orientation;

   public PagerNestedScrollConnection(d1_2 density, Orientation orientation) {
      this.density = density;
      this.orientation = orientation;
   }

   private final float toFloatOffset(long offset) {
      float value;
      if (this.orientation == Orientation.Horizontal) {
         // Horizontal reads the high 32 bits as float bits and vertical reads the low 32 bits, the
         // same split the rest of this class uses for x and y.
         value = Float.intBitsToFloat((int)(offset >> 32));
      } else {
         value = Float.intBitsToFloat((int)(offset & 4294967295L));
      }

      return value;
   }

   @Override
   public long A0(long consumed, long available, int source) {
      // For a SideEffect source, any main-axis delta still left after the pager cancels the scroll by
      // throwing.
      if (NestedScrollSource.d(source, NestedScrollSource.Companion.a()) && this.toFloatOffset(available) != 0.0F) {
         throw new CancellationException("Scroll cancelled");
      }

      return androidx.compose.ui.geometry.Offset.Companion.c();
   }

   @Override
   public Object b1(long available, kotlin.coroutines.Continuation $completion) {
      return NestedScrollConnection.DefaultImpls.c(this, available, $completion);
   }

   @Override
   public Object u1(long consumed, long available, kotlin.coroutines.Continuation $completion) {
      // The consumed velocity is ignored; the reply depends only on the available velocity and the
      // orientation.
      return Velocity.b(this.toScrollDelta(available, this.orientation));
   }

   public final long toScrollDelta(long velocity, Orientation orientation) {
      long delta;
      if (orientation == Orientation.Vertical) {
         delta = Velocity.e(velocity, 0.0F, 0.0F, 2, (Object)null);
      } else {
         delta = Velocity.e(velocity, 0.0F, 0.0F, 1, (Object)null);
      }

      return delta;
   }

   @Override
   public long w1(long available, int source) {
      // The 1e-06 threshold treats a near-zero x() as zero, so no window is built and the method
      // falls through to the final return.
      if (NestedScrollSource.d(source, NestedScrollSource.Companion.b()) && Math.abs(this.density.x()) > 1e-06) {
         float startBound = this.density.x() * this.density.L();
         // For example, x 0.5, L 100 and spacing plus size 20 give start 50 and end 30.
         float endBound = (this.density.E().pageSpacing() + this.density.E().getPageSize()) * -Math.signum(this.density.x()) + startBound;
         // For a positive x() the end computed above lies below the start, so the two are swapped;
         // in the example above the window becomes 30 to 50. For x -0.5 the start -50 and end -30
         // are already ordered.
         if (this.density.x() > 0.0F) {
            float swapped = endBound;
            endBound = startBound;
            startBound = swapped;
         }
         // coerceIn needs the lower bound first, which the swap ensures; an available value of 80
         // against the window 30 to 50 becomes 50.
         float coerced = kotlin.ranges.RangesKt.coerceIn(this.toFloatOffset(available), startBound, endBound);
         // The clamped value is negated before the state's e method gets it, and the returned
         // value is negated again before it is reported.
         float consumed = -this.density.e(-coerced);
         // The x argument is the consumed value when horizontal and otherwise available's high-bit
         // float; the y argument mirrors that, so the cross-axis value from available passes
         // through.
         return androidx.compose.ui.geometry.Offset.f(available, this.orientation == Orientation.Horizontal ? consumed : Float.intBitsToFloat((int)(available >> 32)), this.orientation != Orientation.Vertical ? Float.intBitsToFloat((int)(available & 4294967295L)) : consumed);
      }

      // Reached for any other source, or when x() is near zero.
      return androidx.compose.ui.geometry.Offset.Companion.c();
   }
}
