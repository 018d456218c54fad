package zenvivia;

public interface TextActionModelBuilder {
  TextActionModelBuilder setOnAction(c70.a_2 onAction);

  TextActionModelBuilder setShowOverlay(Boolean showOverlay);

  /**
   * Accepts zero or more values; text, unlike the others, has no set prefix.
   */
  TextActionModelBuilder setSpanSizes(Number... spanSizes);

  TextActionModelBuilder text(String text);
}
