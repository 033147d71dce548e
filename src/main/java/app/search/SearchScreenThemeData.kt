/*
 * Holds the search screen's text, cursor, selection, corner and tab styles, supplied through
 * LocalSearchScreenThemeData. As a data class, it makes variants with copy().
 */
package app.search

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.core.ui.ButtonStyle
import app.core.ui.themeLocal

data class SearchScreenThemeData(
    val bodyStyle: TextStyle,
    val hintStyle: TextStyle,
    val cursorBrush: Brush,
    val selectionBackgroundColor: Color,
    val roundedCornerShape: Shape,
    val tabStyles: ButtonStyle,
)

val LocalSearchScreenThemeData = themeLocal<SearchScreenThemeData>()
