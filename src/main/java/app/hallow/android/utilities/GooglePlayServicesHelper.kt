package app.hallow.android.utilities

import app.hallow.android.scenes.BaseApplication
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Whether this device has Google Play services (the in-app review needs them). */
object GooglePlayServicesHelper {
    fun hasGMS(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.instance) == ConnectionResult.SUCCESS
}
