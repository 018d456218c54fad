package community.filter

import adapters.applyWindowStyle
import adapters.resetWindowColor
import android.content.res.Resources
import app.hallow.android.R
import app.hallow.android.scenes.BaseActivity

// Aplica el estilo de la ventana según el tema claro, o restablece el color de la ventana
internal fun applyTheme(isLightTheme: Boolean, activity: BaseActivity?, resources: Resources) {
    // A null activity turns both branches into no-ops. In the light branch, the style follows the
    // isLightTheme resource rather than this parameter.
    if (isLightTheme) {
        activity?.applyWindowStyle(resources.getBoolean(R.bool.isLightTheme), false)
    } else {
        activity?.resetWindowColor()
    }
}
