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

import gj.b_2;
import gj.c_2;
import gj.h_2;
import gj.i_2;

import kotlin.TuplesKt;
import kotlin.Pair;

import kotlin.coroutines.Continuation;

/**
 * Clips the image to a rectangle with a separate radius for each corner, scaling the input to the
 * computed output size.
 */
public final class RoundedCornersTransformation implements ImageTransformation {

  private final float topLeftRadius;
  private final float topRightRadius;
  private final float bottomLeftRadius;
  private final float bottomRightRadius;

  private final String cacheKey;

  public RoundedCornersTransformation(float radius) {
    this(radius, radius, radius, radius);
  }

  public RoundedCornersTransformation(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
    this.topLeftRadius = topLeftRadius;
    this.topRightRadius = topRightRadius;
    this.bottomLeftRadius = bottomLeftRadius;
    this.bottomRightRadius = bottomRightRadius;
    // Written as !(r >= 0) so that NaN radii fail as well as negative ones.
    if (!(topLeftRadius >= 0.0F) || !(topRightRadius >= 0.0F) || !(bottomLeftRadius >= 0.0F) || !(bottomRightRadius >= 0.0F)) {
      throw new IllegalArgumentException("All radii must be >= 0.");
    }
    // The key holds all four radii, so different corner sets never share a cached result.
    cacheKey = RoundedCornersTransformation.class.getName() + "-" + topLeftRadius + "," + topRightRadius + "," + bottomLeftRadius + "," + bottomRightRadius;
  }

  // Uses the requested pixel size when both dimensions are given; otherwise scales the input to fill the request.
  private Pair computeOutputSize(Bitmap input, i_2 size) {
    // When b_2.b(size) holds, the output keeps the input's own dimensions.
    if (b_2.b(size)) {
      return TuplesKt.to(input.getWidth(), input.getHeight());
    }
    c_2 width = size.a();
    c_2 height = size.b();
    // When both sides are given in pixels they are used exactly, even if that changes the aspect
    // ratio.
    if (width instanceof c_2.a_2 &&
        height instanceof c_2.a_2) {
      return TuplesKt.to(((c_2.a_2) (width)).a,
          ((c_2.a_2) (height)).a);
    }
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    c_2 targetWidth = size.d();
    // A side without a pixel value is passed on as Integer.MIN_VALUE.
    int targetWidthPx = targetWidth instanceof c_2.a_2 ? ((c_2.a_2) targetWidth).a : Integer.MIN_VALUE;
    c_2 targetHeight = size.c();
    double multiplier = wi.i_2.c(inputWidth,
        inputHeight,
        targetWidthPx,
        targetHeight instanceof c_2.a_2 ? ((c_2.a_2) targetHeight).a : Integer.MIN_VALUE,
        h_2.FILL);

    // Both sides use the same multiplier, so the input's aspect ratio is kept.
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
    // Combines the four radii with the usual 31 multiplier, in the order equals compares them.
    int result = Float.floatToIntBits(topLeftRadius);
    result = 31 * result + Float.floatToIntBits(topRightRadius);
    result = 31 * result + Float.floatToIntBits(bottomLeftRadius);
    result = 31 * result + Float.floatToIntBits(bottomRightRadius);
    return result;
  }

  @Override
  public Object transform(Bitmap input, i_2 size, Continuation continuation) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    Pair outputSize = computeOutputSize(input, size);
    int outputWidth = ((Number) outputSize.component1()).intValue();
    int outputHeight = ((Number) outputSize.component2()).intValue();
    Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, kj.a_2.c(input));
    Canvas canvas = new Canvas(output);
    // Clears the new bitmap so pixels outside the rounded shape stay transparent.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

    Matrix matrix = new Matrix();

    // The scale is computed between the input and the final output size.
    float scaler = (float) wi.i_2.c(input.getWidth(),
        input.getHeight(),
        outputWidth,
        outputHeight,
        h_2.FILL);

    // Center the scaled input in the output.
    float dx = outputWidth - input.getWidth() * scaler;
    float half = 2;
    // Each offset is half the leftover space. For example, with output width 100, input width 200
    // and scale 1, dx = -100 and the image shifts left by 50px.
    matrix.setTranslate(dx / half, (outputHeight - input.getHeight() * scaler) / half);

    // preScale runs before the translation, so the offsets stay in output pixels.
    matrix.preScale(scaler, scaler);
    // CLAMP repeats the edge pixels wherever the scaled input does not cover the output.
    Shader shader = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    shader.setLocalMatrix(matrix);
    paint.setShader(shader);

    // Corner radii in Path order: top-left, top-right, bottom-right, bottom-left.
    float[] radii = new float[8];
    radii[0] = radii[1] = topLeftRadius;
    radii[2] = radii[3] = topRightRadius;
    radii[4] = radii[5] = bottomRightRadius;
    radii[6] = radii[7] = bottomLeftRadius;

    // The rect covers the whole output, so the radii are in output pixels.
    RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());


    Path path = new Path();
    // Each corner has equal x and y radii, so the corners are circular arcs.
    path.addRoundRect(rect, radii, Path.Direction.CW);
    canvas.drawPath(path, paint);

    return output;
  }
}
