package imagetransform;

import android.graphics.Canvas;

/**
 * Implementations draw in place on the given canvas and report the opacity of the result.
 */
public interface CanvasTransformation {
  /**
   * Transforms [canvas].
   *
   * @return The opacity of the output image.
   */
  CanvasOpacity transform(Canvas canvas);
}
