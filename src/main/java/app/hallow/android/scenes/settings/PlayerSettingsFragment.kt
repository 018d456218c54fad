/*
 * Settings screen with a single switch that stores whether Bluetooth play commands are ignored.
 * When the view is created, the switch is restored from settingsRepository. Each user toggle is
 * then tracked and written back to the repository.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.hallow.android.R
import app.hallow.android.repositories.SessionStore
import app.hallow.android.extensions.lazyViewLifecycle
import databinding.BluetoothSwitchBinding
import javax.inject.Inject
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility

class PlayerSettingsFragment : BaseSceneFragment(R.layout.fragment_player_settings, NavigationBarVisibility.HIDDEN) {
    private val binding: BluetoothSwitchBinding by lazyViewLifecycle { BluetoothSwitchBinding.bind(it) }

    @Inject
    lateinit var settingsRepository: SessionStore

    companion object {
        /**
         * Tracks the new state with a settings source, then persists it, so the stored value
         * always matches the last toggle.
         */
        private fun onIgnoreBluetoothToggled(fragment: PlayerSettingsFragment, view: CompoundButton, checked: Boolean) {
            fragment.tracker.get().track(
                "Toggled Ignore Bluetooth",
                "enabled" to checked,
                "source" to "settings"
            )

            fragment.settingsRepository.ignoreBluetoothPlayCommands = checked
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bluetoothSwitch.apply {
            // The listener is removed before isChecked is restored, because setting isChecked
            // fires any attached listener and would log a toggle and rewrite the same value.
            setOnCheckedChangeListener(null)
            isChecked = settingsRepository.ignoreBluetoothPlayCommands
            setOnCheckedChangeListener { view, isChecked -> onIgnoreBluetoothToggled(this@PlayerSettingsFragment, view, isChecked) }
        }
    }
}
