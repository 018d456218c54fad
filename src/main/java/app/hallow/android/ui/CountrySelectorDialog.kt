/*
 * Shows a full-screen list of countries in an Epoxy RecyclerView and passes the tapped one to
 * onSelect before dismissing. Typed text goes into searchQuery, whose observer requests a model
 * build. The builder rereads the query on every build and filters only while the search toggle
 * (binding.multiSelect) is on. Tapping the search icon flips that toggle and rebuilds too, so
 * closing search brings back the full list even with text still entered.
 */
package app.hallow.android.ui

import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.focusAndShowKeyboard
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setThrottledClickListener
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.databinding.DialogItemSelectorBinding
import app.hallow.android.models.Country
import app.hallow.android.utilities.runDelayedCatching
import zenvivia.CountryItemModel
import zenvivia.CountryItemWithCodeModel

class CountrySelectorDialog(
    private val showCountryCode: Boolean,
    private val onSelect: (Country) -> Unit,
) : BaseFullScreenDialog(R.layout.dialog_item_selector) {

    private val binding by lazyViewLifecycle(DialogItemSelectorBinding::bind)

    /**
     * Latest search text; it is null before any typing, which the builder treats as an empty
     * query.
     */
    private val searchQuery = MutableLiveData<CharSequence?>()

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with search off, so the first build shows every country.
        binding.multiSelect = false
        binding.searchText = getString(R.string.select_country)
        binding.searchImage.setThrottledClickListener { onSearchClick() }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchQuery.value = s
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Loaded and sorted once per view; every rebuild filters this same list.
        val countryList = Country.all(requireContext())
            .sortedBy { it.dialingCode }

        // Runs again on each requestModelBuild, reading the current query and toggle at that
        // moment.
        binding.recyclerView.bindModels(this) {
            val query = (searchQuery.value?.toString() ?: "").lowercase()
            countryList
                .filter { country ->
                    if (query.isNotEmpty() && binding.multiSelect == true) {
                        country.dialingCode == query.toIntOrNull() ||
                            country.countryCode.lowercase() == query ||
                            country.name.lowercase().contains(query)
                    } else {
                        true
                    }
                }
                .forEach { country ->
                    if (showCountryCode) {
                        // Both model types use the country code as id, so Epoxy can match rows
                        // across rebuilds.
                        add(
                            CountryItemWithCodeModel()
                                .id(country.countryCode)
                                .setCountry(country)
                                .setOnCountrySelected { selectCountry(it!!) }
                        )
                    } else {
                        add(
                            CountryItemModel()
                                .id(country.countryCode)
                                .setCountry(country)
                                .setOnSelect { selectCountry(it!!) }
                        )
                    }
                }
        }

        searchQuery.observe(viewLifecycleOwner) {
            runOnActivityUiThread { rebuildModels() }
        }
    }

    /**
     * The callback runs before the dialog is dismissed; dismissAllowingStateLoss lets the
     * dismissal go ahead even after state was saved.
     */
    private fun selectCountry(country: Country) {
        onSelect(country)
        dismissAllowingStateLoss()
    }

    private fun onSearchClick() {
        // A null flag is not equal to false, so the toggle goes from null or true to false, and
        // from false to true.
        binding.multiSelect = binding.multiSelect == false
        // Focus and keyboard are requested after a 50 ms delay, and only when search was just
        // opened.
        runDelayedCatching(50) {
            if (binding.multiSelect == true) {
                binding.searchInput.focusAndShowKeyboard()
            }
        }
        runOnActivityUiThread { rebuildModels() }
    }

    private fun rebuildModels() {
        binding.recyclerView.requestModelBuild()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }
}
