package databinding

// Binding classes under the names their callers import: each generated binding is the class that
// inflates the same layout.

typealias DialogFullScreenIntentionBinding = databinding.FullScreenIntentionDialogBinding
typealias DialogPromptLayoutBinding = databinding.DialogPromptBinding
typealias FragmentAddSessionBinding = databinding.AddSessionBinding
typealias FragmentCampaignItemsBinding = databinding.CampaignItemsFragmentBinding
typealias FragmentCancellationBinding = databinding.CancellationBinding
typealias FragmentCancellationQuestionBinding = databinding.CancellationQuestionBinding
typealias FragmentConsentBinding = databinding.ConsentFragmentBinding
typealias FragmentEditSubscriptionBinding = databinding.EditSubscriptionBinding
typealias FragmentPlanChangesBinding = databinding.PlanChangesBinding
typealias FragmentSearchBinding = databinding.SearchFragmentBinding2
typealias FragmentThemeBinding = databinding.ThemeBinding
