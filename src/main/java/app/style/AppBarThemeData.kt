/*
 * Holds the values an app bar is styled with. Only contentColor has no default.
 */
package app.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.core.ui.BackgroundFactory
import app.core.ui.BackgroundStyle

/**
 * By default the back icon is 16dp and the background is a fully transparent solid brush.
 */
data class AppBarThemeData(
    val contentColor: Color,
    val backIcon: Int = R.drawable.nova_core_ui_ic_arrow_left_16x16,
    val backIconSize: Dp = 16.dp,
    val leadingIconTint: Color? = null,
    val background: BackgroundStyle = BackgroundFactory.fromBrush(SolidColor(Color.Transparent))
)
