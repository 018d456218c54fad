/*
 * Strategy for computing a snap position from a density, a current position and a velocity value;
 * the StartSnapPosition singleton ignores density and velocity and returns the current position
 * unchanged.
 */
package app.pager;

public interface SnapPositionProvider {
   int calculateSnapPosition(androidx.compose.ui.unit.Density density, int currentPosition, int velocity);

   public static final class StartSnapPosition implements SnapPositionProvider {
      public static final SnapPositionProvider.StartSnapPosition INSTANCE = new SnapPositionProvider.StartSnapPosition();

      private StartSnapPosition() {
      }

      @Override
      public int calculateSnapPosition(androidx.compose.ui.unit.Density density, int currentPosition, int velocity) {
         return currentPosition;
      }
   }
}
