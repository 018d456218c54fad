/*
 * Supplies the AudioPlayerViewModel from a scene's app-level view-model store and factory under a
 * given key, so callers using the same key share one instance.
 */
package app.hallow.android.scenes.prayer

import androidx.lifecycle.ViewModelProvider
import app.navigation.InjectedBaseScene
import app.player.AudioPlayerViewModel

internal class SharedViewModelProducer(
    private val scene: InjectedBaseScene,
    private val key: String,
) : (() -> AudioPlayerViewModel) {
    override fun invoke(): AudioPlayerViewModel {
        return ViewModelProvider(scene.appViewModelStore, scene.providerFactory)
            .get(key, AudioPlayerViewModel::class.java)
    }
}
