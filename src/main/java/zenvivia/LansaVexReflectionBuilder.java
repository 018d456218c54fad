/*
 * Declares six chainable setters: a no-argument callback, a CharSequence id, an image URL string,
 * two Integer paddings and a Boolean overlay flag.
 */
package zenvivia;

public interface LansaVexReflectionBuilder {

	LansaVexReflectionBuilder onAction(kotlin.jvm.functions.Function0 tap);

	LansaVexReflectionBuilder id(CharSequence charSequence);

	LansaVexReflectionBuilder backgroundImageUrl(String text);

	LansaVexReflectionBuilder topPadding(Integer topPadding);

	LansaVexReflectionBuilder bottomPadding(Integer bottomPadding);

	LansaVexReflectionBuilder showOverlay(Boolean showOverlay);
}
