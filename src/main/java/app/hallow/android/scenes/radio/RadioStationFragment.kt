/*
 * Shows one radio station's detail screen as an Epoxy list: the station tile, an optional
 * call-to-action button, a spacer and the featured artists. The view model starts loading in
 * onCreate; once the view exists, changes to station, artists, failed or ctaButton each post a
 * request for the list to be built again. buildModels reads those values at build time and picks
 * an error, shimmer or content layout for the station and, separately, for the artists. A play
 * event sets the view model's lastUpdated two seconds ahead, rebuilds the list and rebuilds it
 * again after the delay.
 */
package app.hallow.android.scenes.radio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.databinding.FragmentRadioStationBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.Guide
import app.hallow.android.models.RadioStation
import app.hallow.android.models.RadioStationDetailModel
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.ArtistInfoDialog
import app.hallow.android.ui.GridSpanCalculator
import app.hallow.android.ui.RadioStationDetailsShimmerModel
import app.hallow.android.utilities.runDelayed
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import adapters.addGuideShimmerPlaceholders
import adapters.addMilliseconds
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import adapters.getDimensionPixelSize2
import adapters.ifNotHandled
import adapters.isDark
import adapters.isPast
import adapters.logError
import app.hallow.android.extensions.observeAll
import adapters.observeWithOwner
import extensions.postOnView
import adapters.setSceneLightTheme
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.trackEventWithValues
import app.hallow.android.extensions.submitQueueUpdate
import adapters.EpoxyRecyclerViewUtils.bindModels
import zenvivia.ConnectionErrorModel
import zenvivia.DividerModel
import zenvivia.GuideItemBindingModel
import zenvivia.PrimaryButtonItemBindingModel
import zenvivia.RadioStationTileDetailsBindingModel
import zenvivia.SectionHeaderSmallBindingModel
import zenvivia.SpaceModel
import com.airbnb.epoxy.EpoxyController
import java.util.Date
import java.util.concurrent.TimeUnit
import nl.komponents.kovenant.ui.failUi
import qh.RadioStationFragmentArgs
import qh.RadioStationViewModel
import app.hallow.android.utilities.debounceValue

class RadioStationFragment : InjectedBaseScene(
    layoutId = R.layout.fragment_radio_station,
    navigationBarVisibility = NavigationBarVisibility.VISIBLE
) {

    private val binding by lazyViewLifecycle(FragmentRadioStationBinding::bind)
    private val viewModel by viewModels<RadioStationViewModel> { providerFactory }
    private val args by navArgs<RadioStationFragmentArgs>()

    /**
     * Debounced. Reports the tap with the current station's id and name. A guide with a parsed
     * deeplink is routed through onDeeplink and the dialog is skipped; otherwise the artist info
     * dialog opens.
     */
    private val artistClickListener = debounceValue<Guide>(this) {
      trackEventWithValues(
        "Tapped Artist",
        "radio_station_id" to viewModel.station.value?.id,
        "radio_station_name" to viewModel.station.value?.name,
        "artist_id" to it.guideIds,
        "artist_name" to it.name
      )

      val parsedDeeplink = it.getParsedDeeplink()
      if (parsedDeeplink != null) {
        onDeeplink(parsedDeeplink)
        return@debounceValue
      }

      ArtistInfoDialog.newInstance(it).show(childFragmentManager)
    }

    /**
     * Set as the binding's presenter in onViewCreated; it reports the tap and opens a share
     * sticker dialog for the tapped station.
     */
    private val stationClickListener = debounceValue<RadioStation>(this) {
      trackEventWithValues(
        "Tapped Share Radio Station",
        "screen_name" to "radio_station_detail",
        "radio_station_id" to it.id,
        "radio_station_name" to viewModel.station.value?.name
      )
      ShareDialog.newInstance(StickerSource.RadioStationStickerSource(it)).show(childFragmentManager)
    }

    override fun onDeeplink(deeplink: Deeplink) {
      when (deeplink.route) {
        // The first value becomes the page id, or -1 when it is missing or not a whole number
        // ("abc" gives -1); the raw string also goes to NamedPage.raw.
        Route.PAGES -> {
          sceneInjector.onNamedPageSelected(
            deeplink.firstValue?.toLongOrNull() ?: -1,
            NamedPage.raw(deeplink.firstValue)
          )
        }
        // A numeric first value opens the section by id. Otherwise a non-blank value is used as
        // the section item type name. With neither, nothing happens.
        Route.SECTIONS -> {
          val id = deeplink.firstValueAsInt
          val value = deeplink.firstValue
          val sectionItemType = SectionItemType.from(deeplink.queryParam("item_type"))
          if (id != null) {
            sceneInjector.openSectionById(id, sectionItemType)
          } else if (value != null && !value.isBlank()) {
            sceneInjector.onSectionItemTypeSelected(value, sectionItemType)
          }
        }
        else -> {}
      }
    }

    /**
     * Returns false for PAGES and SECTIONS, the two routes onDeeplink acts on, and true for every
     * other route.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
      return deeplink.route !in arrayOf(
        Route.PAGES,
        Route.SECTIONS
      )
    }

    override fun refreshData(force: Boolean) {
      viewModel.refreshData(force)
    }

    override fun onSceneResumed() {
      postOnView { updateStatusBarStyle() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // load may return null, and the safe calls then attach no callbacks. On failure both the
      // toast handler and the navigate-up handler are registered.
      viewModel.load(
        radioStationId = args.radioStationId,
        initialModel = args.radioStation
      )?.successOnFragmentUi(this) {
        logScreenView(it)
      }?.failUi {
        onLoadError(it)
      }?.failOnFragmentUi(this) {
        navigateBack(it)
      }
    }

    override fun onResume() {
      super.onResume()
      // Refreshes without force on every resume; the rebuild below is posted onto the view.
      viewModel.refreshData()

      scheduleModelRebuild()
    }

    override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
    ) {
      super.onViewCreated(view, savedInstanceState)

      with(binding) {
        setViewModel(this@RadioStationFragment.viewModel)
        clickListener = View.OnClickListener { onNavigationClick(it) }
        presenter = stationClickListener
      }

      // Uses buildModels as the list's model builder, so any requestModelBuild rereads the view
      // model's current values.
      binding.recyclerView.bindModels(this) { buildModels(this) }

      viewModel.unlockEvent.observeWithOwner(
        viewLifecycleOwner,
        ::onSubscribeClick
      )

      viewModel.playEvent.observeWithOwner(
        viewLifecycleOwner,
        ::onQueueClick
      )

      // Any of the four sources changing leads to one posted rebuild.
      observeAll(
        viewModel.station,
        viewModel.artists,
        viewModel.failed,
        viewModel.ctaButton,
      ) {
        onDataChanged()
      }

      binding.toolbar.statusBarColor.observe(viewLifecycleOwner, ::onStatusBarColorChanged)
    }

    private fun logScreenView(meditationModel: RadioStationDetailModel) {
      // Uses the navigation args, not the loaded model, so the name is null when the screen was
      // opened with only an id.
      trackEventWithValues(
        "Viewed Screen",
        "screen_name" to "radio_station_detail",
        "radio_station_id" to args.radioStationId,
        "radio_station_name" to args.radioStation?.name
      )
    }

    private fun onLoadError(it: Exception) {
      // Logs only errors that are not yet handled; the toast is shown either way.
      it.ifNotHandled {
        logError("Error Loading Radio Station", this)
      }
      showToast(R.string.music_radio_details_error_loading)
    }

    private fun navigateBack(it: Exception) {
      findNavController().navigateUp()
    }

    private fun onNavigationClick(view: View) {
      popBackStack()
    }

    /**
     * The station and artist sections are chosen separately, so one can show an error while the
     * other shows content. failed defaults to false while it has no value.
     */
    private fun buildModels(controller: EpoxyController) {
      val station = viewModel.station.value
      val failed = viewModel.failed.value ?: false

      if (station == null && failed) {
        ConnectionErrorModel().apply {
          id("connection_error_radio")
          spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
          storedBibleTextSize(::refreshStation)
          showFurtherListeningTitle(false)
        }.also(controller::add)
      } else if (station == null) {
        RadioStationDetailsShimmerModel()
          .setTitle("details_shimmer")
          .setStyle(GridSpanCalculator.createFullWidth(requireContext()))
          .also(controller::add)
      } else {
        // True while lastUpdated is still in the future, that is, for up to QUEUE_DELAY_MS after
        // performQueueUpdate.
        val updatingQueue = viewModel.lastUpdated.isPast().not()

        RadioStationTileDetailsBindingModel()
          .setId("radio_station_tile_details_${station.id}")
          .setSpanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
          .setRadioStation(station)
          .setOnSelect(::onDeeplinkSelected)
          .also(controller::add)

        viewModel.ctaButton.value.let { cta ->
          if (cta != null) {
            // In the pair, first goes to backgroundRes and second to textRes.
            val resId = cta.first
            val textColorRes = cta.second
            PrimaryButtonItemBindingModel()
              .title("button_item")
              .textRes(textColorRes)
              .backgroundRes(resId)
              .enabled(updatingQueue)
              .onTap(viewModel::onCtaClicked)
              .also(controller::add)
          }
        }

        SpaceModel()
          .id("radio_station_detail_divider")
          .setItemCallback(GridSpanCalculator.createFullWidth(requireContext()))
          .setIconRes(requireContext().getDimensionPixelSize2(R.dimen.standard_margin))
          .also(controller::add)

      }

      val artists = viewModel.artists.value
      if (artists == null && failed) {
        ConnectionErrorModel().apply {
          id("connection_error_artists")
          spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
          storedBibleTextSize(::refreshArtists)
          showFurtherListeningTitle(false)
        }.also(controller::add)
      } else if (!failed && artists == null) {
        controller.addGuideShimmerPlaceholders(requireContext())
      } else {
        SectionHeaderSmallBindingModel()
          .title("artist_header")
          .onToggle(GridSpanCalculator.createFullWidth(requireContext()))
          .description(getString(R.string.radio_station_featuring))
          .isChecked(false)
          .also(controller::add)

        artists?.forEach { guide ->
          DividerModel()
            .apply {
              // Model ids join the guide ids with "_", so ids [3, 7] give "divider_3_7". Two
              // guides with the same ids would produce duplicate model ids.
              id("divider_${guide.guideIds.joinToString("_")}")
              setPaddingStart(0)
              setPaddingEnd(0)
              controller.add(this)
            }

          GuideItemBindingModel()
            .apply {
              id("guide_${guide.guideIds.joinToString("_")}")
              setGuide(guide)
              // Reads the first image, so each guide needs at least one entry in guideImages.
              setTitle(guide.guideImages[0].medium)
              setListener(artistClickListener)
            }
            .also(controller::add)
        }
      }
    }

    /**
     * This and refreshArtists both force a refresh of the whole view model, not just one section.
     */
    private fun refreshStation() = viewModel.refreshData(force = true)

    private fun refreshArtists() = viewModel.refreshData(force = true)

    /**
     * Throws if the tile passes a null deeplink.
     */
    private fun onDeeplinkSelected(deeplink: Deeplink?) = onDeeplink(deeplink!!)

    private fun onSubscribeClick(it: Unit) {
      subscriptionCoordinator.get().showPaywall(this, HeliumTrigger.contentLocked())
    }

    private fun onQueueClick(request: RadioStation) {
      enqueueUpdate(
        UpdateQueueRequest(0, QueueRequestItem(request))
      )
    }

    private fun onDataChanged() {
      scheduleModelRebuild()
    }

    private fun onStatusBarColorChanged(statusBarColor: Int?) {
      // Throws if the toolbar emits a null color; updateStatusBarStyle instead treats null as not
      // dark.
      setSceneLightTheme(statusBarColor!!.isDark())
    }

    /**
     * Posting defers the build until the view is available, and it also batches calls made in the
     * same frame.
     */
    private fun scheduleModelRebuild() = postOnView {
      rebuildModels()
    }

    /**
     * Called only from scheduleModelRebuild, so it runs once the view is available.
     */
    private fun rebuildModels() = binding.recyclerView.requestModelBuild()

    private fun updateStatusBarStyle() {
      // Called from onSceneResumed through postOnView, so the binding is already present.
      val statusBarColor = binding.toolbar.statusBarColor.value
      setSceneLightTheme(statusBarColor?.isDark() ?: false)
    }

    private fun enqueueUpdate(request: UpdateQueueRequest) {
      // Defers the queue update onto the view, like the rebuilds.
      postOnView {
        performQueueUpdate(request)
      }
    }

    private fun performQueueUpdate(request: UpdateQueueRequest) {
      // If the current time is t ms, lastUpdated becomes t + 2000 ms, so buildModels sees
      // updatingQueue as true until then.
      viewModel.lastUpdated = Date().addMilliseconds(QUEUE_DELAY_MS)
      scheduleModelRebuild()
      // Rebuild again once the delay has passed so the button state refreshes
      runDelayed(QUEUE_DELAY_MS, ::onQueueUpdateTimeout)
      // Submitted after the timestamp and rebuilds are set up, so the first rebuild already sees
      // the new lastUpdated.
      submitQueueUpdate(request)
    }

    private fun onQueueUpdateTimeout() {
      scheduleModelRebuild()
    }

    companion object {
      /**
       * 2 seconds converted to 2000 ms. It is used both as the lastUpdated offset and as the delay
       * before the follow-up rebuild.
       */
      private val QUEUE_DELAY_MS = TimeUnit.SECONDS.toMillis(2L)
    }
}
