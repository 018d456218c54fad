/*
 * Declares chained setters for an action model: click callback, enabled flag, weights, visibility
 * and text.
 */
package zenvivia;

public interface ActionModelBuilder2 {
    ActionModelBuilder2 setOnAction(kotlin.jvm.functions.Function1 onClick);

    ActionModelBuilder2 setEnabled(Boolean enabled);

    ActionModelBuilder2 setWeights(Number... weights);

    ActionModelBuilder2 setVisible(Boolean visible);

    ActionModelBuilder2 text(String text);
}
