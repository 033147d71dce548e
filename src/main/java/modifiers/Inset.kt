package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Insets the content by [dp] dp on every side. */
fun Modifier.inset(dp: Float): Modifier = padding(dp.dp)
