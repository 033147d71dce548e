package account.theme

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.core.ui.BackgroundStyle
import app.core.ui.ButtonStyle
import app.style.AccountColors

/**
 * 授权中心（注册/登录）的 UI 主题与装饰配置。
 */
data class AuthScreenThemeData(
    val background: BackgroundStyle? = null,
    val textInputShape: Shape = RoundedCornerShape(0.dp),
    val buttonStyle: ButtonStyle? = null,
    val placeholderColor: Color? = null,
    val footerEmphasisTextColor: Color? = null,
    val footerTextColor: Color? = null,
    val signUpBtnSize: Modifier = Modifier.size(width = 260.dp, height = 40.dp),
    val darkStatusIcons: Boolean? = null,
    val lendingIconTint: Color = AccountColors.LeadingIconTint,
    val trailingIconTint: Color = AccountColors.TrailingIconTint,
    val accountIconResId: Int,
    val passwordIconResId: Int,
    val passwordAgainIconResId: Int,
    val showPasswordIconResId: Int,
    val hidePasswordIconResId: Int,
)
