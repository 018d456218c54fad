/*
 * Shows the audio player's settings as a vertical Epoxy list of option rows separated by dividers,
 * and acts as its own lifecycle owner. The init block creates and attaches the recycler.
 * setViewModel must then be called to set padding, install the model-building lambda and register
 * observers. That lambda reads the current value of each view-model LiveData, and any observed
 * change rebuilds the whole list through buildModels. Attaching to a window moves the lifecycle to
 * RESUMED and detaching moves it to DESTROYED.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.hallow.android.R
import app.hallow.android.models.AudioFile
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.Guide
import com.airbnb.epoxy.EpoxyRecyclerView
import zenvivia.DividerModel
import items.OptionItemModel
import app.player.AudioPlayerViewModel
import utils.ClipboardHelper
import utils.EpoxyHelper
import utils.LiveDataHelper

/**
 * Custom view that displays the list of options and settings for the audio
 * player.
 */
class AudioOptionsView : ConstraintLayout, LifecycleOwner {
  /**
   * Stays INITIALIZED until the view is first attached to a window.
   */
  private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
  private val recyclerView: EpoxyRecyclerView

  override fun getLifecycle(): Lifecycle {
    return lifecycleRegistry
  }

  constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {}

  init {
    recyclerView = EpoxyRecyclerView(context)
    // -1 is MATCH_PARENT for both width and height, so the list fills this layout.
    addView(recyclerView, -1, -1)
    EpoxyHelper.configure(recyclerView, true)
    // reverseLayout is true, so the first model added is drawn at the bottom: divider_6 and the
    // sleep item sit lowest on screen and divider_1 highest.
    recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true))
  }

  private fun buildModels() {
    // Re-runs the withModels lambda installed in setViewModel, rebuilding every row from the
    // latest LiveData values.
    recyclerView.requestModelBuild()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // DESTROYED lets any LiveData observers bound to this owner be dropped once the view leaves
    // the window.
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
  }

  fun  setViewModel(viewModel: AudioPlayerViewModel) {
    // One pixel size is used as this view's left and right padding and as the list's bottom
    // padding.
    val horizontalPadding = ClipboardHelper.getDimensionPixels(context, R.dimen.default_margin_padding)
    setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom())
    recyclerView.setPadding(
      recyclerView.getPaddingLeft(),
      recyclerView.getPaddingTop(),
      recyclerView.getPaddingRight(),
      horizontalPadding
    )
    recyclerView.withModels {
      var label: String?

      add(DividerModel().id("divider_6"))
      add(OptionItemModel()
        .id("sleep_item")
        .enabled(true)
        .title(context.getString(R.string.go_to_sleep_timer))
        .subtitle(viewModel.sleepTimerLabel().value as String?)
        .onClick { viewModel.onSleepTimerClick().invoke(true) })

      add(DividerModel().id("divider_5"))
      // The row is enabled only when speedEnabled is exactly true, so a null value disables it;
      // the other subtitles likewise become null when their source value is null.
      add(OptionItemModel()
        .id("speed_item")
        .enabled((viewModel.speedEnabled().value == true))
        .title(context.getString(R.string.audio_settings_speed))
        .subtitle(
          (viewModel.audioSpeed().value as AudioSpeedSetting?)?.text)
        .onClick { viewModel.onSpeedClick().invoke() })

      add(DividerModel().id("divider_4"))
      add(OptionItemModel()
        .id("time_item")
        .enabled(true)
        .title(context.getString(R.string.audio_settings_time))
        .subtitle((viewModel.audioFile().value as AudioFile?)?.length)
        .onClick { viewModel.onTimeClick().invoke() })

      add(DividerModel().id("divider_3"))
      add(OptionItemModel()
        .id("guide_item")
        .enabled(true)
        .title(context.getString(R.string.audio_settings_guide))
        .subtitle(
          (viewModel.guide().value as Guide?)?.name)
        .onClick { viewModel.onGuideClick().invoke() })

      add(DividerModel().id("divider_2"))
      // A null background name falls back to a string resource, so this row's subtitle is never
      // null.
      label = viewModel.backgroundName().value as String?
      if (label == null) {
        label = context.getString(R.string.single_day_prayer_1)
      }
      add(OptionItemModel()
        .id("background_item")
        .enabled((viewModel.backgroundEnabled().value == true))
        .title(context.getString(R.string.audio_settings_background))
        .subtitle(label)
        .onClick { viewModel.onBackgroundClick().invoke() })

      add(DividerModel().id("divider_1"))
    }

    // Every LiveData the lambda reads is observed here, so a change to any of these seven rebuilds
    // the whole list rather than a single row.
    LiveDataHelper.observe(viewModel.backgroundEnabled(), this, Observer { buildModels() })
    LiveDataHelper.observe(viewModel.speedEnabled(), this, Observer { buildModels() })
    LiveDataHelper.observe(viewModel.backgroundName(), this, Observer { buildModels() })
    LiveDataHelper.observe(viewModel.audioSpeed(), this, Observer { buildModels() })
    LiveDataHelper.observe(viewModel.sleepTimerLabel(), this, Observer { buildModels() })
    LiveDataHelper.observe(viewModel.audioFile(), this, Observer { buildModels() })
    LiveDataHelper.observe(viewModel.guide(), this, Observer { buildModels() })
  }
}
