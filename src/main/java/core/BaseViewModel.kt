/*
 * Gives view models the app navigator, fetched from Koin lazily on first access.
 */
package core

import androidx.lifecycle.ViewModel
import app.navigation.AppNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseViewModel : ViewModel(), KoinComponent {
    val navigator: AppNavigator by inject()
}
