/*
 * Output opacities a CanvasTransformation reports from its transform call.
 */
package imagetransform;

public enum CanvasOpacity {
  UNCHANGED,
  TRANSLUCENT,
  OPAQUE
}
