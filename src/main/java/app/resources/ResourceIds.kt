package app.resources

import app.R

object ResourceIds {
    val nova_core_ui_ic_arrow_left_16x16 = R.drawable.nova_core_ui_ic_arrow_left_16x16
}
