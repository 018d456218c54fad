/*
 * Turns a Deeplink into NavDirections for the global readings action. The deeplink is the only
 * argument, and it is written to a Bundle under "deeplink" each time arguments is read.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import androidx.navigation.NavDirections
import java.io.Serializable

public
abstract class ReadingsDirections private constructor() {
  private data class ActionGlobalReadings(
    private val deeplink: Deeplink
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_readings

    public override val arguments: Bundle get() {
      val result = Bundle()
      // Deeplink is non-null here, so it is cast directly. If its class is neither Parcelable nor
      // Serializable, reading arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(Deeplink::class.java)) {
        result.putParcelable("deeplink", this.deeplink as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Deeplink::class.java)) {
        result.putSerializable("deeplink", this.deeplink as Serializable)
      } else {
        throw UnsupportedOperationException(Deeplink::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public
    fun create(deeplink: Deeplink): NavDirections = ActionGlobalReadings(deeplink)
  }
}
