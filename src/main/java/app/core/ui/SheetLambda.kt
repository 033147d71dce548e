/*
 * Stores the arguments of one of two composable calls in shared, loosely typed slots and replays
 * that call when invoked. Kinds 0 and 1 draw an outlined text-field decoration around the inner
 * text field passed to invoke. Kind 2, which the deposit constructor always sets, shows the
 * deposit body inside a modal bottom sheet driven by a dialog state. Each constructor decides what
 * a slot holds, and invoke casts the slot back by kind, so a slot's content must match the branch
 * that reads it.
 */
package app.core.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.feature.game.DepositSheetBody
import app.feature.game.DepositSheetDefaults
import app.feature.game.DepositViewModel
import app.feature.share.ReloadCallback
import app.model.payment.PaymentChannel
import app.navigation.AppNavigator

/**
 * Content shared by the outlined text fields (kinds 0 and 1) and the deposit screen's bottom
 * sheet (any other kind). The slots hold different values depending on the kind.
 */
@OptIn(ExperimentalMaterialApi::class)
class SheetLambda private constructor(
    private val kind: Int,
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val transformation: Any?,
    private val interaction: Any?,
    private val isError: Boolean,
    private val label: Any?,
    private val placeholder: Any?,
    private val leadingIcon: Any?,
    private val trailingIcon: Any?,
    private val colors: Any?,
) {

    /**
     * Text-field form: each argument goes to the slot of the same name. The caller should pass
     * kind 0 or 1; any other kind sends these values to the sheet branch, whose casts to deposit
     * types would throw ClassCastException.
     */
    constructor(
        value: String,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: MutableInteractionSource,
        isError: Boolean,
        label: (@Composable () -> Unit)?,
        placeholder: (@Composable () -> Unit)?,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?,
        colors: TextFieldColors,
        kind: Int,
    ) : this(
        kind,
        value,
        enabled,
        singleLine,
        visualTransformation,
        interactionSource,
        isError,
        label,
        placeholder,
        leadingIcon,
        trailingIcon,
        colors,
    )

    /**
     * Deposit form with kind fixed at 2. Arguments are stored under other slots' names: the
     * payment channel in transformation, the reload callback in interaction, the view model in
     * label, the context in placeholder, the dialog state in leadingIcon, the navigator in
     * trailingIcon and the launcher in colors. The sheet branch of invoke reads them back in the
     * same mapping.
     */
    constructor(
        paymentChannel: PaymentChannel,
        value: String,
        onReload: ReloadCallback,
        enabled: Boolean,
        singleLine: Boolean,
        viewModel: DepositViewModel,
        context: Context,
        isError: Boolean,
        dialogState: MutableState<*>,
        navigator: AppNavigator,
        launcher: ManagedActivityResultLauncher<*, *>,
    ) : this(
        2,
        value,
        enabled,
        singleLine,
        paymentChannel,
        onReload,
        isError,
        viewModel,
        context,
        dialogState,
        navigator,
        launcher,
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(argument: Any?) {
        // Only the text-field branch reads the argument, and it must be the inner text-field
        // composable; the sheet branch ignores it.
        when (kind) {
            // Both text-field kinds render identically, with the same fixed content padding
            // whatever the caller passes.
            0, 1 -> {
                // Decoration box of an outlined text field; the argument is the inner text field
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = value,
                    innerTextField = argument as @Composable () -> Unit,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = transformation as VisualTransformation,
                    interactionSource = interaction as MutableInteractionSource,
                    isError = isError,
                    label = label as (@Composable () -> Unit)?,
                    placeholder = placeholder as (@Composable () -> Unit)?,
                    leadingIcon = leadingIcon as (@Composable () -> Unit)?,
                    trailingIcon = trailingIcon as (@Composable () -> Unit)?,
                    colors = colors as TextFieldColors,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                )
            }
            else -> {
                // Deposit screen wrapped in a modal bottom sheet with rounded top corners
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmValueChange = DepositSheetDefaults.confirmValueChange,
                    skipHalfExpanded = true,
                )
                // Shown and hidden with the dialog state (the leadingIcon slot).
                val shown = (leadingIcon as MutableState<*>).value == true
                // Keyed on shown, so the effect restarts each time the flag flips, and show or
                // hide animates the sheet. Only a value equal to true shows it, so a null or
                // non-Boolean state keeps the sheet hidden.
                LaunchedEffect(shown) { if (shown) sheetState.show() else sheetState.hide() }
                ModalBottomSheetLayout(
                    sheetContent = DepositSheetDefaults.sheetContent,
                    sheetState = sheetState,
                    sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                ) {
                    // The body is built from the remapped slots and invoked at once as the
                    // layout's content; the dialog state is passed through uncast.
                    DepositSheetBody(
                        transformation as PaymentChannel,
                        value,
                        interaction as ReloadCallback,
                        enabled,
                        singleLine,
                        label as DepositViewModel,
                        placeholder as Context,
                        isError,
                        leadingIcon,
                        trailingIcon as AppNavigator,
                        colors as ManagedActivityResultLauncher<*, *>,
                    )()
                }
            }
        }
    }
}
