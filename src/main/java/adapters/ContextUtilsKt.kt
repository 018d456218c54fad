/*
 * Extension helpers on Context that read device and configuration state, switch locales, resolve
 * theme and accessibility settings, start external activities, show dialogs and toasts, and create
 * files to share. The launchers build an Intent and pass it to startActivity, some of them through
 * a chooser. The file helpers pair createImageUri or createShareImageFile with getFileUri, so
 * files in filesDir leave the app as FileProvider content URIs. All the dialog variants end in
 * showRichDialog or showRichConfirmDialogDefault. Every call reads configuration or a system
 * service fresh; the only process-wide effect is Locale.setDefault in setAppLocale.
 */
@file:JvmName("ContextUtilsKt")
package adapters

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.util.Size
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.core.content.getSystemService
import androidx.core.net.toUri
import app.hallow.android.R
import app.hallow.android.utilities.AppConfig
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.afollestad.materialdialogs.callbacks.onDismiss
import androidx.webkit.WebViewFeature as FeatureSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Text size multiplier set by the user, where 1.0 is the default size.
 */
fun Context.getFontScale(): Float =
    resources.configuration.fontScale

/**
 * Compares only against landscape, so undefined or square orientations count as not landscape.
 */
fun Context.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Any orientation other than landscape, including undefined, counts as portrait, so this is always
 * the exact negation of isLandscape.
 */
fun Context.isPortrait(): Boolean =
    resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

/**
 * The boolean comes from resources, so its value follows whichever resource qualifiers match the
 * current configuration.
 */
fun Context.isTablet(): Boolean =
    resources.getBoolean(R.bool.isTablet)

/**
 * A missing UiModeManager yields false instead of throwing.
 */
private fun Context.isWatchDevice(): Boolean =
    getSystemService<UiModeManager>()?.let { it.currentModeType == Configuration.UI_MODE_TYPE_WATCH }
        ?: false

/**
 * True only when the UI mode is television and the package manager also reports the leanback
 * feature.
 */
private fun Context.isLeanbackDevice(): Boolean =
    getSystemService<UiModeManager>()?.let { manager ->
        manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    } ?: false

private fun Context.isTelevision(): Boolean =
    getSystemService<UiModeManager>()?.let { it.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION }
        ?: false

fun Context.hasCamera(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

/**
 * Branches are checked in order and the first match wins. A TV whose isTablet resource is true
 * still reports "tv", and "tablet" is returned only when neither the TV nor the watch checks
 * match.
 */
fun Context.getDeviceType(): String {
    return when {
        isLeanbackDevice() || isTelevision() -> "tv"
        isWatchDevice() -> "wearable"
        isTablet() -> "tablet"
        else -> "phone"
    }
}

//<-----------------------------------------------------------------> Locales
/*
    -> getCurrentLocale() Returns the first locale for the current config.
    -> getLocales2() Returns the locales for the current config.
    -> createLocalizedResources() returns new resources for a specific locale (doesn't change the locale used by the app)
*/
fun Context.getCurrentLocale(): Locale =
    getLocales2().firstOrNull() ?: Locale.getDefault()

@Suppress("DEPRECATION")
fun Context.getLocales2(): List<Locale> {
    // Configuration is copied before reading, so the app's own configuration is never touched.
    // Before Android N there is no LocaleList, so the list stays empty here.
    val realLocales = if (SdkVersion.isAtLeastN()) {
        Configuration(resources.configuration).locales.toList()
    } else {
        listOf<Locale>()
    }

    // An empty list, either pre-N or an empty LocaleList, falls back to the single deprecated
    // locale field, so the result has at least one element.
    return realLocales.ifEmpty { listOf(Configuration(resources.configuration).locale) }
}

/**
 * Works on a copy of the current configuration, so the app's locale is unchanged. Only the
 * returned Resources resolve strings for requestedLocale.
 */
fun Context.createLocalizedResources(requestedLocale: Locale): Resources {
    val conf: Configuration = Configuration(resources.configuration)
        .apply { setLocale(requestedLocale) }
    // createConfigurationContext builds a new Context whose resources use the changed
    // configuration. Only its resources are kept.
    return createConfigurationContext(conf).resources
}

/**
 * Standard resource fallback applies: with Locale.FRENCH, the text comes from a French values
 * folder if one exists, otherwise from the default strings.
 */
fun Context.getLocalizedString(@StringRes resourceId: Int, requestedLocale: Locale): String =
    createLocalizedResources(requestedLocale).getString(resourceId)

@Suppress("DEPRECATION")
fun Context.setAppLocale(newLocale: Locale): Context {
    // Captured once so the pre-N branch updates the same Resources object it read the
    // configuration from.
    val resources = this.resources
    val config = Configuration(resources.configuration)

    // Changes the JVM-wide default locale, which also affects formatters and the Locale.getDefault
    // fallback in getCurrentLocale.
    Locale.setDefault(newLocale)
    config.setLocale(newLocale)

    // On N and later, only the returned Context carries the new locale, so callers must use the
    // return value.
    return if (SdkVersion.isAtLeastN()) {
        createConfigurationContext(config)
    } else {
        // Before N the shared Resources are updated in place and the same Context is returned.
        resources?.updateConfiguration(config, this.resources.displayMetrics)
        this
    }
}

//<-----------------------------------------------------------------> Theme
/** Resolves the value of a theme attribute. */
fun Context.resolveThemeAttribute(@AttrRes attribute: Int): Int {
    // A fresh TypedValue whose data is 0, which is also what is returned if the attribute is not
    // found in the theme.
    val value = TypedValue()
    // resolveRefs is true, so references are followed and data holds the final value, not a
    // reference id.
    theme.resolveAttribute(attribute, value, true)
    return value.data
}

// ----------------------------------------------------

val Context.isTouchExplorationEnabled: Boolean
    get() = try {
        // A null service makes !! throw, and the catch turns that and any other failure into
        // false.
        getSystemService<AccessibilityManager>()!!.isTouchExplorationEnabled
    } catch (e: Throwable) {
        false
    }

val Context.isHighTextContrastEnabled: Boolean
    get() = try {
        // Looked up by reflection. If the method is missing on this platform, the thrown exception
        // is caught below and the result is false.
        getSystemService<AccessibilityManager>()?.let { manager ->
            manager.javaClass.getMethod("isHighTextContrastEnabled")
                .invoke(manager).let {
                    // Any non-Boolean or null result from the reflective call is treated as
                    // disabled.
                    if (it is Boolean) it
                    else false
                }
        } ?: false
    } catch (e: Throwable) {
        false
    }


/**
 * A missing CaptioningManager counts as captions off.
 */
val Context.isCaptioningEnabled: Boolean
    get() = getSystemService<CaptioningManager>()?.isEnabled ?: false

//---------------------------------------------------------------
@Suppress("DEPRECATION")
val Context.windowSize: Size
    get() {
        // With no WindowManager, both dimensions are 0, so callers dividing by this size must
        // guard against zero.
        val windowManager = getSystemService<WindowManager>()
            ?: return Size(0, 0)
        return when {
            SdkVersion.isAtLeastR() -> {
                val metrics = windowManager.currentWindowMetrics
                // Ignoring visibility means hidden navigation bars and the display cutout are
                // still subtracted, which keeps the size stable when bars show or hide.
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout(),
                )
                val insetsWidth = insets.right + insets.left
                val insetsHeight = insets.top + insets.bottom
                val bounds = metrics.bounds
                // Example: bounds of 1080x2400 with a 126 px bottom navigation inset and an 80 px
                // top cutout gives 1080x2194.
                Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
            }
            else -> {
                val metrics = DisplayMetrics()
                // Before R, the default display's pixel metrics are used without subtracting
                // insets.
                windowManager.defaultDisplay.getMetrics(metrics)
                Size(metrics.widthPixels, metrics.heightPixels)
            }
        }
    }

/**
 * Returns whole pixels: the dimension is rounded, and a non-zero value never rounds down to 0.
 */
fun Context.getDimensionPixelSize2(@DimenRes dimenRes: Int) =
    resources.getDimensionPixelSize(dimenRes)

//<-----------------------------------------------------------------> Permissions
fun Context.openAppSettings() {
    // A package: URI naming this app, so the settings screen opens on this app's details page.
    val uri = Uri.fromParts("package", packageName, null)
    // No FLAG_ACTIVITY_NEW_TASK is added, so this needs an Activity context.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri))
}

/**
 * The exact-alarm settings action exists only from Android 12 (S). It is also started without
 * NEW_TASK, so it needs an Activity context.
 */
@RequiresApi(Build.VERSION_CODES.S)
fun Context.openExactAlarmSettings() {
    startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
}

//<-----------------------------------------------------------------> Links

fun Context.openUrl(urlString: String) = openUri(urlString.toUri())

/**
 * Every link gets plain=true added after any existing query, so a?b=1 becomes a?b=1&plain=true.
 */
fun Context.openUri(url: Uri) {
    try {
        val link = url.buildUpon()
            .appendQueryParameter("plain", "true")
            .build()

        logInfo("Opening Link", "$link")
        val uri = Intent(Intent.ACTION_VIEW, link)
        // NEW_TASK lets this run from a non-Activity context such as the application context.
        uri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(uri)
    } catch (e: Exception) {
        // Any failure, including no app able to view the URI, is only logged, so callers get no
        // signal.
        logDebug("Error Opening Link", e)
    }
}

/**
 * AppConfig builds the URI from the token. It then goes through openUri, so it also gets the
 * plain=true parameter.
 */
fun Context.openTokenLink(token: String) {
    val url = AppConfig.getTokenLinkUri(token)
    openUri(url)
}

/**
 * A fixed support page, opened through openUri like any other link.
 */
fun Context.openAppleSubscriptionHelp() {
    val url = "http://support.apple.com/kb/ht4098".toUri()
    openUri(url)
}

//<-----------------------------------------------------------------> Play Store

fun Context.openPlayStoreSubscriptions() {
    // Create intent to show in-app-subscriptions
    val url = "https://play.google.com/store/account/subscriptions".toUri()
    val uri = Intent(Intent.ACTION_VIEW, url)

    // Get the activity that handles play store so we can get the package name associated with it
    val playStoreActivity = packageManager.queryIntentActivities(uri, 0)
        .firstOrNull { it.activityInfo.applicationInfo.packageName == "com.android.vending" }

    // If the Play Store app can handle this we force opening the link in it. The component for
    // the activity is set to prevent the chooser dialog and ensure the Play app is used.
    if (playStoreActivity != null) {
        // The first resolved activity owned by the store package supplies the component name used
        // below.
        val resolvedActivity = playStoreActivity.activityInfo

        // NEW_TASK, together with RESET_TASK_IF_NEEDED and CLEAR_TOP, brings the store to the
        // front on the subscriptions screen instead of stacking a second copy.
        uri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        uri.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        uri.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        uri.component = ComponentName(
            resolvedActivity.applicationInfo.packageName,
            resolvedActivity.name,
        )
    } else {
        // With no store activity found, the plain VIEW intent goes to whatever app the system
        // picks.
        uri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // This call is not wrapped in try, so ActivityNotFoundException reaches the caller when
    // nothing can handle the URL.
    startActivity(uri)
}

fun Context.openAmazonSubscriptions() {
    var intent = Intent(
        Intent.ACTION_VIEW,
        "amzn://apps/library/subscriptions".toUri(),
    )

    // Launch directly if we have Amazon app installed
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A non-empty result means an installed app handles the amzn: scheme, so the deep link is used
    // as-is.
    val list = packageManager.queryIntentActivities(intent, 0)
    if (list.isNotEmpty()) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    } else {
        // Otherwise the intent is replaced with the equivalent web page.
        intent = Intent(
            Intent.ACTION_VIEW,
            "https://www.amazon.com/gp/mas/your-account/myapps/yoursubscriptions".toUri(),
        )
    }
    startActivity(intent)
}

//<-----------------------------------------------------------------> SMS
// Send SMS
fun Context.sendSms(phone: String, sms: String, title: String) {
    // The smsto: URI fills in the recipient, so the messaging app opens a conversation with that
    // number.
    val smsIntent = Intent(Intent.ACTION_SENDTO, "smsto:$phone".toUri())
    // sms_body pre-fills the message for messaging apps that read this extra, and exit_on_sent
    // asks them to return after sending.
    smsIntent.putExtra("sms_body", sms)
    smsIntent.putExtra("exit_on_sent", true)

    // The chooser appears even when a default messaging app is set, and title is its heading.
    startActivity(Intent.createChooser(smsIntent, title))
}

//<-----------------------------------------------------------------> Dialog
fun Context.showRichDialog(
    title: SpannableStringBuilder?,
    message: SpannableStringBuilder?,
    okText: String? = getString(R.string.general_word_ok),
    okAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
) {
    AlertDialogBuilder(this).apply {
        // Only the title is flattened to a String, dropping its spans. The message is passed as a
        // spannable.
        title(text = title?.toString())
        message(text = message)
        // The single OK button sits in the negative slot, and okAction runs when it is clicked.
        negativeButton(text = okText) {
            runOkAction(okAction, it)
        }
        // onDismiss fires on every way the dialog closes, so cancelAction is not limited to back
        // presses or outside taps.
        onDismiss {
            runCancelAction(cancelAction, it)
        }
        show()
    }
}

fun Context.showRichConfirmDialogDefault(
    title: SpannableStringBuilder?,
    message: SpannableStringBuilder?,
    confirmText: String? = getString(R.string.general_word_ok),
    dismissText: String? = getString(R.string.general_word_dismiss),
    dismissAction: (() -> Unit)? = null,
    confirmAction: (() -> Unit)? = null,
) {
    AlertDialogBuilder(this).apply {
        title(text = title?.toString())
        message(text = message)
        // confirmAction runs on the positive button and dismissAction on the negative one. Closing
        // by back press runs neither, since no dismiss listener is set.
        positiveButton(
            text = confirmText,
            click = { runPositiveAction(confirmAction, it) },
        )
        negativeButton(
            text = dismissText,
            click = { runNegativeAction(dismissAction, it) },
        )
        show()
    }
}

fun Context.showTextDialog(
    title: String?,
    message: String?,
    okText: String? = getString(R.string.general_word_ok),
    okAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
) {
    // Null strings stay null rather than becoming empty spannables.
    showRichDialog(
        title = title?.let { SpannableStringBuilder(it) },
        message = message?.let { SpannableStringBuilder(it) },
        okText = okText,
        okAction = okAction,
        cancelAction = cancelAction,
    )
}

/**
 * callback is passed as the fourth positional argument, so it becomes okAction, and cancelAction
 * keeps its null default.
 */
fun Context.showRichDialogWithOk(
    title: SpannableStringBuilder?,
    message: SpannableStringBuilder?,
    okText: String? = getString(R.string.general_word_ok),
    callback: (() -> Unit)? = null,
) = showRichDialog(title, message, okText, callback)

/**
 * The callee takes dismissAction before confirmAction, so negativeCallback is passed fourth and
 * positiveCallback fifth. This way positiveCallback still runs on the positive button.
 */
fun Context.showRichConfirmDialog(
    title: SpannableStringBuilder?,
    message: SpannableStringBuilder?,
    positiveButton: String?,
    negativeButton: String?,
    positiveCallback: (() -> Unit)?,
    negativeCallback: (() -> Unit)?,
) = showRichConfirmDialogDefault(title, message, positiveButton, negativeButton, negativeCallback, positiveCallback)

/**
 * callback becomes okAction of showTextDialog, and there is no cancel callback.
 */
fun Context.showTextDialogWithOk(
    title: String?,
    message: String?,
    okText: String? = getString(R.string.general_word_ok),
    callback: (() -> Unit)? = null,
) = showTextDialog(title, message, okText, callback)

/**
 * Function form for non-extension callers: onPrimaryButtonClick maps to okAction and onCancel to
 * cancelAction.
 */
fun showTextDialogWithOk(
    context: Context,
    title: String?,
    text: String?,
    onPrimaryButtonClick: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
) = context.showTextDialog(title, text, okAction = onPrimaryButtonClick, cancelAction = onCancel)

/**
 * On the JVM the extension openUrl(Context, String) compiles to a static method with the same
 * signature, so this overload needs a different JVM name.
 */
@JvmName("openUrlIn")
fun openUrl(context: Context, urlString: String) = context.openUrl(urlString)

/**
 * Same clash as above: the extension setAppLocale has the identical JVM signature (Context,
 * Locale).
 */
@JvmName("setAppLocaleOf")
fun setAppLocale(context: Context, newLocale: Locale): Context = context.setAppLocale(newLocale)

/**
 * Each of these runners calls the action only when it is non-null, so a null callback makes the
 * click do nothing extra.
 */
private fun runNegativeAction(action: (() -> Unit)?, it: AlertDialogBuilder) {
    action?.invoke()
}

private fun runPositiveAction(action: (() -> Unit)?, it: AlertDialogBuilder) {
    action?.invoke()
}

private fun runCancelAction(action: (() -> Unit)?, it: AlertDialogBuilder) {
    action?.invoke()
}

private fun runOkAction(action: (() -> Unit)?, it: AlertDialogBuilder) {
    action?.invoke()
}

//<-----------------------------------------------------------------> Toasts / Snackbars

fun Context.showToastText(text: String?, duration: Int) {
    // duration is expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
    Toast.makeText(this, text, duration).show()
}

/**
 * Defaults to the long duration.
 */
fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, resId, duration).show()
}

//<-----------------------------------------------------------------> Share

// Share as Text
fun Context.shareText(title: String = getString(R.string.general_word_share), text: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)

    // The chooser is always shown, so no default app is picked silently.
    startActivity(Intent.createChooser(shareIntent, title))
}

// Share as File
fun Context.shareFile(title: String, file: File): Boolean {
    return try {
        // A missing file returns false without launching anything.
        if (file.exists()) {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths. The catch below turns that into false.
            val fileUri = getFileUri(file)
            val shareIntent = Intent(Intent.ACTION_SEND)

            // Grant the receiving app read access to this file
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The wildcard MIME type lets any receiver that accepts streams appear in the chooser.
            shareIntent.type = "*/*"

            // Add the URI with the intent.
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)

            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Start the chooser.
            startActivity(Intent.createChooser(shareIntent, title))
        } else {
            return false
        }
        // true only means the chooser was started, not that anything was shared.
        return true
    } catch (e: Exception) {
        logDebug("Share File Error", e)
        false
    }
}

/**
 *  Shares an image together with text through a chooser.
 */
fun Context.shareImageWithText(imageUri: Uri, text: String, title: String = getString(R.string.general_word_share)) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_STREAM, imageUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Read Permission

        // Only ActivityNotFoundException is caught, so other exceptions reach the caller. The MIME
        // type stays PNG whatever the image format.
        startActivity(Intent.createChooser(intent, title))
    } catch (e: ActivityNotFoundException) {
        logError("Share Image And Text Error", "$e")
    }
}

fun Context.shareImageToPackage(imageUri: Uri, text: String, packageName: String) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_STREAM, imageUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setPackage(packageName)

        // setPackage targets one app without a chooser. If that app is not installed,
        // ActivityNotFoundException is thrown and then logged.
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        logError("Share Image And Text Error", "$e")
    }
}

fun Context.shareTextToPackage(text: String, packageName: String) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
            .setPackage(packageName)
        // Same single-app targeting as above, with plain text only.
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        logError("Share Link Error", "$e")
    }
}

//<-----------------------------------------------------------------> Clipboard

fun Context.copyToClipboard(text: String): Unit? =
    getSystemService<ClipboardManager>()?.let { clipboard ->
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text))

        // From Android 13 the system shows its own copy confirmation, so the toast appears only on
        // older versions. The function returns null when there is no clipboard service.
        if (!SdkVersion.isAtLeastTiramisu()) {
            showToast(R.string.copied_to_clip_confirmation_toast)
        }
    }

//<-----------------------------------------------------------------> Others

/** Returns a content uri for the given file which can be consumed by externals intents */
fun Context.getFileUri(file: File): Uri {
    // The authority must match a provider declared for this app, or getUriForFile throws.
    return FileProvider.getUriForFile(
        this,
        "app.hallow.android.provider",
        file,
    )
}

fun Context.readAssetText(path: String): String? {
    return try {
        // use closes the stream even if reading fails. readText decodes as UTF-8, and a missing
        // asset throws IOException, which makes the result null.
        assets.open(path).bufferedReader().use { it.readText() }
    } catch (ioe: IOException) {
        null
    }
}

suspend fun Context.isGooglePayReady(): Boolean {
    // Returns false immediately when the installed WebView lacks the payment request feature.
    if (!FeatureSupport.isFeatureSupported("PAYMENT_REQUEST")) {
        return false
    }

    // Uses the production wallet environment only when AppConfig reports production, and the test
    // environment otherwise.
    val walletOptions = Wallet.WalletOptions.Builder()
        .setEnvironment(if (AppConfig.isProduction()) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST)
        .build()
    // Requiring an existing payment method means true only when the user already has a usable card
    // or tokenized card.
    val request = IsReadyToPayRequest.newBuilder()
        .addAllowedPaymentMethods(
            listOf(WalletConstants.PAYMENT_METHOD_CARD, WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD),
        )
        .setExistingPaymentMethodRequired(true)
        .build()

    // 1 second, which is 1000 ms, passed to withTimeoutOrNull.
    val timeout = TimeUnit.SECONDS.toMillis(1L)

    // A timeout makes the block return null, and the elvis turns that into false.
    return withTimeoutOrNull(timeout) {
        val googlePayClient = Wallet.getPaymentsClient(this@isGooglePayReady, walletOptions)
        // Tasks.await blocks its thread, so it runs on the IO dispatcher. Any exception from the
        // readiness task counts as not ready.
        val task = async(Dispatchers.IO) {
            try {
                Tasks.await(googlePayClient.isReadyToPay(request))
            } catch (exception: Exception) {
                false
            }
        }

        task.await()
    } ?: false
}

fun Context.createShareImageFile(compressFormat: CompressFormat): File {
    val dateFormat = AppConfig.getFileDateFormat()
    val timeStamp: String = dateFormat.format(Date())
    // For PNG the prefix is "PNG_" followed by the formatted timestamp and "_". createTempFile
    // then appends random digits and ".png".
    val imageFileName = compressFormat.name + "_" + timeStamp + "_"

    // Temp file, marked for deletion on exit
    val imageFile = File.createTempFile(imageFileName, ".${compressFormat.name.lowercase()}", filesDir)
    imageFile.createNewFile()
    imageFile.deleteOnExit()
    return imageFile
}

/**
 * Defaults to PNG and otherwise just forwards to createImageUri.
 */
fun Context.createPngUri(format: CompressFormat = CompressFormat.PNG): Uri? =
    createImageUri(format)

/**
 * Only IOException from creating the file is turned into null. Exceptions from getFileUri still
 * propagate.
 */
fun Context.createImageUri(compressFormat: CompressFormat): Uri? {
    val imageFile = try {
        createShareImageFile(compressFormat)
    } catch (ioe: IOException) {
        // Fail silently if the file couldn't be created
        null
    }

    // Reference allows us to read the image from the shared location
    return imageFile?.let { getFileUri(it) }
}

/**
 * Before Android 13 this returns true without asking NotificationManager. On 13 and later, a
 * missing manager counts as disabled.
 */
fun Context.isNotificationsEnabled(): Boolean =
    if (SdkVersion.isAtLeastTiramisu()) getSystemService<NotificationManager>()?.areNotificationsEnabled() ?: false
    else true

/**
 * Before Android 12 (S), exact alarms need no special permission, so this returns true. From S, a
 * missing AlarmManager counts as not allowed.
 */
fun Context.isExactAlarmAllowed(): Boolean =
    if (SdkVersion.isAtLeastS()) getSystemService<AlarmManager>()?.canScheduleExactAlarms() ?: false
    else true
//<-----------------------------------------------------------------> End
