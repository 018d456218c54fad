/*
 * Draws a full-screen alarm view in Compose. The layers are a blurred backdrop from the playing
 * item's large image, a tinted overlay and an optional heading with the alarm time. Above them sit
 * a time-of-day greeting with the item's artwork and a looping playing animation, plus stop and
 * snooze buttons at the bottom. The screen keeps no state of its own: everything comes from the
 * description and alarmTime parameters, and button taps go straight to onStop and onSnooze. A
 * screen event is logged once, when the composable enters composition.
 */
package routine

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.hallow.android.R
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.TimeOfDay

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import adapters.blendColors
import components.NetworkImage
import components.TitleText
import norvitra.WhiteFullButton
import norvitra.DarkenFullButton
import md.LocalAnalyticsTracker as LocalTrackerProvider
import theme.HallowTheme

/**
 * With a null description only the overlay, greeting and buttons appear; with a null alarmTime the
 * top heading is left out.
 */
@Composable
fun AlarmScreen(
    description: HallowMediaDescription?,
    alarmTime: String?,
    onStop: () -> Unit,
    onSnooze: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Requires the tracker supplied through the composition local to be an EventLogger, since the
    // cast throws for any other type.
    val eventLogger = LocalTrackerProvider.current.get() as EventLogger
    // Keyed on Unit, so the event is logged only on first entry into composition; later
    // recompositions with a new description or alarmTime do not log again.
    LaunchedEffect(Unit) {
        eventLogger.logScreenEvent(
            "alarm_screen",
            "currently_playing" to description?.item?.title,
            "alarm_time" to alarmTime
        )
    }
    // Children are drawn in order, so each later layer sits above the earlier ones: backdrop,
    // preview image, overlay, heading, centre column, buttons.
    Box(modifier.fillMaxSize().background(HallowTheme.colors.background)) {
        // Skipped when any link in the chain is null, leaving the plain background colour behind
        // the overlay.
        description?.item?.images?.large?.let {
            NetworkImage(
                url = it,
                modifier = Modifier.fillMaxSize().blur(40.dp),
                contentScale = ContentScale.Crop,
                color = HallowTheme.colors.background
            )
        }
        // Bundled artwork shown in previews
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(R.drawable.launch_background_2),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().blur(40.dp),
                contentScale = ContentScale.Crop
            )
        }
        // The item's own colour is used at 20% alpha, so a fully opaque item colour still lets the
        // blurred backdrop show through; with no item colour the theme scrim is used unchanged.
        var overlayColor = description?.item?.images?.color?.copy(alpha = 0.2f) ?: HallowTheme.colors.scrim
        // Outside dark mode the overlay is blended halfway towards the surface color
        if (!isSystemInDarkTheme()) {
            // blendColors works on packed ARGB ints, so both colours are converted with toArgb and
            // the result is wrapped back into a Color.
            overlayColor = Color(overlayColor.toArgb().blendColors(HallowTheme.colors.surface.toArgb(), 0.5f))
        }
        // Drawn after the backdrop images so that it tints them, and before the text and buttons
        // so that they stay untinted.
        Box(Modifier.fillMaxSize().background(overlayColor))
        if (alarmTime != null) {
            // The alarm time is formatted into the string resource, and the padding keeps the
            // heading below the status bar and any display cutout.
            TitleText(
                stringResource(R.string.me_tab_routine_title, alarmTime),
                Modifier
                    .padding(HallowTheme.dimensions.screenPadding)
                    .displayCutoutPadding()
                    .statusBarsPadding()
                    .align(Alignment.TopCenter)
            )
        }
        // The bottom padding belongs to the box being centred, so the content sits above the true
        // centre by half of sectionSpacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = HallowTheme.dimensions.screenPadding)
                .padding(bottom = HallowTheme.dimensions.sectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The greeting is chosen from the clock at composition time and changes only when this
            // part recomposes.
            Text(
                text = TimeOfDay.currentTimeOfDay().greeting(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.headline
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimensions.sectionSpacing))
            // The artwork, animation and title block exists only when there is a description;
            // otherwise the greeting stands alone.
            if (description != null) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = HallowTheme.dimensions.screenPadding)
                        .sizeIn(maxWidth = 250.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.size(120.dp).clip(HallowTheme.shapes.large),
                        contentAlignment = Alignment.Center
                    ) {
                        // images is nullable, so the URL passed here can be null even though
                        // description is not.
                        NetworkImage(
                            url = description.item.images?.medium,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                            color = HallowTheme.colors.background
                        )
                        // The composition is loaded asynchronously and stays null until ready, so
                        // the animation appears over the artwork only after loading.
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.hallow_audio_playing)
                        )
                        // Tint every layer of the animation
                        val dynamicProperties = rememberLottieDynamicProperties(
                            rememberLottieDynamicProperty(
                                LottieProperty.COLOR,
                                HallowTheme.colors.accent.toArgb(),
                                "**"
                            )
                        )
                        // Int.MAX_VALUE iterations keep the animation looping while the screen is
                        // shown; at 56dp it sits centred inside the 120dp artwork box.
                        LottieAnimation(
                            composition,
                            Modifier.size(56.dp),
                            restartOnPlay = true,
                            iterations = Int.MAX_VALUE,
                            dynamicProperties = dynamicProperties
                        )
                    }
                    Spacer(modifier = Modifier.size(HallowTheme.dimensions.itemSpacing))
                    Text(
                        text = description.item.title,
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.title
                    )
                }
            }
        }
        // Anchored to the bottom and padded clear of the navigation bar and cutouts, so the
        // buttons stay reachable on edge-to-edge layouts.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = HallowTheme.dimensions.screenPadding)
                .padding(bottom = HallowTheme.dimensions.bottomPadding)
                .displayCutoutPadding()
                .navigationBarsPadding()
        ) {
            // The 16dp bottom padding separates stop from the snooze button below it.
            WhiteFullButton(
                text = stringResource(id = R.string.alarm_stop_cta),
                modifier = Modifier.padding(bottom = 16.dp),
                onClick = onStop,
            )
            DarkenFullButton(
                text = stringResource(id = R.string.alarm_snooze_cta),
                onClick = onSnooze,
            )
        }
    }
}
