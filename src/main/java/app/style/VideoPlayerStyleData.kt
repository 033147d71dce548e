/*
 * Gathers the colors, brushes, sizes and resource IDs a video player is styled with into one
 * immutable value. Only skipPreviewButtonBackground must be passed. Every other field has a
 * default, and the resource IDs plus some brushes and colors default to null.
 */
package app.style

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.DpSize

data class VideoPlayerStyleData(
   val lockButtonBackground: Color = AccountColors.primary,
   val lockButtonForeground: Color = Color.White,
   val sliderThumb: Brush? = null,
   val sliderForeground: Color? = null,
   val favoriteButtonBackground: Color = Color.Unspecified,
   val favoriteButtonForeground: Color = Color.White,
   val skipPreviewButtonBackground: Color,
   val skipPreviewButtonForeground: Brush? = null,
   val seekPositionBackground: Color = Color.White.copy(alpha = 0.3f),
   val seekPositionTotalLengthColor: Color = Color.Black,
   val seekPositionForeground: Brush = SolidColor(Color.White),
   @param:DrawableRes
   val favoriteAnimation: Int? = null,
   @param:DrawableRes
   val videoBuffering: Int? = null,
   @param:DrawableRes
   val skipPreviewIcon: Int? = null,
   @param:DrawableRes
   val lockIcon: Int? = null,
   @param:DrawableRes
   val unlockIcon: Int? = null,
   @param:RawRes
   val prepareVideo: Int? = null,
   val prepareVideoSize: DpSize? = null,
   val prepareSloganColor: Color = Color.White,
   @param:DrawableRes
   val prepareVideoBackground: Int? = null,
   @param:DrawableRes
   val prepareVideoForeground: Int? = null,
   @param:DrawableRes
   val replayIcon: Int? = null,
   @param:DrawableRes
   val fastRewindIcon: Int? = null,
   @param:DrawableRes
   val fastForwardIcon: Int? = null,
   @param:DrawableRes
   val brightnessIcon: Int? = null,
   @param:DrawableRes
   val muteIcon: Int? = null,
   @param:DrawableRes
   val volumeIcon: Int? = null
)
