package app.hallow.android.ui

import com.airbnb.epoxy.ModelCollector

// The builder forms of the post-prayer highlights and for-you cards, as the post-prayer dialog adds
// them: each adds a model set up by its init block.

inline fun ModelCollector.lansaVexHighlights(init: HighlightsLansaVexModelBuilder.() -> Unit) {
    add(LansaVexHighlightsModel2().apply(init))
}

inline fun ModelCollector.lansaVexForYou(init: LansaVexRecommendationsModelBuilder.() -> Unit) {
    add(LansaVexRecommendationsModel2().apply(init))
}
