package models

import com.airbnb.epoxy.ModelCollector
import zenvivia.LabelHeadlineSmallModel
import zenvivia.ThemeItemBindingModel

// The builder forms of the theme list's models, as the Epoxy screens add them: each adds a model
// set up by its init block.

inline fun ModelCollector.labelHeadlineSmallModel(init: LabelHeadlineSmallModel.() -> Unit) {
    add(LabelHeadlineSmallModel().apply(init))
}

inline fun ModelCollector.themeItemModel(init: ThemeItemBindingModel.() -> Unit) {
    add(ThemeItemBindingModel().apply(init))
}
