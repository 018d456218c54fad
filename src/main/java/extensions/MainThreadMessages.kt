package extensions

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.hallow.android.scenes.BaseApplication

/** Shows the string [resId] (in the app's language) as a toast, posted to the main thread. */
fun postIntToMain(@StringRes resId: Int) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(BaseApplication.instance, BaseApplication.getString(resId), Toast.LENGTH_LONG).show()
    }
}
