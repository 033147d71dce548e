/*
 * Form view model whose state comes from DepositStateInitializer functions, each selected by a
 * number. A source flow is computed once during construction and feeds two mapped flows and a
 * filtered flow. The validation and ready values are computed only on first read.
 */
package app.feature.share

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.core.analytics.EventTracker
import app.core.ui.BaseFormViewModel
import app.core.util.FilteredFlow
import app.core.util.MappedFlow
import app.data.preferences.SessionStore
import app.domain.SignInUseCase
import app.domain.SignUpUseCase
import app.model.FormType
import app.scanner.ScannerConfig
import kotlinx.coroutines.flow.Flow

class DepositStateHolder(
    val signInUseCase: SignInUseCase,
    val scannerConfig: ScannerConfig,
    val signUpUseCase: SignUpUseCase,
    val sessionStore: SessionStore,
    val formType: FormType,
    val eventTracker: EventTracker,
) : BaseFormViewModel() {

    val isPreview: Boolean = false

    private val selected = mutableStateOf<Any?>(null)

    val state: MutableState<Any?> = selected

    val firstMapped: MappedFlow

    val filtered: FilteredFlow

    val secondMapped: MappedFlow

    val validation: Lazy<Any?>

    private val ready: Lazy<Any?>

    init {
        // Reading source.value here runs initializer 7 during construction; later reads reuse the
        // cached flow, so all three flows wrap one instance.
        val source = lazy(DepositStateInitializer(this, 7))
        firstMapped = MappedFlow(source.value as Flow<*>, 22)
        filtered = FilteredFlow(5, source.value as Flow<*>, this)
        secondMapped = MappedFlow(source.value as Flow<*>, 23)
        validation = lazy(DepositStateInitializer(this, 8))
        ready = lazy(DepositStateInitializer(this, 5))
        lazy(DepositStateInitializer(this, 6))
    }

    /**
     * The first call runs initializer 5 and caches its result, which must be a Boolean or the cast
     * throws.
     */
    fun isReady(): Boolean = ready.value as Boolean
}
