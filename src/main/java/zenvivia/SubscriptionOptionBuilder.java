package zenvivia;

import callbacks.Callback;

/**
 * Each setter returns the builder for chaining; selected is a boxed Boolean, so null is possible.
 */
public interface SubscriptionOptionBuilder {

  SubscriptionOptionBuilder setTitle(String title);

  SubscriptionOptionBuilder key(CharSequence key);

  SubscriptionOptionBuilder setDescription(String description);

  SubscriptionOptionBuilder setOnSelect(Callback onSelect);

  SubscriptionOptionBuilder setSelected(Boolean selected);
}
