package zenvivia

import com.airbnb.epoxy.ModelCollector

// The builder forms of the settings lists' models, as the Epoxy screens add them: each adds a
// model set up by its init block.

inline fun ModelCollector.dividerModel(init: DividerModel.() -> Unit) {
    add(DividerModel().apply(init))
}

inline fun ModelCollector.labelTitleMediumModel(init: LabelTitleMediumModel.() -> Unit) {
    add(LabelTitleMediumModel().apply(init))
}

inline fun ModelCollector.labelDetailExtraLargeModel(init: LabelDetailExtraLargeModel.() -> Unit) {
    add(LabelDetailExtraLargeModel().apply(init))
}

inline fun ModelCollector.languageItemBindingModel(init: LanguageItemBindingModel.() -> Unit) {
    add(LanguageItemBindingModel().apply(init))
}

// The cancellation question's models.

inline fun ModelCollector.labelHeadlineSmallItem(init: LabelHeadlineSmallModel.() -> Unit) {
    add(LabelHeadlineSmallModel().apply(init))
}

inline fun ModelCollector.labelBodyLargeItem(init: LabelBodyLargeBindingModel.() -> Unit) {
    add(LabelBodyLargeBindingModel().apply(init))
}

inline fun ModelCollector.onboardingSelectItem(init: OnboardingSelectTextItemModel.() -> Unit) {
    add(OnboardingSelectTextItemModel().apply(init))
}
