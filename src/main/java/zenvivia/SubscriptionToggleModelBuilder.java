/*
 * Declares the chained setters that SubscriptionToggleModel implements: a CharSequence id, a
 * Spannable button text and a click listener, each returning the builder.
 */
package zenvivia;

import android.text.Spannable;
import android.view.View;

/**
 * A builder interface for creating SubscriptionToggleBindingModel
 */
public interface SubscriptionToggleModelBuilder {

  SubscriptionToggleModelBuilder id(CharSequence key);

  SubscriptionToggleModelBuilder buttonText(Spannable buttonText);

  SubscriptionToggleModelBuilder onButtonClickListener(View.OnClickListener onButtonClickListener);
}
