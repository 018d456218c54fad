package zenvivia;

import callbacks.Callback;

/**
 * Chainable setters; enabled takes a Boolean, so null is accepted.
 */
public interface ActionItemBuilder {
   ActionItemBuilder enabled(Boolean enabled);

   ActionItemBuilder textColorRes(Integer textColorRes);

   ActionItemBuilder title(CharSequence charSequence);

   ActionItemBuilder backgroundRes(Integer backgroundRes);

   ActionItemBuilder onTap(Callback callback);
}
