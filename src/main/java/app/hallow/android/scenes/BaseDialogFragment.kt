/*
 * Base for bottom-anchored dialogs that are injected on attach and run coroutines on a main-thread
 * scope tied to the fragment's life. The window is set up in two places. onViewCreated sets
 * gravity, background and cancel behaviour, then schedules setWindowTransitions. onStart calls
 * setWindowTransitions again. show adds the fragment directly through a transaction rather than
 * through DialogFragment's own show.
 */
package app.hallow.android.scenes

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.hallow.android.R
import app.hallow.android.utilities.ConnectivityChecker
import app.hallow.android.utilities.runDelayed
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SegmentAnalyticsTracker
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.player.AudioPlayerState

/**
 * [abstract] Base Dialog fragment that dialogs extend from to reuse the shared injection
 * and window setup.
 */
abstract class BaseDialogFragment(contentLayoutId: Int) : DialogFragment(contentLayoutId), HasAndroidInjector, CoroutineScope {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var tracker: Lazy<EventTracker>

    @Inject
    lateinit var analyticsTracker: Lazy<SegmentAnalyticsTracker>

    @Inject
    lateinit var networkStateManager: ConnectivityChecker

    @Inject
    lateinit var audioPlayerState: AudioPlayerState

    /**
     * Coroutines launched on this fragment use the main dispatcher and are cancelled when it is destroyed.
     */
    private val mainScope = MainScope()

    /**
     * Starts as a no-op, so a permission result that arrives while nothing has replaced it is
     * ignored.
     */
    private var onPermissionResult: (Boolean) -> Unit = {}

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * The tag is the concrete class's simple name. commitAllowingStateLoss lets the add go through
     * even after the host has saved its state; if state is later restored, the dialog can be lost
     * instead of the commit throwing.
     */
    fun show(manager: FragmentManager) {
        manager.beginTransaction()
            .add(this, this::class.simpleName)
            .commitAllowingStateLoss()
    }

    fun present(manager: FragmentManager) = show(manager)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Removes the dialog's title bar on creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops every coroutine started through this scope once the fragment is
        // destroyed.
        mainScope.cancel()
    }

    override fun onStart() {
        super.onStart()

        setWindowTransitions()
    }

    /**
     * Anchors the dialog to the bottom of the screen with a transparent background.
     * Touching outside the content closes the dialog when it is cancelable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {
            it.setCanceledOnTouchOutside(isCancelable)
            it.setCancelable(isCancelable)

            it.window?.let { window ->
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Applies the window setup again after runDelayed(10), in addition to the call
                // from onStart.
                runDelayed(10) {
                    setWindowTransitions()
                }
            }
        }
    }

    /**
     * Open so subclasses can change the window setup. The mask and the value name the same two
     * flags, so only those bits are set and other window flags stay unchanged.
     */
    open fun setWindowTransitions() {
        dialog?.window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
            )

            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            attributes.windowAnimations = R.style.OptionsDialog
        }
    }
}
