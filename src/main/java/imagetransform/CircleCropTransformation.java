package imagetransform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import coil.size.Size;

import kotlin.coroutines.Continuation;

/**
 * An [ImageTransformation] that crops the image to a circle whose diameter is the minimum of the width and height.
 */
public final class CircleCropTransformation implements ImageTransformation {

  /**
   * The crop has no parameters, so every instance shares this one key.
   */
  private final String cacheKey = CircleCropTransformation.class.getName();

  @Override
  public boolean equals(Object o) {
    // All instances are equal, in line with the shared cache key and hash code.
    return o instanceof CircleCropTransformation;
  }

  @Override
  public String getCacheKey() {
    return cacheKey;
  }

  @Override
  public int hashCode() {
    return CircleCropTransformation.class.hashCode();
  }

  @Override
  public Object transform(Bitmap input, Size size, Continuation continuation) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    // The output is a square of the shorter side. For example, a 300x200 input gives a 200x200
    // output with radius 100.
    int squareSize = Math.min(input.getWidth(), input.getHeight());
    float radius = (float) squareSize / 2;

    Bitmap output = Bitmap.createBitmap(squareSize, squareSize, input.getConfig() != null ? input.getConfig() : Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    // Draw the circle mask, then draw the input only where the mask is.
    canvas.drawCircle(radius, radius, radius, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    // These offsets centre the input. For 300x200, left = 100 - 150 = -50, so 50px is cut from
    // each side.
    canvas.drawBitmap(input, radius - (float)input.getWidth() / 2, radius - (float)input.getHeight() / 2, paint);

    return output;
  }
}
