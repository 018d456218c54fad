/*
 * Builds the donation checkout flow in Compose from DonationViewModel state, and sends every user
 * action back as a DonationEvent through onAction. The public entry point watches single
 * navigation events and presents a Stripe PaymentSheet whenever the state carries payment sheet
 * details. It also animates between the amount, note-of-support and thank-you steps, and puts the
 * leave and campaign-ended dialogs over whichever step is showing. The private composables below
 * keep only local UI state (scroll, focus, press, snackbar). They read the state object and report
 * intent, and the view model decides each transition.
 */
package app.hallow.android.scenes.community.giving

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.scenes.campaign.NoteOfSupportContent
import norvitra.PrimaryFullButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.stripe.android.paymentsheet.PaymentSheet
import components.ConfirmationDialog
import components.CurrencyLabel
import components.ErrorInfo
import components.FadingEdgeSource
import components.GenericErrorDialog
import components.AppCheckbox as HallowCheckbox
import components.HallowBottomDialog as HallowDialog
import components.HallowIcons
import components.HallowScaffold
import components.HallowSurface
import components.HallowTopBar as HallowTopAppBar
import components.NetworkImage
import components.fadingEdge
import di2.LocalViewModelFactory
import md.LocalAnalyticsTracker as LocalEventLogger
import adapters.isAllDigits
import theme.HallowTheme

@Composable
fun DonationPaymentScreen(
	onNavigation: (PaymentResult) -> Unit,
	modifier: Modifier = Modifier,
	viewModel: DonationViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
	// Navigation events come from LiveData, so this value is null until the view model posts its
	// first event.
	val navigationEvent by viewModel.navigationEventsPublic.observeAsState()

	// The effect is keyed on the event object, so it runs once per new event. onNavigation is
	// called only when consumeContent returns a non-null result.
	LaunchedEffect(navigationEvent) {
		navigationEvent?.consumeContent()?.let { onNavigation(it) }
	}

	// create a Payment Sheet instance using our viewModel method as the callback
	val sheet = remember(viewModel) { PaymentSheet.Builder(viewModel::onPaymentSheetResult) }
		.build()

	// This re-runs only when paymentSheetInformation changes. A null value presents nothing. Each
	// new non-null value is split into client secret and configuration and presents the sheet
	// again. The outcome comes back through viewModel::onPaymentSheetResult, not through this
	// effect.
	LaunchedEffect(viewModel.state.paymentSheetInformation) {
		viewModel.state.paymentSheetInformation?.let { (clientSecret, configuration) ->
			// here we can use our payment sheet to present payment
			sheet.presentWithPaymentIntent(clientSecret, configuration)
		}
	}

	// Which step shows depends only on state.donationScreen. The slide direction compares enum
	// ordinals: if NOTE_OF_SUPPORT's ordinal is above AMOUNT's, opening the note slides Left and
	// returning slides Right.
	AnimatedContent(
		targetState = viewModel.state.donationScreen,
		transitionSpec = {
			// slide forward when moving to a later screen, backward otherwise
			val direction = if (targetState.ordinal > initialState.ordinal) {
				AnimatedContentTransitionScope.SlideDirection.Left
			} else {
				AnimatedContentTransitionScope.SlideDirection.Right
			}
			slideIntoContainer(direction) togetherWith slideOutOfContainer(direction)
		},
		label = "animate_content",
	) { donationScreen ->
		when (donationScreen) {
			// The same modifier goes to whichever step is showing, and to the leave dialog below.
			DonationPaymentScreenState.DonationScreen.AMOUNT -> DonationPaymentScreen(
				state = viewModel.state,
				onAction = viewModel::onAction,
				modifier = modifier,
			)

			DonationPaymentScreenState.DonationScreen.NOTE_OF_SUPPORT -> NoteOfSupportScreen(
				state = viewModel.state,
				onAction = viewModel::onAction,
				modifier = modifier,
			)

			DonationPaymentScreenState.DonationScreen.THANK_YOU -> ThankYouScreen(
				onAction = viewModel::onAction,
				modifier = modifier,
			)
		}
	}

	// The unsaved-details texts are checked first, so if both flags are true, only that dialog's
	// texts are used. If neither flag is set, the result is null and no leave dialog is drawn.
	val leaveDialogTexts = if (viewModel.state.showUnsavedDonationDetailsDialog) {
		Triple(
			R.string.giving_donation_unsaved_changes_title,
			R.string.giving_donation_unsaved_changes_message,
			R.string.giving_donation_unsaved_changes_cta,
		)
	} else if (viewModel.state.showLeaveWithoutSavingDialog) {
		Triple(
			R.string.giving_donation_leave_popup_title,
			R.string.giving_donation_leave_popup_message,
			R.string.giving_donation_leave_popup_confirmation,
		)
	} else {
		null
	}

	if (leaveDialogTexts != null) {
		// The Triple is unpacked in order: title, message and confirm-button string resources.
		val (titleRes, messageRes, confirmRes) = leaveDialogTexts
		// Both dialog variants send the same ConfirmDialogAction and DismissDialog events. What
		// confirming means is up to the view model.
		LeaveWithOutSavingWarningDialog(
			titleRes = titleRes,
			messageRes = messageRes,
			confirmRes = confirmRes,
			onAction = viewModel::onAction,
			modifier = modifier,
		)
	}

	// This calls onNavigation with PaymentResult.Dismiss directly, without going through the view
	// model. It can appear over any of the three steps.
	if (viewModel.state.isCampaignClosed) {
		GenericErrorDialog(
			errorInfo = ErrorInfo(
				textResId = R.string.giving_campaign_ended_error_message,
			),
			onDismiss = { onNavigation(PaymentResult.Dismiss) },
		)
	}
}

/**
 * The amount step. It is a private overload of the public name, and Kotlin picks it because its
 * parameter list differs. Both system back and the top bar back button send DonationEvent.Back.
 */
@Composable
private fun DonationPaymentScreen(
	state: DonationPaymentScreenState,
	onAction: (DonationEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	BackHandler { onAction(DonationEvent.Back) }

	// It is remembered so the same host outlives recompositions. The scaffold and the retry
	// coroutine share it, so the snackbar the coroutine shows appears in this scaffold.
	val snackbarHostState = remember { SnackbarHostState() }

	HallowScaffold(
		snackbarHostState = snackbarHostState,
		modifier = modifier.systemBarsPadding(),
		topBar = {
			HallowTopAppBar(onBackClick = { onAction(DonationEvent.Back) })
		},
	) { _ ->
		val context = LocalContext.current

		// The error snackbar offers Retry (donationRetryErrorCoroutine). The flag must change before the
		// effect re-runs, so a second error while it stays true shows nothing.
		val analytics = LocalEventLogger.current
		// This theme colour and the analytics tracker are read during composition and passed into
		// the coroutine as plain values.
		val errorColor = HallowTheme.colors.textHighlight
		// Keying on context as well as the flag also restarts the retry coroutine when the context
		// changes.
		LaunchedEffect(state.paymentFailed, context) {
			state.donationRetryErrorCoroutine(snackbarHostState, context, errorColor, analytics, onAction)
		}

		// The outer column has no scroll of its own. Only the inner column scrolls, and its
		// weight(1f) takes the height left over. This keeps the three checkboxes and the Continue
		// button fixed at the bottom.
		Column(modifier = Modifier.padding(horizontal = HallowTheme.dimensions.screenHorizontal)) {
			val scrollState = rememberScrollState()
			Column(
				modifier = Modifier
					.verticalScroll(scrollState)
					.weight(1f)
					.fillMaxWidth()
					.padding(top = HallowTheme.dimensions.xLarge)
					.fadingEdge(80.dp, FadingEdgeSource.Scroll(scrollState)),
			) {
				Text(
					text = stringResource(id = R.string.giving_donation_you_are_donating),
					color = HallowTheme.colors.textHighlight,
					style = HallowTheme.typography.title,
				)
				Spacer(modifier = Modifier.height(HallowTheme.dimensions.xSmall))
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(vertical = HallowTheme.dimensions.regular),
					verticalAlignment = Alignment.CenterVertically,
				) {
					// The campaign image is clipped to the small shape and sized 72.dp square.
					NetworkImage(
						url = state.campaignImageUrl,
						modifier = Modifier
							.clip(HallowTheme.shapes.small)
							.size(72.dp),
					)
					Spacer(modifier = Modifier.width(HallowTheme.dimensions.regular))
					Column {
						// Long campaign titles stop at two lines and end with an ellipsis.
						Text(
							text = state.campaignTitle,
							color = HallowTheme.colors.textPrimary,
							overflow = TextOverflow.Ellipsis,
							maxLines = 2,
							style = HallowTheme.typography.title,
						)
						Spacer(modifier = Modifier.height(HallowTheme.dimensions.xSmall))
						Text(
							text = stringResource(
								id = R.string.community_hosted_by_value,
								state.communityLegalName,
							),
							color = HallowTheme.colors.textSecondary,
							style = HallowTheme.typography.footnote,
						)
					}
				}
				Spacer(modifier = Modifier.height(HallowTheme.dimensions.medium))
				AmountSelector(
					state = state,
					onAction = onAction,
				)
				Spacer(modifier = Modifier.height(HallowTheme.dimensions.medium))
				// The preview is disabled along with the other controls. Tapping it sends
				// LeaveNoteOfSupport rather than editing inline.
				AddNoteOfSupport(
					text = state.noteOfSupport,
					onAction = onAction,
					enabled = state.enableActions,
				)
				Spacer(modifier = Modifier.height(HallowTheme.dimensions.large))
			}

			val eventLogger = LocalEventLogger.current
			// The fee is shown as "$" plus state.transactionFee, so any formatting must already be
			// in that value.
			PaymentCheckboxItem(
				text = stringResource(
					id = R.string.giving_donation_cover_transaction_fee,
					"\$" + state.transactionFee,
				),
				checked = state.isPayingTransactionFee,
				enabled = state.enableActions,
				onInfoClick = { onAction(DonationEvent.ViewTransactionFeeInfo) },
				onCheckedChange = { checked ->
					eventLogger.get().logEvent(
						"Tapped Giving Fee Coverage Checkbox",
						"screen_name" to "donation_payment",
						"campaign_id" to state.campaignId,
						"state" to if (checked) "checked" else "unchecked",
					)
					onAction(DonationEvent.SetCoverTransactionFee(isPayingTransactionFee = checked))
				},
				modifier = Modifier.padding(horizontal = HallowTheme.dimensions.small),
			)
			Spacer(modifier = Modifier.height(HallowTheme.dimensions.regular))
			// Unlike the fee and email rows, toggling anonymity logs no analytics event.
			PaymentCheckboxItem(
				text = stringResource(id = R.string.giving_donation_donate_anonymously),
				checked = state.isAnonymous,
				enabled = state.enableActions,
				onInfoClick = { onAction(DonationEvent.AnonymousMoreInfo) },
				onCheckedChange = { onAction(DonationEvent.SetAnonymous(isAnonymous = it)) },
				modifier = Modifier.padding(horizontal = HallowTheme.dimensions.small),
			)
			Spacer(modifier = Modifier.height(HallowTheme.dimensions.regular))
			// Passing onInfoClick = null hides the info icon on this row.
			PaymentCheckboxItem(
				text = stringResource(id = R.string.giving_donation_share_email, state.userEmail),
				checked = state.isSharingEmail,
				enabled = state.enableActions,
				onInfoClick = null,
				onCheckedChange = { checked ->
					eventLogger.get().logEvent(
						"Tapped Giving Email Checkbox",
						"screen_name" to "donation_payment",
						"campaign_id" to state.campaignId,
						"state" to if (checked) "checked" else "unchecked",
					)
					onAction(DonationEvent.SetShareEmail(isSharingEmail = checked))
				},
				modifier = Modifier.padding(horizontal = HallowTheme.dimensions.small),
			)
			Spacer(modifier = Modifier.height(HallowTheme.dimensions.large))
			// Continue is disabled whenever enableActions is false, like every other control on
			// this step.
			PrimaryFullButton(
				text = stringResource(id = R.string.general_word_continue),
				modifier = Modifier.padding(bottom = HallowTheme.dimensions.large),
				enabled = state.enableActions,
				onClick = { onAction(DonationEvent.Continue) },
			)
		}
	}

	// These dialogs sit outside the scaffold and depend only on their flags. If both flags were
	// true, both dialogs would be composed. The confirm row sends ViewCommunityGuidelines, and its
	// label is the report-guidelines string.
	if (state.isAnonymousMoreInfoDialogShown) {
		MoreInfoDialog(
			title = stringResource(id = R.string.giving_donation_anonymous_information),
			message = stringResource(id = R.string.dialog_report_guidelines_button),
			onConfirm = { onAction(DonationEvent.ViewCommunityGuidelines) },
			onDismiss = { onAction(DonationEvent.DismissDialog) },
		)
	}

	// Its confirm row sends ViewStripeInfo. Either dialog is dismissed only when DismissDialog
	// makes the view model clear its flag.
	if (state.isTransactionFeeMoreInfoDialogShown) {
		MoreInfoDialog(
			title = stringResource(id = R.string.giving_donation_fee_information),
			message = stringResource(id = R.string.giving_donation_about_stripe_fee),
			onConfirm = { onAction(DonationEvent.ViewStripeInfo) },
			onDismiss = { onAction(DonationEvent.DismissDialog) },
		)
	}
}

/**
 * Preset amounts are laid out three per row. For example, five options give a row of three and a
 * row of two. Items take equal weight, so in the short row each of the two fills half the width.
 * An empty list leaves only the custom-amount field.
 */
@Composable
private fun AmountSelector(
	state: DonationPaymentScreenState,
	onAction: (DonationEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	Column(modifier = modifier.fillMaxWidth()) {
		Text(
			text = stringResource(id = R.string.giving_donation_select_amount),
			color = HallowTheme.colors.textPrimary,
			style = HallowTheme.typography.title,
		)
		Spacer(modifier = Modifier.height(HallowTheme.dimensions.regular))
		state.amountOptions.chunked(3).forEach { row ->
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(vertical = HallowTheme.dimensions.xSmall),
				horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.small),
			) {
				row.forEach { amount ->
					AmountItem(
						amount = amount,
						selected = amount == state.selectedAmount && state.otherAmount.isEmpty(),
						modifier = Modifier
							.weight(1f)
							.clickable(enabled = state.enableActions) {
								onAction(DonationEvent.AmountSelected(amount = amount))
							},
					)
				}
			}
		}

		DonationOtherAmountTextField(
			state = state,
			onAction = onAction,
			modifier = Modifier.padding(vertical = HallowTheme.dimensions.xSmall),
		)
	}
}

@Composable
private fun AmountItem(
	amount: DonationPaymentScreenState.DonationAmount,
	selected: Boolean,
	modifier: Modifier = Modifier,
) {
	// Clipping comes before border and background, so the selected fill follows the rounded shape.
	// The padding is applied last, so it sits inside the border.
	Text(
		text = "\$" + amount.amountValue,
		modifier = modifier
			.clip(HallowTheme.shapes.medium)
			.border(
				width = if (selected) HallowTheme.dimensions.borderWidthSelected else HallowTheme.dimensions.borderWidth,
				color = if (selected) HallowTheme.colors.borderSelected else HallowTheme.colors.borderDefault,
				shape = HallowTheme.shapes.medium,
			)
			.then(if (selected) Modifier.background(HallowTheme.colors.backgroundSelected) else Modifier)
			.padding(vertical = HallowTheme.dimensions.medium),
		color = HallowTheme.colors.textPrimary,
		textAlign = TextAlign.Center,
		style = HallowTheme.typography.button,
	)
}

/**
 * The custom-amount field shows only state.otherAmount. Each keystroke is sent to the view model,
 * and the field changes only after the state comes back.
 */
@Composable
private fun DonationOtherAmountTextField(
	state: DonationPaymentScreenState,
	onAction: (DonationEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	val focusManager = LocalFocusManager.current
	val interactionSource = remember { MutableInteractionSource() }
	val isPressed by interactionSource.collectIsPressedAsState()
	// This fires only on the change to pressed. The release sets isPressed back to false, and the
	// check skips it, so one tap sends one OtherAmountClick.
	LaunchedEffect(isPressed) {
		if (isPressed) {
			onAction(DonationEvent.OtherAmountClick)
		}
	}
	// It shares the same interaction source as the press tracking. Focus only changes the border,
	// not the state.
	val isFocused by interactionSource.collectIsFocusedAsState()

	BasicTextField(
		value = state.otherAmount,
		onValueChange = {
			// digits only, at most four of them
			if (it.length < 5 && isAllDigits(it) || it.isEmpty()) {
				onAction(DonationEvent.CustomAmountSet(customAmount = it))
			}
		},
		modifier = modifier.fillMaxWidth(),
		enabled = state.enableActions,
		textStyle = HallowTheme.typography.bodyEmphasized.copy(color = HallowTheme.colors.textPrimary),
		keyboardOptions = KeyboardOptions(
			keyboardType = KeyboardType.Number,
			imeAction = ImeAction.Done,
		),
		keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
		maxLines = 1,
		visualTransformation = VisualTransformation.None,
		interactionSource = interactionSource,
		cursorBrush = SolidColor(HallowTheme.colors.accent),
		decorationBox = { innerTextField ->
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.border(
						width = if (isFocused) HallowTheme.dimensions.borderWidthSelected else HallowTheme.dimensions.borderWidth,
						color = if (isFocused) HallowTheme.colors.borderFocused else HallowTheme.colors.borderDefault,
						shape = HallowTheme.shapes.medium,
					)
					.padding(
						horizontal = HallowTheme.dimensions.large,
						vertical = HallowTheme.dimensions.medium,
					),
				verticalAlignment = Alignment.CenterVertically,
			) {
				// The "$" prefix is greyed while the field is empty, to match the placeholder.
				Text(
					text = "\$",
					color = if (state.otherAmount.isEmpty()) HallowTheme.colors.textSecondary else HallowTheme.colors.textPrimary,
					style = HallowTheme.typography.body,
				)
				Spacer(modifier = Modifier.width(HallowTheme.dimensions.xSmall))
				Box(
					modifier = Modifier.weight(1f),
					contentAlignment = Alignment.BottomStart,
				) {
					// The placeholder is drawn behind innerTextField in the same Box, so the
					// cursor stays usable while the hint shows.
					if (state.otherAmount.isEmpty()) {
						Text(
							text = stringResource(id = R.string.giving_donation_other_amount),
							modifier = Modifier.align(Alignment.CenterStart),
							color = HallowTheme.colors.textSecondary,
							style = HallowTheme.typography.body,
						)
					}
					innerTextField()
				}
				Spacer(modifier = Modifier.width(HallowTheme.dimensions.small))
				// The USD label is fixed text and does not come from state.
				CurrencyLabel(
					text = "USD",
					textColor = HallowTheme.colors.textPrimary,
					borderColor = HallowTheme.colors.strokePrimary,
				)
			}
		},
	)
}

@Composable
private fun PaymentCheckboxItem(
	text: String,
	checked: Boolean,
	enabled: Boolean,
	onInfoClick: (() -> Unit)?,
	onCheckedChange: (Boolean) -> Unit,
	modifier: Modifier = Modifier,
) {
	// Tapping the row toggles by sending !checked, and the checkbox sends its own new value. Both
	// go through onCheckedChange, so analytics and the state update run the same way from either
	// path.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.clickable(enabled = enabled) {
				onCheckedChange(!checked)
			},
		horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.small),
		verticalAlignment = Alignment.CenterVertically,
	) {
		HallowCheckbox(
			checked = checked,
			onCheckedChange = onCheckedChange,
			enabled = enabled,
		)
		Text(
			text = text,
			modifier = Modifier.weight(1f),
			color = HallowTheme.colors.textPrimary,
			style = HallowTheme.typography.bodySmall,
		)
		if (onInfoClick != null) {
			// The icon has its own clickable, so a tap on it is handled there and opens the info
			// dialog instead of toggling the row. It is disabled along with the row.
			Icon(
				painter = painterResource(id = HallowIcons.info),
				contentDescription = null,
				modifier = Modifier
					.clickable(enabled = enabled, onClick = onInfoClick)
					.size(24.dp),
				tint = HallowTheme.colors.textTertiary,
			)
		}
	}
}

@Composable
private fun AddNoteOfSupport(
	text: String,
	onAction: (DonationEvent) -> Unit,
	enabled: Boolean,
	modifier: Modifier = Modifier,
) {
	// The whole block, heading included, is one tap target.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.clickable(enabled = enabled) {
				onAction(DonationEvent.LeaveNoteOfSupport)
			},
	) {
		Text(
			text = stringResource(id = R.string.giving_donation_leave_a_note_of_support),
			color = HallowTheme.colors.textPrimary,
			style = HallowTheme.typography.title,
		)
		Spacer(modifier = Modifier.height(HallowTheme.dimensions.small))
		// Only one line of the note shows, ending with an ellipsis. When the note is empty, the
		// hint shows in the tertiary colour instead.
		Text(
			text = if (text.isEmpty()) stringResource(id = R.string.giving_donation_add_a_note) else text,
			modifier = Modifier
				.fillMaxWidth()
				.heightIn(min = 56.dp)
				.padding(vertical = HallowTheme.dimensions.xSmall)
				.border(
					width = HallowTheme.dimensions.borderWidth,
					color = HallowTheme.colors.strokePrimary,
					shape = HallowTheme.shapes.medium,
				)
				.padding(
					horizontal = HallowTheme.dimensions.large,
					vertical = HallowTheme.dimensions.medium,
				)
				.wrapContentHeight(),
			color = if (text.isEmpty()) HallowTheme.colors.textTertiary else HallowTheme.colors.textPrimary,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = HallowTheme.typography.body,
		)
	}
}

/**
 * A bottom dialog with a title and one tappable link row. Tapping the link calls onConfirm but
 * does not close the dialog. Only onDismissRequest is wired to dismissal.
 */
@Composable
private fun MoreInfoDialog(
	title: String,
	message: String,
	onConfirm: () -> Unit,
	onDismiss: () -> Unit,
) {
	HallowDialog(onDismissRequest = onDismiss) {
		// The two padding calls add up on each side, for example medium plus regular at the top.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.background(HallowTheme.colors.dialogBackground, HallowTheme.shapes.large)
				.padding(
					start = HallowTheme.dimensions.medium,
					top = HallowTheme.dimensions.medium,
					end = HallowTheme.dimensions.medium,
					bottom = HallowTheme.dimensions.small,
				)
				.padding(HallowTheme.dimensions.regular),
			verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.small),
		) {
			Text(
				text = title,
				color = HallowTheme.colors.textPrimary,
				style = HallowTheme.typography.bodyEmphasized,
			)
			Row(
				modifier = Modifier
					.padding(vertical = HallowTheme.dimensions.xSmall)
					.clickable { onConfirm() },
				verticalAlignment = Alignment.CenterVertically,
			) {
				Text(
					text = message,
					color = HallowTheme.colors.accent,
					style = HallowTheme.typography.caption,
				)
				Spacer(modifier = Modifier.width(HallowTheme.dimensions.xSmall))
				Icon(
					painter = painterResource(id = HallowIcons.chevronRight),
					contentDescription = null,
					modifier = Modifier.size(24.dp),
					tint = HallowTheme.colors.accent,
				)
			}
		}
	}
}

/**
 * Confirm sends ConfirmDialogAction. Cancel and an outside dismiss both send DismissDialog.
 */
@Composable
private fun LeaveWithOutSavingWarningDialog(
	titleRes: Int,
	messageRes: Int,
	confirmRes: Int,
	onAction: (DonationEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	ConfirmationDialog(
		confirmButtonText = stringResource(id = confirmRes),
		onConfirm = { onAction(DonationEvent.ConfirmDialogAction) },
		title = stringResource(id = titleRes),
		onCancel = { onAction(DonationEvent.DismissDialog) },
		modifier = modifier,
		cancelButtonText = stringResource(id = R.string.general_word_cancel),
		onDismissRequest = { onAction(DonationEvent.DismissDialog) },
		message = stringResource(id = messageRes),
	)
}

/**
 * System back and the content's back action both send OnCancelNoteOfSupport, and Save sends
 * SaveNoteOfSupport. The text lives in state.noteTextFieldState, so the view model reads it
 * directly rather than through an event.
 */
@Composable
private fun NoteOfSupportScreen(
	state: DonationPaymentScreenState,
	onAction: (DonationEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	BackHandler { onAction(DonationEvent.OnCancelNoteOfSupport) }

	NoteOfSupportContent(
		onBackPressed = { onAction(DonationEvent.OnCancelNoteOfSupport) },
		onDone = { onAction(DonationEvent.SaveNoteOfSupport) },
		onDoneActionText = stringResource(id = R.string.general_word_save),
		onCommunityGuidelines = { onAction(DonationEvent.ViewCommunityGuidelines) },
		noteTextFieldState = state.noteTextFieldState,
		inputHint = stringResource(id = R.string.giving_donation_note_of_support_hint),
		modifier = modifier,
	)
}

/**
 * The final step. Continue sends the same DonationEvent.Continue as the amount step. This screen
 * adds no BackHandler of its own.
 */
@Composable
private fun ThankYouScreen(
	onAction: (DonationEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	// The composition loads asynchronously and is null until ready, so the animation shows nothing
	// at first.
	val composition by rememberLottieComposition(
		LottieCompositionSpec.RawRes(R.raw.hallow_thank_you_donation),
	)

	HallowSurface(modifier = modifier) {
		Box(
			modifier = Modifier
				.fillMaxSize()
				.systemBarsPadding()
				.padding(horizontal = HallowTheme.dimensions.screenHorizontal)
				.padding(bottom = HallowTheme.dimensions.screenHorizontal),
		) {
			Column(
				modifier = Modifier.align(Alignment.Center),
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				Image(
					painter = painterResource(id = R.drawable.pray_with_church_illo),
					contentDescription = null,
				)
				Text(
					text = stringResource(id = R.string.giving_donation_thank_you),
					color = HallowTheme.colors.textPrimary,
					textAlign = TextAlign.Center,
					style = HallowTheme.typography.headline,
				)
			}
			// The animation is drawn after the centred column, so it sits on top of the
			// illustration. It is cropped to fill the Box and plays once, restarting if play
			// starts again.
			LottieAnimation(
				composition = composition,
				modifier = Modifier.matchParentSize(),
				restartOnPlay = true,
				iterations = 1,
				contentScale = ContentScale.Crop,
			)
			// The button is drawn last, above the animation, so the animation cannot cover it.
			PrimaryFullButton(
				text = stringResource(id = R.string.general_word_continue),
				modifier = Modifier.align(Alignment.BottomCenter),
				onClick = { onAction(DonationEvent.Continue) },
			)
		}
	}
}
