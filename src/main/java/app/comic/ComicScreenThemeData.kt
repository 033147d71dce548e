/*
 * Theme types for the comic screens. The cover style pairs a title text style with a shape. The
 * screen theme's fields all default to unspecified colours or null, which makes
 * DefaultComicScreenThemeData a theme with nothing set. Both are read through theme locals, which
 * throw when no value is provided.
 */
package app.comic

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.core.ui.ButtonStyle
import app.core.ui.themeLocal

data class ComicCoverStyle(val titleStyle: TextStyle, val shape: Shape)

/** Theme of a book screen (comics here, novels in app.novel). */
data class ComicScreenThemeData(
    val backgroundColor: Color = Color.Unspecified,
    val secondaryTitleColor: Color = Color.Unspecified,
    val bgBrush: Brush? = null,
    val tagBStyleSelect: ButtonStyle? = null,
    val tagBStyleSingle: ButtonStyle? = null,
)

/**
 * Every field holds its default, so readers must handle unspecified colours and null brushes and
 * styles.
 */
val DefaultComicScreenThemeData = ComicScreenThemeData()
val LocalComicCoverStyle = themeLocal<ComicCoverStyle>()
val LocalComicScreenThemeData = themeLocal<ComicScreenThemeData>()
