package zenvivia;

/**
 * Every method returns the builder, so calls can be chained in one expression.
 */
public interface LansaVexReflectionBuilder {

	LansaVexReflectionBuilder onTap(c70.a_2 tap);

	LansaVexReflectionBuilder epoxyId(CharSequence charSequence);

	LansaVexReflectionBuilder backgroundImageUrl(String text);

	LansaVexReflectionBuilder topPadding(Integer topPadding);

	LansaVexReflectionBuilder bottomPadding(Integer bottomPadding);

	LansaVexReflectionBuilder showOverlay(Boolean showOverlay);
}
