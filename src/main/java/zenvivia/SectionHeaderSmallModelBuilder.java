/*
 * Declares chainable setters for a one-argument check callback, an action title, a title and a
 * checked flag.
 */
package zenvivia;

import kotlin.jvm.functions.Function1;

public interface SectionHeaderSmallModelBuilder {

    SectionHeaderSmallModelBuilder onCheck(Function1 checked);

    SectionHeaderSmallModelBuilder actionTitle(CharSequence title);

    SectionHeaderSmallModelBuilder title(String title);

    SectionHeaderSmallModelBuilder checked(Boolean showButton);
}
