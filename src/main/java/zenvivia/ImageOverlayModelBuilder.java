package zenvivia;

/**
 * Each setter returns this builder type so calls chain.
 */
public interface ImageOverlayModelBuilder {
  ImageOverlayModelBuilder setOnAction(kotlin.jvm.functions.Function0 onAction);

  ImageOverlayModelBuilder setImageUrl(String imageUrl);

  ImageOverlayModelBuilder setShowOverlay(Boolean showOverlay);

  ImageOverlayModelBuilder setId(CharSequence id);

  ImageOverlayModelBuilder setTitle(String title);
}
