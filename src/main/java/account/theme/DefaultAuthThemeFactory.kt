package account.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.core.ui.AuthBackground
import kotlin.jvm.internal.Lambda

internal val defaultAuthThemeFactory: () -> Any? = object : Lambda<Any?>(0), () -> Any? {
    // The return type narrows Any?; icon IDs have no defaults, so each is 0.
    override fun invoke(): AuthScreenThemeData =
        AuthScreenThemeData(
            background = AuthBackground(brush = SolidColor(Color.Black)),
            accountIconResId = 0,
            passwordIconResId = 0,
            passwordAgainIconResId = 0,
            showPasswordIconResId = 0,
            hidePasswordIconResId = 0
        )
}
