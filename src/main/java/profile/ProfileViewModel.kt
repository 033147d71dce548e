/*
 * Two visibility flags, both false at first, beside the inherited navigator.
 */
package profile

import core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileViewModel : BaseViewModel() {
    val dialogShown = MutableStateFlow(false)
    val promptShown = MutableStateFlow(false)
}
