package app.di

import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.PushTokenRegistrar
import app.player.AudioPlayerState
import dagger.android.AndroidInjector

/**
 * The application's object graph: it injects the Application, hands each activity, fragment,
 * service and receiver its members through the dispatching injector, and gives the Application
 * the two objects it starts itself.
 */
interface ApplicationComponent : AndroidInjector<BaseApplication> {
    fun pushTokenRegistry(): PushTokenRegistrar

    fun startupInitializer(): AudioPlayerState
}
