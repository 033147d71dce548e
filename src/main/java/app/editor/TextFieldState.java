/*
 * Holds a fixed styling snapshot for a text field. The one constructor sets a solid-colour
 * background, keeps or drops the given border according to a flag bit, and leaves enabled,
 * titleStyle and bodyStyle null.
 */
package app.editor;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;

import app.core.ui.AuthBackground;
import app.core.ui.BackgroundStyle;
import app.core.ui.BackgroundFactory;

public final class TextFieldState {

    public final Boolean enabled;

    public final BackgroundStyle background;

    public final BackgroundStyle border;

    public final TextStyle titleStyle;

    public final TextStyle bodyStyle;

    /**
     * @param border text field border state
     * @param flags  bit 4 set drops the given border
     */
    public TextFieldState(final AuthBackground border, final int flags) {
        AuthBackground transparentBackground = BackgroundFactory.solidColor(0x00000000);
        // Mask 4 keeps only the bit of value 4. For example, flags 6 gives 6 & 4 = 4, which drops
        // the border to null, while flags 3 gives 0 and keeps it.
        AuthBackground borderValue = (flags & 4) != 0 ? null : border;
        this.enabled = null;
        this.background = transparentBackground;
        this.border = borderValue;
        this.titleStyle = null;
        this.bodyStyle = null;
    }
}
