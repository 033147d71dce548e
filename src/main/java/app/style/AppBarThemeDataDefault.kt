/*
 * Builds a new AppBarThemeData on each call, with white content and all other fields defaulted.
 */
package app.style

import androidx.compose.ui.graphics.Color

object AppBarThemeDataDefault: () -> AppBarThemeData {
    override fun invoke(): AppBarThemeData {
        return AppBarThemeData(
            contentColor = Color.White
        )
    }
}
