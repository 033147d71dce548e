/*
 * Builds the app's fixed style objects for the video player, splash screen, placeholders, update
 * banner, slider and account screens, plus two composables that wrap content in the theme and in a
 * video cover. Each val is a top-level property, so all of them are built once, in declaration
 * order, when this file's class is first touched. Later values such as videoStyle read earlier
 * ones such as backgroundGradient. The account form style copies a shared default theme and
 * overrides only its borders, colours and buttons.
 */
package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.cover.CoverPosition
import app.cover.VideoCoverView
import app.core.ui.AuthBackground
import app.core.ui.BackgroundFactory
import app.core.ui.BorderSpec
import app.core.ui.ButtonGroup
import app.core.ui.ButtonStyle
import app.core.ui.UpdateBannerSpec
import app.editor.VideoPlayerStyle
import app.slider.SliderStyle
import app.style.AppTextStyles
import app.style.SplashAnimationSpec
import app.style.TextDefaults
import app.style.ThemeMode
import app.style.ThemeProvider
import app.style.ColorPalette
import app.style.AccountColors
import app.style.PrimaryColor
import app.style.VideoPlayerStyleData
import app.theme2.AccountFormStyle
import app.theme2.ThemeDefaults
import account.theme.AuthScreenThemeData
import ui.config.PlaceholderSpec

import pda.ymtp.pzt.mbwzdw.R

/**
 * Declared before videoStyle, which reads it. Top-level vals initialise in file order, so moving
 * this below its reader would leave it unset when the pill background is built.
 */
val backgroundGradient: Brush = Brush.verticalGradient(ColorPalette.gradientColors)
val noNetworkPlaceholder: PlaceholderSpec = PlaceholderSpec(noNetworkImage = R.drawable.img_no_network)
/**
 * Arguments are positional, so their order must follow SplashAnimationSpec's parameters; swapping
 * two raw or two drawable ids still compiles but shows the wrong asset.
 */
val splashAnimation: SplashAnimationSpec = SplashAnimationSpec(
    R.raw.animation_fullscreen_loading,
    R.raw.animation_splash_loading,
    R.drawable.img_splash_background,
    R.drawable.img_empty
)
/**
 * Only the skip-preview background is a colour; every other argument is a drawable id for an icon
 * or progress image.
 */
val playerControls: VideoPlayerStyleData = VideoPlayerStyleData(
    skipPreviewButtonBackground = Color.Black,
    skipPreviewIcon = R.drawable.ic_triangle,
    lockIcon = R.drawable.ic_lock,
    unlockIcon = R.drawable.ic_unlock,
    videoBuffering = R.drawable.img_video_logo,
    prepareVideoBackground = R.drawable.ic_progress_background,
    prepareVideoForeground = R.drawable.ic_progress_foreground,
    replayIcon = R.drawable.ic_replay,
    fastRewindIcon = R.drawable.ic_fast_rewind,
    fastForwardIcon = R.drawable.ic_fast_forward,
    brightnessIcon = R.drawable.ic_brightness,
    muteIcon = R.drawable.ic_mute,
    volumeIcon = R.drawable.ic_volume
)
/**
 * indicatorBrush is a Brush built from the default text color, not a TextStyle.
 */
val textStyles: AppTextStyles = AppTextStyles(
    selectedTextStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold),
    unselectedTextStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal),
    indicatorBrush = SolidColor(TextDefaults.textColor)
)
/**
 * Built inside run so the helper styles stay local. The result is passed positionally, so values
 * of one type, such as the two 6.dp sizes or the trailing drawable ids, must stay in
 * VideoPlayerStyle's parameter order, since a swap still compiles.
 */
val videoStyle: VideoPlayerStyle = run {
    val captionSize = 12.sp
    val captionStyle = TextStyle(color = TextDefaults.textColor, fontSize = captionSize)
    // The two pill styles share text and shape and differ only in background: this one paints
    // backgroundGradient, the second a flat secondaryBackground colour.
    val pillButtonStyle = run {
        val pillTextStyle = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.W400)
        val pillBackground = BackgroundFactory.fromBrush(backgroundGradient)
        // A 100.dp radius exceeds half of any usual button height, and Compose clamps each corner
        // to half the shorter side, so a 28.dp tall button gets 14.dp corners and fully round
        // ends.
        val pillShape = RoundedCornerShape(100.dp)
        ButtonStyle(pillTextStyle, pillBackground, pillShape)
    }
    val pillButtonStyle2 = run {
        val pillTextStyle2 = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.W400)
        val pillBackground2 = BackgroundFactory.fromColor(ColorPalette.secondaryBackground)
        val pillShape2 = RoundedCornerShape(100.dp)
        ButtonStyle(pillTextStyle2, pillBackground2, pillShape2)
    }
    val labelStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W400)
    VideoPlayerStyle(
        SolidColor(AccountColors.captionBackground),
        PaddingValues(horizontal = 10.dp, vertical = 2.dp),
        captionStyle,
        6.dp,
        6.dp,
        RoundedCornerShape(4.dp),
        pillButtonStyle,
        pillButtonStyle2,
        labelStyle,
        R.raw.animation_video_like,
        R.raw.animation_favorite,
        null,
        null,
        R.drawable.ic_video_share,
        R.drawable.ic_cdn_24x24,
        R.drawable.ic_arrow_up_16x16,
        R.drawable.ic_arrow_down_16x16
    )
}
/**
 * Only the update-available background is passed, so any other UpdateBannerSpec parameters must
 * have defaults.
 */
val updateBanner: UpdateBannerSpec = UpdateBannerSpec(
    Update_available_background_start = R.drawable.img_app_update_available
)
/**
 * Both the filled and the unfilled parts of the track take their colours from AccountColors.
 */
val sliderStyle: SliderStyle = SliderStyle(
    progressFilledTrack = AccountColors.progressFilled,
    progressCarrierLightColor = AccountColors.progressTrack
)
val authScreenTheme: AccountFormStyle = run {
    // Both colours are opaque ARGB literals; horizontalGradient with no bounds spans the full
    // width of whatever it fills, from the first colour at the left edge to the second at the
    // right.
    val gradientBrush = Brush.horizontalGradient(listOf(Color(0xFFFC413E), Color(0xFFAF1D1B)))
    val gradientShape = RoundedCornerShape(10.dp)
    val defaultTheme = ThemeDefaults.defaultTheme
    // Input fields get 4.dp corners, sharper than the 10.dp used by every button style here.
    val borderStrong = BorderSpec(
        borderWidth = 1.dp,
        borderBrush = SolidColor(PrimaryColor),
        roundedCornerShape = RoundedCornerShape(4.dp)
    )
    // Both button styles copy this shared text style, changing only its colour to white.
    val texts = ButtonGroup.textStyle
    // The border takes PrimaryColor, the colour passed as accentColor below.
    val buttonsMainCard = ButtonStyle(
        boxStyle = texts.copy(color = Color.White),
        backgroundShape = AuthBackground(
            brush = SolidColor(AccountColors.buttonBackground),
            shape = RoundedCornerShape(10.dp)
        ),
        borderSpec = BorderSpec(
            borderWidth = 1.dp,
            borderBrush = SolidColor(PrimaryColor),
            roundedCornerShape = RoundedCornerShape(10.dp)
        )
    )
    // Its border uses the same colour as its fill, so the 1.dp edge blends into the background
    // instead of standing out like the PrimaryColor border of the main style.
    val buttonsDeleteButton = ButtonStyle(
        boxStyle = texts.copy(color = Color.White),
        backgroundShape = AuthBackground(
            brush = SolidColor(AccountColors.buttonBackground),
            shape = RoundedCornerShape(10.dp)
        ),
        borderSpec = BorderSpec(
            borderWidth = 1.dp,
            borderBrush = SolidColor(AccountColors.buttonBackground),
            roundedCornerShape = RoundedCornerShape(10.dp)
        )
    )
    // Shared defaults with this theme's border, colors and buttons swapped in
    defaultTheme.copy(
        textAlignCenter = false,
        inputBorder = borderStrong,
        highlightColor = AccountColors.highlight,
        accentColor = PrimaryColor,
        primaryButtonBackground = AuthBackground(brush = gradientBrush, shape = gradientShape),
        secondaryButtonBackground = AuthBackground(brush = gradientBrush, shape = gradientShape),
        primaryButtonStyle = buttonsMainCard,
        secondaryButtonStyle = buttonsDeleteButton
    )
}
/**
 * Named ids map the account field, both password fields and the show and hide toggles each to its
 * icon.
 */
val authIconSpec: AuthScreenThemeData = AuthScreenThemeData(
    accountIconResId = R.drawable.ic_acccount,
    passwordIconResId = R.drawable.ic_password,
    passwordAgainIconResId = R.drawable.ic_password_again,
    showPasswordIconResId = R.drawable.ic_show_password,
    hidePasswordIconResId = R.drawable.ic_hide_password
)

/**
 * ThemeProvider always gets ThemeMode.Light; darkTheme is passed only down the ThemeLambda chain
 * to AppThemeContent.
 */
@Composable
fun AppThemeProvider(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    ThemeProvider(variant = ThemeMode.Light) {
        // ThemeLambda's result is invoked right away inside the provider's lambda, so content
        // composes within ThemeProvider's scope.
        ThemeLambda(darkTheme, content, 2)()
    }
}

/**
 * Fixes every cover setting except content: bottom position, white play text, 10.dp blur corners
 * and the outlined heart drawable. Callers choose only what is drawn inside the cover.
 */
@Composable
fun VideoCoverThemeProvider(content: @Composable () -> Unit) {
    VideoCoverView(
        position = CoverPosition.CoverBottom,
        playTextColor = Color.White,
        blurShape = RoundedCornerShape(10.dp),
        thumbDrawable = R.drawable.ic_heart_outlined,
        content = content
    )
}
