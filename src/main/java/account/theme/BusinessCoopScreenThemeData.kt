package account.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.ui.BackgroundStyle
import app.core.ui.ButtonStyle

/**
 * BusinessCoopScreen 主题配置（背景、按钮文案与样式）。
 */
data class BusinessCoopScreenThemeData(
    val darkStatusIcons: Boolean? = null,
    val background: BackgroundStyle? = null,
    val boarderColor: Color? = null,
    val listTileBackground: BackgroundStyle? = null,
    val itemShape: RoundedCornerShape = RoundedCornerShape(10.dp),
    val buttonText: String = "開始對話",
    val buttonStyle: ButtonStyle? = null,
    val bodyStyle: TextStyle? = null,
    val captionStyle: TextStyle? = null,
    val elevation: Dp = 0.dp
)
