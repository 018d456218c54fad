/*
 * Adds loading-placeholder models to an Epoxy model collector. Two helpers wrap six shimmer items
 * in one full-width grid carousel, and a third adds five prayer shimmer rows directly. Ids are
 * built from the loop index, so each placeholder keeps the same id across rebuilds.
 */
package adapters

import android.content.Context

import app.hallow.android.ui.EpoxyGridModel
import app.hallow.android.ui.GridSpanCalculator

import com.airbnb.epoxy.Carousel

import zenvivia.CampaignItemShimmerModel
import zenvivia.GuideItemShimmerModel
import zenvivia.PrayerItemShimmerModel

fun com.airbnb.epoxy.ModelCollector.addGuideShimmerItems(context: Context) {
    (0 until 6).map {
        CampaignItemShimmerModel().apply {
            id("guide_item_shimmer_item_$it")
            setBindCallback(GridSpanCalculator.createFullWidth(context))
        }
    }.takeUnless {
        it.isEmpty()
    }?.let {
        add(
            EpoxyGridModel().apply {
                id("guide_item_shimmer")
                spanSizeOverride(GridSpanCalculator.createFullWidth(context))
                // This static setter clears the snap helper factory for every Carousel, not only
                // this one.
                Carousel.setDefaultGlobalSnapHelperFactory(null)
                models(it)
            }
        )
    }
}

/**
 * Works like addGuideShimmerItems but uses GuideItemShimmerModel rows keyed through withKey. Both
 * helpers give their carousel the id guide_item_shimmer.
 */
fun com.airbnb.epoxy.ModelCollector.addGuideShimmerPlaceholders(context: Context) {
    (0 until 6).map {
        GuideItemShimmerModel().apply {
            withKey("guide_item_shimmer_item_$it")
            withSpanSizeOverride(GridSpanCalculator.createFullWidth(context))
        }
    }.takeUnless {
        it.isEmpty()
    }?.let {
        add(
            EpoxyGridModel().apply {
                id("guide_item_shimmer")
                spanSizeOverride(GridSpanCalculator.createFullWidth(context))
                Carousel.setDefaultGlobalSnapHelperFactory(null)
                models(it)
            }
        )
    }
}

fun com.airbnb.epoxy.ModelCollector.addPrayerShimmer() {
    repeat(5) {
        add(PrayerItemShimmerModel().apply { id("prayer_shimmer_$it") })
    }
}
