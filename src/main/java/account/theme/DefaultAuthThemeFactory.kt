/*
 * Supplies a default AuthScreenThemeData on a solid black background, returned as Any?.
 */
package account.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.core.ui.AuthBackground

/**
 * Each call builds a new instance; other fields keep their constructor defaults.
 */
internal val defaultAuthThemeFactory: () -> Any? = {
    // Icon IDs have no defaults, so each is 0.
    AuthScreenThemeData(
        background = AuthBackground(brush = SolidColor(Color.Black)),
        accountIconResId = 0,
        passwordIconResId = 0,
        passwordAgainIconResId = 0,
        showPasswordIconResId = 0,
        hidePasswordIconResId = 0
    )
}
