/*
 * Shared theme building blocks. BackgroundStyle pairs a brush with a shape, and AuthBackground is
 * its data implementation, built directly or through BackgroundFactory from a brush, a solid
 * colour, a horizontal gradient or, for Java callers, an ARGB int. Modifier.background paints any
 * BackgroundStyle inside its shape. themeLocal makes a static composition local whose default
 * throws, so reading one with no provider fails at once with a message. The dark-mode flag, the
 * loading style and the update banner are published through it.
 */
package app.core.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.style.SplashAnimationSpec

/** A fill: [brush] inside [shape]. */
interface BackgroundStyle {
    val brush: Brush
    val shape: Shape
}

/**
 * The shape defaults to a rectangle, so a fill made from only a brush covers its whole bounds.
 */
data class AuthBackground(override val brush: Brush, override val shape: Shape = RectangleShape) : BackgroundStyle

fun Modifier.background(style: BackgroundStyle): Modifier = background(style.brush, style.shape)

fun solidBackground(color: Color): AuthBackground = BackgroundFactory.fromColor(color)

object BackgroundFactory {
    fun fromBrush(brush: Brush) = AuthBackground(brush)
    fun fromColor(color: Color) = AuthBackground(SolidColor(color))
    // The colours run left to right across the width that is painted.
    fun gradient(colors: List<Color>) = AuthBackground(Brush.horizontalGradient(colors))

    /** For Java, which cannot pass a Color: [argb] is the colour as 0xAARRGGBB. */
    @JvmStatic
    fun solidColor(argb: Int) = fromColor(Color(argb))
}

data class BorderSpec(val borderWidth: Dp, val borderBrush: Brush, val roundedCornerShape: Shape)

/** A theme local that AppThemeProvider always provides. */
fun <T> themeLocal(): ProvidableCompositionLocal<T> =
    staticCompositionLocalOf { error("Not provided: wrap the content in AppThemeProvider") }

data class DarkMode(val enabled: Boolean)

val LocalDarkMode = themeLocal<DarkMode>()
val LocalLoadingStyle = themeLocal<SplashAnimationSpec>()
/**
 * Only the size is set; other text attributes stay unspecified and come from wherever the style is
 * merged.
 */
val DefaultTagTextStyle = TextStyle(fontSize = 12.sp)

data class UpdateBannerSpec(val Update_available_background_start: Int)
