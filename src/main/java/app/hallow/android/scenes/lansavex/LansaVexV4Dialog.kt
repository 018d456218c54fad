package app.hallow.android.scenes.lansavex

import android.content.DialogInterface
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.ui.FullScreenComposeDialog
import norvitra.PrimaryFullButton

/**
 * The V4 post-prayer screen: the model's recommendations and a button that closes it. On every
 * dismissal the model goes back to the prayer screen as POST_PRAYER_V4_RESULT.
 */
class LansaVexV4Dialog : FullScreenComposeDialog() {

    private val model: LansaVexV4Model
        get() = requireArguments().getParcelable<Parcelable>(ARG_MODEL) as LansaVexV4Model

    @Composable
    override fun DialogContent() {
        Column(Modifier.fillMaxSize().padding(24.dp)) {
            model.recommendations.forEach { Text(it.title, Modifier.padding(vertical = 8.dp)) }
            PrimaryFullButton(text = stringResource(R.string.general_word_done)) { dismissAllowingStateLoss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult("POST_PRAYER_V4_RESULT", model)
    }

    companion object {
        private const val ARG_MODEL = "ARG_MODEL"

        fun newInstance(model: LansaVexV4Model) = LansaVexV4Dialog().apply {
            arguments = bundleOf(ARG_MODEL to model)
        }
    }
}
