/*
 * Declares chainable setters for an option's title, description, key and selected flag, plus an
 * onSelect Kotlin callback taking no arguments.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface SubscriptionOptionBuilder {

  SubscriptionOptionBuilder setTitle(String title);

  SubscriptionOptionBuilder key(CharSequence key);

  SubscriptionOptionBuilder setDescription(String description);

  SubscriptionOptionBuilder setOnSelect(Function0<Unit> onSelect);

  SubscriptionOptionBuilder setSelected(Boolean selected);
}
