/*
 * Builds sample onboarding steps and passes each to showContent, so the multi-select screen can be
 * previewed without a repository or view model. The grid sample keeps its selection in a
 * remembered state list, so taps really toggle options. The two text samples use fixed state with
 * click handlers that do nothing. One starts empty and is required, and the other is skippable
 * with two options already picked. itemLambda supplies a themed spacer for lazy list items.
 */
package onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.hallow.android.models.OnboardingType
import app.hallow.android.models.onboarding.MultiSelectGridOnboardingStep
import app.hallow.android.models.onboarding.MultiSelectTextOnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.RequiredState
import theme.HallowTheme

internal object MultiSelectScreenComposables {

  @Composable
  private fun gridPreviewContent() {
    val options = listOf(
      OnboardingStepContent(
        id = 1,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 2,
        value = "Prayers for children with very long title",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 3,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 4,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 5,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 6,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 7,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 8,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 9,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 10,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
      OnboardingStepContent(
        id = 12,
        value = "Prayers for children",
        imageURL = "https://images.example/onboarding/v2/content/kids.png",
        subtitle = null,
      ),
    )

    // remember keeps this list across recompositions, and because it is a snapshot state list,
    // adding or removing entries recomposes whatever reads it through the state below.
    val currentSelectedItems = remember { mutableStateListOf<OnboardingStepContent>() }
    // The two unnamed booleans are passed by position after the named arguments.
    val step = MultiSelectGridOnboardingStep(
      id = 1L,
      type = OnboardingType.MULTI_SELECT_GRID,
      key = "name",
      requiredState = RequiredState.REQUIRED,
      options = options,
      question = "Which best describe your life stage?",
      subtitle = "Select all that apply",
      buttonText = "Continue",
      false,
      false,
    )

    // A new state object is built on every recomposition, but each one refers to the same
    // remembered selection list.
    val state = MultiSelectScreenState(
      step = step,
      currentSelectedItems = currentSelectedItems,
    )
    showContent(
      state = state,
      selectItem = { option -> if (option in currentSelectedItems) currentSelectedItems.remove(option) else currentSelectedItems.add(option) },
      onClose = { },
      selectStep = { },
      finishStep = { },
    )
  }

  @Composable
  private fun textPreviewContent() {
    // The range 0..15 is inclusive, giving 16 options with ids 0 to 15 and labels "Option 1" to
    // "Option 16", so each label number is its id plus one.
    val options = (0..15).map {
      OnboardingStepContent(
        id = it.toLong(),
        value = "Option ${it + 1}",
        imageURL = null,
        subtitle = null,
      )
    }

    val step = MultiSelectTextOnboardingStep(
      id = 1L,
      type = OnboardingType.MULTI_SELECT_TEXT,
      key = "name",
      requiredState = RequiredState.REQUIRED,
      false,
      options = options,
      question = "Which best describe your life stage?",
      subtitle = "Select all that apply",
      buttonText = "Continue",
      false,
    )

    // No selection is given, so the state class's own default for currentSelectedItems applies.
    val state = MultiSelectScreenState(
      step = step,
    )
    // Every handler is empty, so taps change nothing, and this call passes isPreview = true while
    // the grid sample does not.
    showContent(
      state = state,
      selectItem = { },
      onClose = { },
      selectStep = { },
      finishStep = { },
      isPreview = true,
    )
  }

  @Composable
  private fun previewScreenContent() {
    val options = (0..15).map {
      OnboardingStepContent(
        id = it.toLong(),
        value = "Option ${it + 1}",
        imageURL = null,
        subtitle = null,
      )
    }

    val step = MultiSelectTextOnboardingStep(
      id = 1L,
      type = OnboardingType.MULTI_SELECT_TEXT,
      key = "name",
      requiredState = RequiredState.SKIPPABLE,
      false,
      options = options,
      question = "Which best describe your life stage?",
      subtitle = "Select all that apply",
      buttonText = "Continue",
      false,
    )

    val state = MultiSelectScreenState(
      step = step,
      currentSelectedItems = listOf(
        OnboardingStepContent(
          id = 2,
          value = "Option 3",
          imageURL = null,
          subtitle = null,
        ),
        OnboardingStepContent(
          id = 6,
          value = "Option 7",
          imageURL = null,
          subtitle = null,
        ),
      ),
    )

    showContent(
      state = state,
      selectItem = { },
      onClose = { },
      selectStep = { },
      finishStep = { },
      isPreview = true,
    )
  }

  /**
   * A composable extension on LazyItemScope, so it can serve as the content of a lazy list item,
   * where it adds vertical space of the theme's spacing height.
   */
  val itemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(HallowTheme.dimens.spacing))
  }
}
