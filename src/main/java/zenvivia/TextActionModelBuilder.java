/*
 * Declares chained setters for an action, an overlay flag, varargs span sizes and text, each
 * returning the builder.
 */
package zenvivia;

public interface TextActionModelBuilder {
  TextActionModelBuilder setOnAction(kotlin.jvm.functions.Function0<kotlin.Unit> onAction);

  TextActionModelBuilder setShowOverlay(Boolean showOverlay);

  TextActionModelBuilder setSpanSizes(Number... spanSizes);

  TextActionModelBuilder text(String text);
}
