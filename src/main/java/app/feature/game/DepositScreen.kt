/*
 * Runs the deposit flow. DepositViewModel loads the payment channels as soon as it is created. It
 * keeps the chosen channel, the typed amount, an error flag and whether the channel picker is
 * open, all as Compose state, so readers recompose on change. DepositSection shows a reload button
 * while no channel exists, then a deposit button, then SheetLambda once opened. The sheet content
 * lists channels; picking one sets the channel and clears the picker flag. DepositSheetBody edits
 * the amount, sends it through pay, and shows the billing answer or the formatted error as a
 * message.
 */
package app.feature.game

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.ui.RecomposeLambda
import app.core.ui.SheetLambda
import app.core.ui.background
import app.editor.LocalTextFieldState
import app.data.payment.DepositRepository
import app.feature.share.MoveFocusDownAction
import app.feature.share.ReloadCallback
import app.model.payment.PaymentChannel
import app.navigation.AppNavigator
import errors.ErrorFormatter
import java.io.IOException
import kotlinx.coroutines.launch
import message.Messages
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

fun NavGraphBuilder.gameDestinations() {
    // RecomposeLambda is built and invoked in place, so the game route composes whatever that call
    // produces.
    composable("game") { RecomposeLambda(Modifier.fillMaxSize(), 0, true)() }
}

/**
 * Koin builds DepositViewModel with the DepositRepository it already holds.
 */
val depositModule = module { viewModelOf(::DepositViewModel) }

/**
 * Composables that call koinViewModel() under the same ViewModelStoreOwner get this one instance,
 * so a channel picked in the sheet content is the one the section and body read.
 */
class DepositViewModel(private val repository: DepositRepository) : ViewModel() {
    /**
     * Only reload replaces the list; it starts empty, so the first frame has no channels and a
     * null channel.
     */
    var channels by mutableStateOf(emptyList<PaymentChannel>())
        private set
    /**
     * Stays null until a load returns at least one channel; while it is null the section shows
     * only a reload button.
     */
    var channel by mutableStateOf<PaymentChannel?>(null)
    /**
     * Raw field text, parsed only when paying; "" or "12a" fail to parse and raise the error flag.
     */
    var amount by mutableStateOf("")
    /**
     * Set by pay and cleared by every edit, so the error label disappears as soon as typing
     * resumes.
     */
    var isError by mutableStateOf(false)

    /** Whether the channel sheet is shown (the bottom sheet's dialog state). */
    val picking = mutableStateOf(false)

    /**
     * Loading starts at construction, so the screen never has to request the first load itself.
     */
    init {
        reload()
    }

    /** Loads the channels; a failure keeps the ones shown. */
    fun reload() {
        // The load runs in viewModelScope and is cancelled with the view model; only IOException
        // is caught, so other failures are not swallowed here.
        viewModelScope.launch {
            try {
                channels = repository.channels()
                // A chosen channel that is still in the new list stays chosen; otherwise the first
                // one is taken. With a chosen B and a new list [A, C] it becomes A; an empty list
                // makes it null.
                if (channel !in channels) channel = channels.firstOrNull()
            } catch (_: IOException) {
            }
        }
    }

    /** Sends an amount within the channel's limits and hands the billing answer to [show]. */
    fun pay(channel: PaymentChannel, show: (String) -> Unit) {
        // toIntOrNull gives null for "", "1.5" or a number beyond Int range, and all of these
        // count as errors.
        val value = amount.toIntOrNull()
        // Both limits are inclusive: with min 10 and max 500, "10" and "500" pass while "9" and
        // "501" set the error.
        isError = value == null || value < channel.min || value > channel.max
        // Nothing is sent while invalid; the null check also lets value be used as an Int below.
        if (value == null || isError) return
        // viewModelScope runs on the main dispatcher, so show receives the server message or the
        // described error on the main thread.
        viewModelScope.launch {
            show(
                try {
                    repository.pay(channel.id, value).message
                } catch (e: IOException) {
                    ErrorFormatter.describe(e)
                }
            )
        }
    }
}

/**
 * Shows one of three states in a centred box: reload, the deposit button, or the opened sheet.
 */
@Composable
fun DepositSection(modifier: Modifier, enabled: Boolean) {
    val viewModel: DepositViewModel = koinViewModel()
    val navigator: AppNavigator = koinInject()
    // The launcher's result is ignored here; it is only handed on to SheetLambda.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    // Saved across recreation, so a recreated screen goes straight back to the sheet; nothing in
    // this function sets it back to false.
    var opened by rememberSaveable { mutableStateOf(false) }
    val channel = viewModel.channel
    Box(modifier, contentAlignment = Alignment.Center) {
        when {
            // A null channel is tested first, so even an opened section falls back to the reload
            // button when a reload leaves no channels.
            channel == null -> TextButton(onClick = ReloadCallback(viewModel)) { Text("重新載入") }
            opened -> SheetLambda(
                channel, viewModel.amount, ReloadCallback(viewModel), enabled, true, viewModel,
                LocalContext.current, viewModel.isError, viewModel.picking, navigator, launcher,
            )(null)
            else -> Button(onClick = { opened = true; viewModel.picking.value = true }, enabled = enabled) {
                Text("充值")
            }
        }
    }
}

/**
 * The sheet's settings: it refuses to hide on its own, and its content writes the chosen channel
 * back to the shared view model.
 */
@OptIn(ExperimentalMaterialApi::class)
object DepositSheetDefaults {
    /** Only choosing a channel closes the sheet, so it stays in step with the picking state. */
    val confirmValueChange: (ModalBottomSheetValue) -> Boolean = { it != ModalBottomSheetValue.Hidden }

    /**
     * Each row shows a channel with its limits, for example "Card (10-500)", and the whole width
     * is clickable.
     */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        val viewModel: DepositViewModel = koinViewModel()
        viewModel.channels.forEach { channel ->
            Text(
                "${channel.name} (${channel.min}-${channel.max})",
                Modifier.fillMaxWidth().clickable {
                    // The channel is stored before picking is cleared, so the form that appears
                    // already reads the new channel.
                    viewModel.channel = channel
                    viewModel.picking.value = false
                }.padding(16.dp),
            )
        }
    }
}

/** The deposit form behind the channel sheet. The navigator and launcher are not used yet. */
@Suppress("UNUSED_PARAMETER")
class DepositSheetBody(
    private val channel: PaymentChannel,
    private val value: String,
    private val onReload: ReloadCallback,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val viewModel: DepositViewModel,
    private val context: Context,
    private val isError: Boolean,
    private val dialogState: MutableState<*>,
    navigator: AppNavigator,
    launcher: ManagedActivityResultLauncher<*, *>,
) {
    /**
     * Lays out the channel name, the amount field, a pay button and a reload button in one padded
     * column.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        val focusManager = LocalFocusManager.current
        val interaction = remember { MutableInteractionSource() }
        // Used in the error label and as trailing text, for example "10-500".
        val limits = "${channel.min}-${channel.max}"
        // The field's background and optional border come from a composition local rather than
        // from the text field defaults.
        val field = LocalTextFieldState.current
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Tapping the channel name reopens the picker; the cast assumes the given state holds
            // a Boolean.
            Text("支付方式：${channel.name}", Modifier.clickable { (dialogState as MutableState<Boolean>).value = true })
            BasicTextField(
                value = value,
                onValueChange = { viewModel.amount = it; viewModel.isError = false },
                modifier = Modifier.fillMaxWidth().background(field.background)
                    .let { m -> field.border?.let { m.border(1.dp, it.brush, it.shape) } ?: m },
                enabled = enabled,
                singleLine = singleLine,
                textStyle = TextStyle(color = MaterialTheme.colors.onSurface),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = MoveFocusDownAction(focusManager)),
                interactionSource = interaction,
                decorationBox = {
                    SheetLambda(
                        value, enabled, singleLine, VisualTransformation.None, interaction, isError,
                        { Text(if (isError) "請輸入 $limits 的金額" else "金額") }, { Text(limits) },
                        null, null, TextFieldDefaults.textFieldColors(), 0,
                    )(it)
                },
            )
            // Pays with the channel this body was built with and shows the answer through Messages
            // with the stored context.
            Button(onClick = { viewModel.pay(channel) { Messages.show(context, it) } }, enabled = enabled) {
                Text("支付")
            }
            // Reload keeps the chosen channel if the new list still has it.
            TextButton(onClick = onReload) { Text("重新載入") }
        }
    }
}
