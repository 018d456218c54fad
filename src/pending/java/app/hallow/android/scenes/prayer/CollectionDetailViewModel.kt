/*
 * Builds a Hilt view model for the collection screen through assisted injection from a
 * CollectionDtoIdOnly. loadCollection reads the collection from the local database, publishes it
 * into state and pushes it into collectionDetailModelFlow. A collector started in init then stores
 * the model, calls subscriptionStatusUpdater.update and recomputes the CTA and book banner on each
 * emission, including the initial null.
 */
package app.hallow.android.scenes.prayer

import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionDetailModel
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.scenes.subscription.SubscriptionStatusUpdater
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import adapters.emptySections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The Factory below supplies the dto at creation, and BaseViewModel receives its id with an empty
 * CollectionScreenState.
 */
@HiltViewModel(assistedFactory = CollectionDetailViewModel.Factory::class)
class CollectionDetailViewModel @AssistedInject constructor(
    private val prayerRepository: PrayerRepository,
    private val settingsApiRepository: SettingsApiRepository,
    private val subscriptionStatusUpdater: SubscriptionStatusUpdater,
    @Assisted private val dto: CollectionDtoIdOnly,
) : BaseViewModel<CollectionScreenState>(dto.id, CollectionScreenState(), logger = HLogger) {
    /**
     * Starts at null; as a StateFlow it emits a new model only when the value differs by equality.
     */
    private val collectionDetailModelFlow = MutableStateFlow<CollectionDetailModel?>(null)

    val collectionId: Int
        get() = dto.id

    init {
        viewModelScope.launch {
            collectionDetailModelFlow.collect { model ->
                if (model != null) {
                    // A null model skips storing but still updates the button and the banner.
                    storeCollectionModel(model)
                }
                subscriptionStatusUpdater.update()
                updateState {
                    copy(
                        buttonTitle = contentCtaOf(),
                        // Banner only while the collection links a book and the user has not acted on it yet
                        showBookLinkBanner = model?.bookLink != null &&
                                settingsApiRepository.getCollectionSettings(collectionId).bookBannerActionPerformed != true,
                    )
                }
            }
        }
    }

    /**
     * The callback runs only when a local row exists, and it runs before the state changes.
     */
    fun loadCollection(onLoaded: ((CollectionDetailModel) -> Unit)? = null) {
        viewModelScope.launch {
            var loadedFromDb = false
            var fetchError: Throwable? = null
            launch {
                val dbModel = prayerRepository.getLocalCollection(collectionId)
                // fromDbModel converts the stored row; a missing row leaves collection null and
                // the state unchanged.
                val collection = dbModel?.let { Collection.fromDbModel(it) }
                loadedFromDb = collection != null
                if (collection != null) {
                    val model = CollectionDetailModel(collection)
                    onLoaded?.invoke(model)
                    updateState { copy(dataState = CollectionScreenState.DataState.LOADED, collectionDetailModel = model) }
                    collectionDetailModelFlow.value = model
                } else if (fetchError != null) {
                    // Nothing cached and the remote load failed
                    setSections(emptySections())
                    updateState { copy(dataState = CollectionScreenState.DataState.ERROR) }
                }
            }
        }
    }

    /**
     * Writes the model and its CTA together; the init collector calls this before its own copy, so
     * the CTA is computed twice per emission.
     */
    private fun storeCollectionModel(collectionDetailModel: CollectionDetailModel) {
        updateState {
            copy(
                collectionDetailModel = collectionDetailModel,
                buttonTitle = contentCtaOf(),
            )
        }
    }

    /**
     * Hilt calls create with the dto when it builds this view model.
     */
    @AssistedFactory
    interface Factory {
        fun create(dto: CollectionDtoIdOnly): CollectionDetailViewModel
    }
}
