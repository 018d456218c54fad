/*
 * Builds NavDirections for the global radio station action. It carries a station id and an
 * optional preloaded station object in a Bundle that is built anew on each read of arguments.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.RadioStation
import androidx.navigation.NavDirections
import java.io.Serializable

public
abstract class RadioStationDirections private constructor() {
  private data class ActionGlobalRadioStation(
    private val radioStationId: Int,
    private val radioStation: RadioStation?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_radio_station

    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("radioStationId", this.radioStationId)
      // This branch never throws. A null radioStation is stored under the key as a null value, and
      // a type that is neither Parcelable nor Serializable is simply omitted.
      if (Parcelable::class.java.isAssignableFrom(RadioStation::class.java)) {
        result.putParcelable("radioStation", this.radioStation)
      } else if (Serializable::class.java.isAssignableFrom(RadioStation::class.java)) {
        result.putSerializable("radioStation", this.radioStation as Serializable?)
      }
      return result
    }
  }

  public companion object {
    public
    fun create(radioStationId: Int, radioStation: RadioStation? = null): NavDirections =
        ActionGlobalRadioStation(radioStationId, radioStation)
  }
}
