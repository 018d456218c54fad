package di2

import android.app.Application
import androidx.lifecycle.ViewModelStore
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.DispatcherProvider
import com.segment.analytics.kotlin.core.Analytics
import flow.EventBus
import io.intercom.android.sdk.Intercom
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The platform-side bindings of the application component (clock, app scope, dispatchers, the
 * analytics client, the support messenger, the app-wide ViewModelStore and event bus).
 */
object AndroidModule {
    fun provideClock(): Clock = Clock.systemDefaultZone()

    /** The app-wide scope: it outlives every screen, and one failed job does not cancel the others. */
    fun provideSession(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun provideAppUtils(): DispatcherProvider = DispatcherProvider()

    fun provideEventBus(): EventBus<Unit> = EventBus()

    fun provideIntercom(): Intercom = Intercom.client()

    fun provideLifecycle(): ViewModelStore = ViewModelStore()

    /** The one analytics client, which the Application creates and configures in onCreate. */
    fun provideAnalytics(application: Application): Analytics = (application as BaseApplication).analytics
}
