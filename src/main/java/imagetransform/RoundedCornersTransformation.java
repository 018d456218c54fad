/*
 * Redraws a bitmap as a rectangle with four separately sized rounded corners. The constructor
 * checks the radii and builds the cache key from them, and equals and hashCode compare those same
 * four values. transform gets the output size from computeOutputSize, scales and centres the input
 * through a BitmapShader so it covers that size, then fills one rounded-rectangle path with the
 * shader.
 */
package imagetransform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import coil.decode.DecodeUtils;
import coil.size.Dimension;
import coil.size.Scale;
import coil.size.Size;

import kotlin.TuplesKt;
import kotlin.Pair;

import kotlin.coroutines.Continuation;

public final class RoundedCornersTransformation implements ImageTransformation {

  private final float topLeftRadius;
  private final float topRightRadius;
  private final float bottomLeftRadius;
  private final float bottomRightRadius;

  private final String cacheKey;

  /**
   * Uses one radius for all four corners.
   */
  public RoundedCornersTransformation(float radius) {
    this(radius, radius, radius, radius);
  }

  public RoundedCornersTransformation(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
    this.topLeftRadius = topLeftRadius;
    this.topRightRadius = topRightRadius;
    this.bottomLeftRadius = bottomLeftRadius;
    this.bottomRightRadius = bottomRightRadius;
    // The negated form also rejects NaN, because NaN >= 0 is false, so !(NaN >= 0) is true and the
    // constructor throws.
    if (!(topLeftRadius >= 0.0F) || !(topRightRadius >= 0.0F) || !(bottomLeftRadius >= 0.0F) || !(bottomRightRadius >= 0.0F)) {
      throw new IllegalArgumentException("All radii must be >= 0.");
    }
    // Key order is top-left, top-right, bottom-left, bottom-right; for example, radius 8 gives
    // "imagetransform.RoundedCornersTransformation-8.0,8.0,8.0,8.0".
    cacheKey = RoundedCornersTransformation.class.getName() + "-" + topLeftRadius + "," + topRightRadius + "," + bottomLeftRadius + "," + bottomRightRadius;
  }

  // Uses the requested pixel size when both dimensions are given; otherwise scales the input to fill the request.
  private Pair computeOutputSize(Bitmap input, Size size) {
    // When size is Size.ORIGINAL, the output keeps the input's own dimensions.
    if (size.equals(Size.ORIGINAL)) {
      return TuplesKt.to(input.getWidth(), input.getHeight());
    }
    // component1 and component2 are the width and height of the requested size.
    Dimension width = size.component1();
    Dimension height = size.component2();
    if (width instanceof Dimension.Pixels &&
        height instanceof Dimension.Pixels) {
      // Two exact pixel targets are used as given, even if their aspect ratio differs from the
      // input's; the shader's cover scaling then crops the overflow.
      return TuplesKt.to(((Dimension.Pixels) (width)).px,
          ((Dimension.Pixels) (height)).px);
    }
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    Dimension targetWidth = size.getWidth();
    // From here on, at least one dimension is not in pixels; each such dimension is passed as
    // Integer.MIN_VALUE.
    int targetWidthPx = targetWidth instanceof Dimension.Pixels ? ((Dimension.Pixels) targetWidth).px : Integer.MIN_VALUE;
    Dimension targetHeight = size.getHeight();
    double multiplier = DecodeUtils.computeSizeMultiplier(inputWidth,
        inputHeight,
        targetWidthPx,
        targetHeight instanceof Dimension.Pixels ? ((Dimension.Pixels) targetHeight).px : Integer.MIN_VALUE,
        Scale.FILL);

    // Both sides use one multiplier, so the aspect ratio is kept: a multiplier of 0.25 on a
    // 200x100 input gives 50x25. roundToInt rounds halves up, so 0.25 × 202 = 50.5 gives 51.
    int outWidth = kotlin.math.MathKt.roundToInt(input.getWidth() * multiplier);
    int outHeight = kotlin.math.MathKt.roundToInt(multiplier * input.getHeight());
    return TuplesKt.to(outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RoundedCornersTransformation)) return false;
    RoundedCornersTransformation that = (RoundedCornersTransformation) o;
    if (topLeftRadius != that.topLeftRadius) return false;
    if (topRightRadius != that.topRightRadius) return false;
    if (bottomLeftRadius != that.bottomLeftRadius) return false;
    if (bottomRightRadius != that.bottomRightRadius) return false;
    return true;
  }

  @Override
  public String getCacheKey() {
    return cacheKey;
  }

  @Override
  public int hashCode() {
    // Mixes the bit patterns of the four radii with factor 31, in field order.
    int result = Float.floatToIntBits(topLeftRadius);
    result = 31 * result + Float.floatToIntBits(topRightRadius);
    result = 31 * result + Float.floatToIntBits(bottomLeftRadius);
    result = 31 * result + Float.floatToIntBits(bottomRightRadius);
    return result;
  }

  @Override
  public Object transform(Bitmap input, Size size, Continuation continuation) {
    // Anti-aliasing smooths the curved corner edges; bitmap filtering smooths the scaled samples.
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    Pair outputSize = computeOutputSize(input, size);
    int outputWidth = ((Number) outputSize.component1()).intValue();
    int outputHeight = ((Number) outputSize.component2()).intValue();
    // Falls back to ARGB_8888 when the input reports no config.
    Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, input.getConfig() != null ? input.getConfig() : Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    // Clears to transparent, so pixels outside the rounded path stay transparent.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

    Matrix matrix = new Matrix();

    // FILL scaling is computed against the final output size, not the request, so the scaled input
    // covers the whole output.
    float scaler = (float) DecodeUtils.computeSizeMultiplier(input.getWidth(),
        input.getHeight(),
        outputWidth,
        outputHeight,
        Scale.FILL);

    // Center the scaled input in the output.
    float dx = outputWidth - input.getWidth() * scaler;
    float half = 2;
    // Centres the scaled input. For example, a 200x100 input with scaler 1 in a 100x100 output
    // gives dx = 100 − 200 = −100, a shift of −50, so the middle 100 columns show.
    matrix.setTranslate(dx / half, (outputHeight - input.getHeight() * scaler) / half);

    // preScale puts the scale before the translation, so input points are scaled first and then
    // shifted by the output-pixel offsets set above.
    matrix.preScale(scaler, scaler);
    // CLAMP repeats edge pixels wherever the scaled image does not reach the output edge.
    Shader shader = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    shader.setLocalMatrix(matrix);
    paint.setShader(shader);

    // Corner radii in Path order: top-left, top-right, bottom-right, bottom-left.
    float[] radii = new float[8];
    // Equal x and y radii make each corner a circular arc. Note that the bottom-right radius comes
    // before bottom-left here, unlike the field and cache-key order.
    radii[0] = radii[1] = topLeftRadius;
    radii[2] = radii[3] = topRightRadius;
    radii[4] = radii[5] = bottomRightRadius;
    radii[6] = radii[7] = bottomLeftRadius;

    // The rectangle spans the whole output bitmap, since the canvas draws into it.
    RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());


    Path path = new Path();
    path.addRoundRect(rect, radii, Path.Direction.CW);
    // Filling the path with the shader paints the input only inside the rounded rectangle.
    canvas.drawPath(path, paint);

    return output;
  }
}
