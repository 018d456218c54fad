/*
 * Renders a share sticker off-screen as a bitmap. It inflates a layout that is never attached to a
 * window and fills its text and visibility according to the sticker source's subtype. It then
 * measures and lays the view out at a fixed scaled 360 by 480 size and, when there is an image
 * URL, loads the art through Coil's shared image loader. Rendering is always posted to the main
 * looper, where captureView draws the view into a rounded-corner bitmap and passes it, with a
 * color derived from the background, to the caller's callback.
 */
package app.hallow.android.scenes.share.stickerpreview

import adapters.blendColors
import adapters.getQuantityFormatted
import adapters.getFormattedString
import adapters.getDimensionPixelSize2
import adapters.getScaledDimension
import adapters.goneIf
import adapters.insertImage
import adapters.toHashHex
import adapters.toLocalizedString
import adapters.toSpannableBuilder
import adapters.visibilityOrHidden
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.Challenge
import app.hallow.android.utilities.LocaleUtils
import app.hallow.android.utilities.LowRamResolver
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import databinding.ShareStickerBinding
import stickers.LoadedSticker
import kotlin.NoWhenBranchMatchedException
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Holds no fields, so every createSticker call builds and renders its own independent view.
 */
class StickerRenderer {

    /**
     * The callback runs later on the main thread, never synchronously. It is never invoked for
     * milestone sources, or when the laid-out view has zero width or height.
     */
    fun createSticker(
        context: Context,
        stickerSource: StickerSource,
        onBitmapGenerated: (LoadedSticker) -> Unit
    ) {
        if (stickerSource is StickerSource.MilestoneStickerSource) {
            // Milestone stickers are rendered through a dedicated function
            return
        }
        loadAndRender(context, stickerSource, onBitmapGenerated)
    }

    private fun loadAndRender(
        context: Context,
        stickerSource: StickerSource,
        onBitmapGenerated: (LoadedSticker) -> Unit
    ) {

        // Create detached view
        val layoutInflater = LayoutInflater.from(context)
        // The binding is inflated with no parent and never attached to a window, so nothing
        // measures or lays it out automatically; the explicit measure and layout calls below are
        // required.
        val binding = ShareStickerBinding.inflate(layoutInflater)
        // Text and visibility are bound before measuring so that the measured layout reflects the
        // final content of the chosen source type.
        bindStickerText(binding, stickerSource)

        // Constrain dimensions
        val width = getScaledDimension(
            360,
            context
        ).toInt()

        val height = getScaledDimension(
            480,
            context
        ).toInt()

        // EXACTLY makes the root take the scaled 360 by 480 size whatever its content asks for.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        binding.root.measure(widthSpec, heightSpec)
        // Layout assigns the view's width and height, which captureView reads; without this step
        // both stay 0 and captureView returns without calling the callback.
        binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)

        val imageUrl = stickerSource.imageUrl
        // Color.parseColor throws IllegalArgumentException on a malformed string; only a null
        // colorHex2 falls back to purple60.
        val stickerBackgroundColorInt = stickerSource.colorHex2?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(context, R.color.purple60)

        if (imageUrl != null) {

            // The solid background fills prayerColor before the art arrives, so the sticker still
            // has its color if the load fails.
            binding.prayerColor.setImageDrawable(
                ColorDrawable(
                    stickerBackgroundColorInt
                )
            )

            val transparentColor = context.getColor(R.color.transparent)
            // With BOTTOM_TOP orientation the gradient runs from the solid background at the
            // bottom to transparent at the top.
            val colors = intArrayOf(stickerBackgroundColorInt, transparentColor)
            binding.prayerGradient.setImageDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    colors
                )
            )

            // 200 dp converted to pixels; at density 2.75 this is 550.
            val defaultImagePixelSize = (200 * context.resources.displayMetrics.density).toInt()
            // Example: art measured 300 by 400 with a default of 550 gives max(400, 550) = 550; a
            // target width of 1080 keeps 550, while a target of 480 caps it to 480.
            // coerceAtLeast(1) keeps the requested size positive.
            val targetWidth = LowRamResolver.getTargetWidth(context)
            // Load at least the measured art size, capped to the device's target size
            val dynamicImagePixelSize = max(
                a = max(
                    binding.prayerArt.measuredWidth,
                    binding.prayerArt.measuredHeight
                ),
                b = defaultImagePixelSize
            ).coerceAtLeast(1).coerceAtMost(targetWidth)

            val imageLoader = SingletonImageLoader.get(context)
            // Hardware bitmaps are disabled because captureView draws the view into a software
            // Canvas backed by a regular bitmap, which cannot draw hardware bitmaps.
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .size(dynamicImagePixelSize, dynamicImagePixelSize)
                .allowHardware(false)
                .listener(object : ImageRequest.Listener {
                    // If the load fails or is cancelled, the sticker is rendered without art.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        postRender(
                            view = binding.root,
                            backgroundColor = stickerBackgroundColorInt,
                            onBitmapGenerated = onBitmapGenerated
                        )
                    }

                    override fun onCancel(request: ImageRequest) {
                        postRender(
                            view = binding.root,
                            backgroundColor = stickerBackgroundColorInt,
                            onBitmapGenerated = onBitmapGenerated
                        )
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // The art drawable is set before postRender so that it is in place when
                        // the posted capture draws the view.
                        binding.prayerArt.setImageDrawable(
                            result.image.asDrawable(context.resources)
                        )
                        // Only the success path wraps the callback, so that the art is cleared
                        // from the view after the bitmap has been produced.
                        postRender(
                            view = binding.root,
                            backgroundColor = stickerBackgroundColorInt
                        ) {
                            // Clear the preview image after rendering
                            binding.prayerArt.setImageDrawable(null)

                            onBitmapGenerated.invoke(it)
                        }
                    }
                })
                .build()

            // Loading is asynchronous; the return stops the no-image path below from also
            // rendering, so the callback runs once per request outcome.
            imageLoader.enqueue(request)
            return
        }

        // No image - draw anyway
        binding.prayerColor.setImageDrawable(
            ColorDrawable(
                stickerBackgroundColorInt
            )
        )

        // Without an image URL, prayerGradient and prayerArt are left as inflated, and rendering
        // is posted right away.
        postRender(
            view = binding.root,
            backgroundColor = stickerBackgroundColorInt,
            onBitmapGenerated = onBitmapGenerated
        )
    }

    /**
     * Checks the source subtype in a fixed sequence of is-tests, and each matching branch returns
     * after setting its views. Milestone sources throw an IllegalStateException; any other
     * unlisted subtype throws NoWhenBranchMatchedException.
     */
    private fun bindStickerText(
        binding: ShareStickerBinding,
        stickerSource: StickerSource
    ) {
        val context = binding.root.context

        if (stickerSource is StickerSource.ChallengeStickerSource) {
            // For a DONE challenge, challengeHeader and the countdown in tag1 are switched off by
            // goneIf, while tag2 always shows the joined text.
            binding.challengeHeader.goneIf = stickerSource.challenge.status == Challenge.Status.DONE
            binding.challengeHeader.setText(R.string.instagram_share_community_challenge)

            binding.secondaryText.visibilityOrHidden = true
            binding.secondaryText.text = stickerSource.challenge.shortDesc

            binding.tag2.goneIf = false
            binding.tag2.text = stickerSource.challenge.getJoinedTextForSharing(context)

            binding.tag1.goneIf = stickerSource.challenge.status == Challenge.Status.DONE
            binding.tag1.text = stickerSource.challenge.getCountDownText(context)

            binding.primaryText.text = stickerSource.challenge.title
            return
        }
        if (stickerSource is StickerSource.PrayerStickerSource) {
            binding.challengeHeader.visibilityOrHidden = false
            binding.primaryText.text = stickerSource.prayer.title

            // hasVideo decides whether a tinted inline video icon is added to labelDesc through
            // the spannable builder.
            if (stickerSource.prayer.hasVideo) {
                // Add a video icon to the prayer's description
                val videoIcon: Drawable? =
                    ContextCompat.getDrawable(context, R.drawable.ic_video_inline)
                // getDrawable may return null; the possibly null icon is still passed to
                // insertImage.
                videoIcon?.setTint(ContextCompat.getColor(context, R.color.tint60))

                binding.secondaryText.setText(
                    stickerSource.prayer.labelDesc.toSpannableBuilder().insertImage(videoIcon)
                )
            } else {
                // Don't add the icon
                binding.secondaryText.text = stickerSource.prayer.labelDesc
            }

            binding.tag2.goneIf = true
            binding.tag1.goneIf = true
            return
        }
        if (stickerSource is StickerSource.LansaVexStickerSource) {
            binding.challengeHeader.visibilityOrHidden = false

            binding.tag2.goneIf = true
            binding.tag1.goneIf = true

            // Without a shareable quote this matches the prayer branch; with one, the quote group
            // takes the place of the primary and secondary text, and the prayer title becomes the
            // quote's title.
            if (stickerSource.prayer.shareableQuote == null) {
                binding.primaryText.text = stickerSource.prayer.title

                if (stickerSource.prayer.hasVideo) {
                    // Add a video icon to the prayer's description
                    val videoIcon: Drawable? =
                        ContextCompat.getDrawable(context, R.drawable.ic_video_inline)
                    videoIcon?.setTint(ContextCompat.getColor(context, R.color.tint60))

                    binding.secondaryText.setText(
                        stickerSource.prayer.labelDesc.toSpannableBuilder().insertImage(videoIcon)
                    )
                } else {
                    // Don't add the icon
                    binding.secondaryText.text = stickerSource.prayer.labelDesc
                }
            } else {
                binding.primaryText.visibilityOrHidden = false
                binding.secondaryText.visibilityOrHidden = false

                binding.groupLansaVexQuote.visibilityOrHidden = true
                binding.lansaVexQuote.text = stickerSource.prayer.shareableQuote
                binding.lansaVexQuoteTitle.text = stickerSource.prayer.title
            }
            return
        }
        if (stickerSource is StickerSource.CollectionStickerSource) {
            val collection = stickerSource.collection

            binding.challengeHeader.visibilityOrHidden = false
            binding.primaryText.text = collection.title

            // Same icon rule as prayers, but applied to the collection's shortDesc.
            if (stickerSource.collection.hasVideo) {
                // Add a video icon to the collection's description
                val videoIcon: Drawable? =
                    ContextCompat.getDrawable(context, R.drawable.ic_video_inline)
                videoIcon?.setTint(ContextCompat.getColor(context, R.color.tint60))

                binding.secondaryText.setText(
                    stickerSource.collection.shortDesc.toSpannableBuilder().insertImage(videoIcon)
                )
            } else {
                // Don't add the icon
                binding.secondaryText.text = stickerSource.collection.shortDesc
            }

            binding.tag2.goneIf = true
            binding.tag1.goneIf = true
            return
        }
        // Only the daily quote group is shown, with the logo switched off as well; the quote text
        // and attributedTo fill its two fields.
        if (stickerSource is StickerSource.DailyQuoteStickerSource) {
            binding.challengeHeader.visibilityOrHidden = false
            binding.primaryText.visibilityOrHidden = false
            binding.secondaryText.visibilityOrHidden = false
            binding.tag2.goneIf = true
            binding.tag1.goneIf = true
            binding.logo.visibilityOrHidden = false

            binding.groupDailyQuote.visibilityOrHidden = true
            binding.dailyQuote.text = stickerSource.dailyQuoteData.text
            binding.dailyQuoteTitle.text = stickerSource.dailyQuoteData.attributedTo


            return
        }
        // The radio station's name and shortDesc fill the main text, and both tags are turned off.
        if (stickerSource is StickerSource.RadioStationStickerSource) {

            binding.challengeHeader.visibilityOrHidden = false

            binding.primaryText.text = stickerSource.radioStation.name
            binding.secondaryText.text = stickerSource.radioStation.shortDesc

            binding.tag2.goneIf = true
            binding.tag1.goneIf = true
            return
        }
        if (stickerSource is StickerSource.CampaignStickerSource) {
            binding.challengeHeader.visibilityOrHidden = true
            binding.challengeHeader.setText(R.string.campaigns_capitalized)


            // The first label, if any, becomes tag2; an empty label list leaves tag2 null, and
            // goneIf below then hides it.
            val tag2Text = stickerSource.campaign.labels.firstOrNull()
            // PENDING campaigns get no session count, so tag1 is hidden. ACTIVE and FINISHED use
            // sessionsPrayed.toInt() to choose the plural form, with the number formatted for the
            // first locale from LocaleUtils.
            val tag1Text = when (stickerSource.campaign.status) {
                Campaign.Status.PENDING -> null
                Campaign.Status.ACTIVE, Campaign.Status.FINISHED -> String.getQuantityFormatted(
                    context,
                    R.plurals.plural_campaign_sessions_prayed,
                    stickerSource.campaign.sessionsPrayed.toInt(),
                    stickerSource.campaign.sessionsPrayed.toLocalizedString(
                        LocaleUtils.getLocales().first()
                    )
                )
            }

            binding.primaryText.text = stickerSource.campaign.name
            binding.secondaryText.text = stickerSource.campaign.contentTitle

            binding.tag2.text = tag2Text
            binding.tag2.goneIf = tag2Text == null
            binding.tag1.text = tag1Text
            binding.tag1.goneIf = tag1Text == null
            return
        }
        if (stickerSource is StickerSource.CommunityChallengeStickerSource) {
            binding.challengeHeader.visibilityOrHidden = true
            binding.challengeHeader.text = String.getFormattedString(
                context,
                R.string.next_up_tag_pray_with,
                stickerSource.communityChallenge.community.name
            )

            // The first two labels map to tag2 and tag1. For example, labels ["A"] give tag2 "A"
            // and tag1 null, so only tag1 is hidden.
            val tag2Text = stickerSource.communityChallenge.labels.firstOrNull()
            val tag1Text = stickerSource.communityChallenge.labels.getOrNull(1)

            binding.primaryText.text = stickerSource.communityChallenge.contentTitle
            // Community challenges show no secondary text; the community's name goes into the
            // header through the formatted string.
            binding.secondaryText.visibilityOrHidden = false

            binding.tag2.text = tag2Text
            binding.tag2.goneIf = tag2Text == null
            binding.tag1.text = tag1Text
            binding.tag1.goneIf = tag1Text == null
            return

        }
        // The content comes from the community daily's collection, with the community name in the
        // header and both tags turned off.
        if (stickerSource is StickerSource.CommunityDailyStickerSource) {
            val collection = stickerSource.communityDaily.collection

            binding.challengeHeader.visibilityOrHidden = true
            binding.challengeHeader.text = String.getFormattedString(
                context,
                R.string.next_up_tag_pray_with,
                stickerSource.communityDaily.community.name
            )

            binding.primaryText.text = collection.title
            binding.secondaryText.text = collection.shortDesc
            binding.tag2.goneIf = true
            binding.tag1.goneIf = true
            return
        }
        if (stickerSource is StickerSource.MilestoneStickerSource) {
            // Reached only if a milestone source gets past createSticker's early return.
            error("Use dedicated function")
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * Posting to the main looper makes sure the capture runs on the main thread, even when it is
     * triggered from a Coil listener, and it runs after the message that is executing now.
     */
    private fun postRender(
        view: View,
        backgroundColor: Int,
        onBitmapGenerated: (LoadedSticker) -> Unit
    ) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            captureView(
                view = view,
                backgroundColor = backgroundColor,
                onBitmapGenerated = onBitmapGenerated
            )
        }
    }

    companion object {

        /**
         * Captures a View to an ARGB_8888 Bitmap, scaled down to the device's target size.
         */
        private fun captureView(
            view: View,
            backgroundColor: Int,
            onBitmapGenerated: (LoadedSticker) -> Unit
        ) {
            val width = view.width
            val height = view.height
            // A view that was never laid out returns silently here, and the callback is never
            // called.
            if (width <= 0 || height <= 0) return

            val targetWidth = LowRamResolver.getTargetWidth(view.context)
            val maxDimension = max(width, height)
            // The longer side is scaled down to the target width and never scaled up. For example,
            // a 990 by 1320 view with a target of 1080 gives a scale of 1080 / 1320 ≈ 0.818, so
            // the bitmap is 810 by 1080.
            val scale = if (maxDimension <= targetWidth) 1f else targetWidth.toFloat() / maxDimension

            val bitmap = createBitmap(
                max(1, (width * scale).roundToInt()),
                max(1, (height * scale).roundToInt())
            )
            val canvas = Canvas(bitmap)

            // Scaling is applied before clipping, so the clip path and the drawing both use the
            // view's unscaled pixel coordinates.
            canvas.scale(scale, scale)
            canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())

            // Clips to match the view's rounded corners
            val clipPath = Path()
            // The corner radius is in unscaled view pixels, since the canvas scale shrinks it
            // together with the content.
            val cornerRadius = view.context.getDimensionPixelSize2(R.dimen.rounded_corner_radius).toFloat()
            clipPath.addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                cornerRadius, cornerRadius, Path.Direction.CW
            )
            canvas.clipPath(clipPath)

            view.draw(canvas)

            // The reported color is not the raw background: it is the result of blendColors with
            // Color.BLACK and 0.3f, converted to a hex string by toHashHex.
            val mixedColor = backgroundColor.blendColors(Color.BLACK, 0.3f)

            onBitmapGenerated(
                LoadedSticker(
                    bitmap = bitmap,
                    colorHex = toHashHex(mixedColor)
                )
            )
        }
    }
}
