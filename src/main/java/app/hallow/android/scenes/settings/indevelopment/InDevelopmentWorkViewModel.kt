/*
 * Keeps the in-development rows as Compose state, rebuilt from SessionStore's flag map at creation
 * and after every toggle.
 */
package app.hallow.android.scenes.settings.indevelopment

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.hallow.android.repositories.SessionStore

class InDevelopmentWorkViewModel(private val settingsRepository: SessionStore) : ViewModel() {

    var items by mutableStateOf<List<InDevelopmentWork>>(emptyList())
        private set

    init {
        loadItems()
    }

    private fun loadItems() {
        val list = mutableListOf<InDevelopmentWork>()
        // One row per enum entry in declaration order; a key missing from the map shows as on, and
        // production builds show every row as off.
        for (type in InDevelopmentWorkType.entries) {
            list.add(InDevelopmentWork(type = type, isEnabled = type.isAvailable(settingsRepository)))
        }
        items = list
    }

    fun setSettingEnabled(type: InDevelopmentWorkType, isEnabled: Boolean) {
        // Edits a copy and assigns the whole map back, so the store's setter receives the change.
        val items = settingsRepository.inDevelopmentWorkFlagMap.toMutableMap()
        items[type.key] = isEnabled
        settingsRepository.inDevelopmentWorkFlagMap = items
        loadItems()
    }

}
