/*
 * Declares chained setters for an id, a title, action text, an overlay flag and a no-argument
 * action returning Unit.
 */
package zenvivia;

public interface ImageOverlayModelBuilder {
  ImageOverlayModelBuilder setOnAction(kotlin.jvm.functions.Function0<kotlin.Unit> onAction);

  ImageOverlayModelBuilder setActionText(String actionText);

  ImageOverlayModelBuilder setShowOverlay(Boolean showOverlay);

  ImageOverlayModelBuilder setId(CharSequence id);

  ImageOverlayModelBuilder setTitle(String title);
}
