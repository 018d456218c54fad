package imagetransform;

import android.graphics.Bitmap;

import coil.size.Size;

import kotlin.coroutines.Continuation;

/**
 * Transforms input [Bitmap]s.
 */
public interface ImageTransformation {
  /**
   * A key that identifies this transformation.
   */
  String getCacheKey();

  /**
   * Transforms [input] into an output image.
   *
   * @param input The source [Bitmap] to transform.
   * @param size The size of the requested output image.
   */
  abstract Object transform(Bitmap input, Size size, Continuation continuation);
}
