/*
 * A payment channel record holding an id, a display name, and integer min and max bounds.
 */
package app.model.payment

data class PaymentChannel(val id: String, val name: String, val min: Int, val max: Int)
