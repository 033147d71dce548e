/*
 * The app's styled button. A ButtonStyle combines a text style, a background, a clip shape and an
 * optional border. A primary and a secondary style are shared through LocalButtonStyles, which
 * ProvideButtonStyles fills in. Button takes an explicit style if one is passed, and otherwise
 * takes the provided primary or secondary style. It then builds a box of the given height with
 * that shape, background and border, and centres the label at the requested font size.
 * LocalButtonStyles throws when it is read with no provider, so a button without its own style
 * must sit inside ProvideButtonStyles.
 */
package app.core.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class ButtonStyle(
    val boxStyle: TextStyle,
    val backgroundShape: BackgroundStyle,
    val shape: Shape = RectangleShape,
    val borderSpec: BorderSpec? = null,
)

/**
 * Another name for ButtonStyle.
 */
typealias ButtonProperty = ButtonStyle

data class ButtonStyles(val primary: ButtonStyle, val secondary: ButtonStyle)

val LocalButtonStyles = themeLocal<ButtonStyles>()

object ButtonGroup {
    /**
     * White 14 sp medium-weight text, shared as a base for button labels.
     */
    val textStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W500)

    @Composable
    fun ProvideButtonStyles(styles: ButtonStyles, content: @Composable () -> Unit) =
        CompositionLocalProvider(LocalButtonStyles provides styles, content = content)

    /** A button [height] dp tall; without [style] it takes the provided primary or [secondary] style. */
    @Composable
    fun Button(
        height: Int,
        fontSize: Int,
        modifier: Modifier,
        text: String,
        style: ButtonStyle?,
        onClick: () -> Unit,
        secondary: Boolean,
    ) {
        // The local is read only when style is null, so a button with its own style also works
        // outside a provider. For example, style = null with secondary = true takes the provided
        // secondary style.
        val s = style ?: LocalButtonStyles.current.let { if (secondary) it.secondary else it.primary }
        val border = s.borderSpec
        // The order matters. clip comes first, so the background, the border and the click ripple
        // are all cut to the style's shape. The border is added after the background so it draws
        // on top, and it uses its own shape.
        Box(
            modifier
                .height(height.dp)
                .clip(s.shape)
                .background(s.backgroundShape)
                .then(if (border == null) Modifier else Modifier.border(border.borderWidth, border.borderBrush, border.roundedCornerShape))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // Only the font size is replaced, so fontSize 16 gives 16 sp; colour and weight still
            // come from the style.
            Text(text, style = s.boxStyle.copy(fontSize = fontSize.sp))
        }
    }
}
