/*
 * Holds the two colours of a progress slider: its filled track and its carrier.
 */
package app.slider

import androidx.compose.ui.graphics.Color

data class SliderStyle(val progressFilledTrack: Color, val progressCarrierLightColor: Color)
