package zenvivia;

import app.hallow.android.models.lansavex.ReflectionLansaVexStep;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Every setter returns the builder for chaining. The paddings are boxed Integers and the
 * flags are boxed Booleans, so each of them accepts null.
 */
public interface ReflectionLansaVexStepModelBuilder {
    ReflectionLansaVexStepModelBuilder id(CharSequence key);
    ReflectionLansaVexStepModelBuilder topPadding(Integer topPadding);
    ReflectionLansaVexStepModelBuilder bottomPadding(Integer bottomPadding);
    ReflectionLansaVexStepModelBuilder backgroundImageUrl(String backgroundImageUrl);
    ReflectionLansaVexStepModelBuilder showOverlay(Boolean showOverlay);
    ReflectionLansaVexStepModelBuilder userText(String userText);
    ReflectionLansaVexStepModelBuilder posted(Boolean posted);
    ReflectionLansaVexStepModelBuilder isCommunityUser(Boolean isCommunityUser);
    ReflectionLansaVexStepModelBuilder step(ReflectionLansaVexStep step);
    ReflectionLansaVexStepModelBuilder onTap(Function0<Unit> onTap);
}
