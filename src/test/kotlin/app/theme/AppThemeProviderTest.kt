/*
 * Composes AppThemeProvider in a bare ComponentActivity and checks what its content reads: the
 * body text color, font scale, button shape, screen background and dark tab styles. It also checks
 * that the message and navigation states it provides stay the same across a recomposition. Values
 * are captured into local variables during composition and asserted only after the main looper is
 * idled, so composition has run.
 */
package app.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.core.ui.AuthBackground
import app.core.ui.ButtonStyles
import app.core.ui.LocalButtonStyles
import app.style.DarkTabThemeProvider
import app.style.LocalMessageState
import app.style.LocalNavigationState
import app.style.TabStyleData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.LocalThemeStyles
import theme.ThemeStyles

@RunWith(RobolectricTestRunner::class)
class AppThemeProviderTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun contentReadsTheProvidedTheme() {
        var body = Color.Unspecified
        var fontScale = 0f
        var buttons: ButtonStyles? = null
        var styles: ThemeStyles? = null
        var tabs: TabStyleData? = null
        // The vars are assigned inside composition and are only asserted after the looper idles
        // below.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppThemeProvider {
                body = MaterialTheme.typography.body1.color
                fontScale = LocalDensity.current.fontScale
                buttons = LocalButtonStyles.current
                styles = LocalThemeStyles.current
                tabs = DarkTabThemeProvider()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Color.White, body)
        assertEquals(1f, fontScale)
        assertEquals(RoundedCornerShape(99.dp), buttons!!.primary.shape)
        assertEquals(AuthBackground(SolidColor(Color.Black)), styles!!.screenBackground)
        assertEquals(Color.White, tabs!!.unselectedTextStyle.color)
        assertEquals(SolidColor(Color(0xFFFC4E31)), tabs.indicatorBrush)
    }

    @Test
    fun messageAndNavigationStatesOutliveARecomposition() {
        // Flipping dark forces one recomposition, giving exactly two captured pairs.
        val dark = mutableStateOf(false)
        val seen = mutableListOf<Pair<Any?, Any?>>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppThemeProvider(dark.value) { seen += LocalMessageState.current to LocalNavigationState.current }
        }
        shadowOf(Looper.getMainLooper()).idle()
        dark.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, seen.size)
        // Identical instances mean the provider keeps both states across the recomposition rather
        // than creating new ones.
        assertSame(seen[0].first, seen[1].first)
        assertSame(seen[0].second, seen[1].second)
    }
}
