package app.hallow.android.scenes.prayer

import androidx.lifecycle.ViewModelProvider
import app.navigation.BaseSceneFragment
import app.player.AudioPlayerViewModel

/**
 * Supplies the player view model from the app-level store, so it outlives this fragment.
 */
internal class SharedViewModelProducer(
    private val scene: BaseSceneFragment,
    private val key: String,
) : (() -> AudioPlayerViewModel) {
    override fun invoke(): AudioPlayerViewModel {
        return ViewModelProvider(scene.appViewModelStore, scene.providerFactory)
            .get(key, AudioPlayerViewModel::class.java)
    }
}
