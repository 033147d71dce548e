/*
 * Derives a tab style from the one provided through TabStyleKey. It turns selected and unselected
 * text white and keeps the indicator brush.
 */
package app.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DarkTabThemeProvider: @Composable () -> TabStyleData {
    @Composable
    override fun invoke(): TabStyleData {
        // Reading the composition local is why invoke is @Composable and can only run during
        // composition.
        val data = TabStyleKey.current
        return TabStyleData(
            selectedTextStyle = data.selectedTextStyle.copy(color = Color.White),
            unselectedTextStyle = data.unselectedTextStyle.copy(color = Color.White),
            indicatorBrush = data.indicatorBrush
        )
    }

}
