/*
 * Theme locals for the text field and its form style, plus the style of a video's page. Both
 * locals throw when read with no provider. VideoPlayerStyle is a plain class rather than a data
 * class, so two instances are equal only if they are the same object. likeIcon and favoriteIcon
 * may be null, and every other field must be given.
 */
package app.editor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.core.ui.ButtonStyle
import app.core.ui.themeLocal
import app.theme2.AccountFormStyle

val LocalTextFieldState = themeLocal<TextFieldState>()
val LocalTextFieldStyle = themeLocal<AccountFormStyle>()

/** Styles of a video's page: caption chip, the two pill buttons, labels, animations and icons. */
class VideoPlayerStyle(
    val captionBackground: Brush,
    val captionPadding: PaddingValues,
    val captionStyle: TextStyle,
    val captionSpacing: Dp,
    val itemSpacing: Dp,
    val captionShape: Shape,
    val primaryButton: ButtonStyle,
    val secondaryButton: ButtonStyle,
    val labelStyle: TextStyle,
    val likeAnimation: Int,
    val favoriteAnimation: Int,
    val likeIcon: Int?,
    val favoriteIcon: Int?,
    val shareIcon: Int,
    val cdnIcon: Int,
    val arrowUpIcon: Int,
    val arrowDownIcon: Int,
)
