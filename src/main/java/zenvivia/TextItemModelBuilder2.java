/*
 * Declares a chainable builder for a text row with an id, a count, enabled and selected flags,
 * text and a details callback, where every setter returns the builder.
 */
package zenvivia;

public interface TextItemModelBuilder2 {
    TextItemModelBuilder2 setOnDetailsClick(kotlin.jvm.functions.Function0 callback);

    TextItemModelBuilder2 withId(CharSequence charSequence);

    TextItemModelBuilder2 setCount(Integer count);

    TextItemModelBuilder2 setEnabled(Boolean enabled);

    TextItemModelBuilder2 text(String text);

    TextItemModelBuilder2 setSelected(Boolean selected);
}
