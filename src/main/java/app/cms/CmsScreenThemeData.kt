/*
 * Theme data for the content-management screen's header: logo, filter and search icons, colours,
 * padding and the two button styles. It is read through a theme local that throws when nothing is
 * provided.
 */
package app.cms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.core.ui.ButtonStyle
import app.core.ui.themeLocal

/**
 * Only Type2 exists, so iconShape can hold no other value.
 */
enum class CmsHeaderType { Type2 }

data class CmsScreenThemeData(
    val logoImage: Int,
    val filterIcon: Int,
    val searchIcon: Int,
    val selectBackgroundColor: Color,
    val filterButtonBgColor: Brush,
    val searchIconBgColor: Color,
    val iconShape: CmsHeaderType,
    val contentPadding: PaddingValues,
    val filterStyle: ButtonStyle,
    val searchStyle: ButtonStyle,
)

/**
 * Reading this without a provider throws, so the screen must run inside one.
 */
val LocalCmsScreenThemeData = themeLocal<CmsScreenThemeData>()
