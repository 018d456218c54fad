/*
 * Builds the navigation request for the global payments web action. The companion factory takes a
 * required PaymentsConfig plus optional flags and analytics properties, and wraps them in a
 * private data class. Navigation reads its actionId and then its arguments, which are copied into
 * a new Bundle on each read.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.payments.PaymentsWebFragment
import app.hallow.android.scenes.payments.config.PaymentsConfig
import androidx.navigation.NavDirections
import java.io.Serializable

public class PaymentsNavDirections private constructor() {
  @Suppress("ClassName")
  private data class ActionGlobalPaymentsWeb(
    public val config: PaymentsConfig,
    public val isOnboarding: Boolean,
    public val applyInsets: Boolean,
    public val useWebCloseButton: Boolean,
    public val additionalAnalyticsProperties: Array<PaymentsWebFragment.PaymentAnalyticProperty>?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_payments_web

    override val arguments: Bundle get() {
      val result = Bundle()
      // Key order in the Bundle has no effect, so the flags can be written before the config.
      result.putBoolean("isOnboarding", this.isOnboarding)
      result.putBoolean("applyInsets", this.applyInsets)
      // config is required, so a type that is neither Parcelable nor Serializable throws instead
      // of being skipped. The throw happens when arguments is read, not when the factory is
      // called.
      if (Parcelable::class.java.isAssignableFrom(PaymentsConfig::class.java)) {
        result.putParcelable("config", this.config as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentsConfig::class.java)) {
        result.putSerializable("config", this.config as Serializable)
      } else {
        throw UnsupportedOperationException(PaymentsConfig::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("useWebCloseButton", this.useWebCloseButton)
      // The array, which is null by default, is stored as a Parcelable array under its key. A null
      // array is stored as a null value.
      result.putParcelableArray("additionalAnalyticsProperties",
          this.additionalAnalyticsProperties as Array<Parcelable>?)
      return result
    }
  }

  public companion object {
    /**
     * For example, actionGlobalPaymentsWeb(config) gives all three flags false and null analytics
     * properties.
     */
    public fun actionGlobalPaymentsWeb(
      config: PaymentsConfig,
      isOnboarding: Boolean = false,
      applyInsets: Boolean = false,
      useWebCloseButton: Boolean = false,
      additionalAnalyticsProperties: Array<PaymentsWebFragment.PaymentAnalyticProperty>? = null
    ): NavDirections = ActionGlobalPaymentsWeb(
      config,
      isOnboarding,
      applyInsets,
      useWebCloseButton,
      additionalAnalyticsProperties
    )
  }
}
