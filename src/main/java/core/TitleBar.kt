/*
 * Draws screen chrome from the theme values in scope: a full-width app bar, and a box that paints
 * a BackgroundStyle behind its content.
 */
package core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import app.core.ui.BackgroundStyle
import app.core.ui.background
import app.theme2.ThemeDefaults

/** A centred title with a back button, drawn with ThemeDefaults.LocalAppBarThemeData. */
@Composable
fun TitleBar(title: String, modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    val bar = ThemeDefaults.LocalAppBarThemeData.current
    // Centring by the box over the full width keeps the title in the middle of the bar, not in the
    // middle of the space beside the back button.
    Box(modifier.fillMaxWidth().background(bar.background), contentAlignment = Alignment.Center) {
        IconButton(onBackClick, Modifier.align(Alignment.CenterStart)) {
            // A theme without a leading tint falls back to the content colour, matching the title.
            Icon(painterResource(bar.backIcon), "返回", Modifier.size(bar.backIconSize), tint = bar.leadingIconTint ?: bar.contentColor)
        }
        Text(title, color = bar.contentColor, fontSize = 16.sp)
    }
}

@Composable
fun BackgroundContainer(background: BackgroundStyle, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    Box(modifier.background(background), content = content)
