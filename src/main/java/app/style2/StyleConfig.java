/*
 * Immutable set of display options whose only constructor fills every field with a fixed default:
 * a solid black background, the icon, label, divider, animate and clip flags on, expanded off, and
 * an empty title.
 */
package app.style2;

import androidx.compose.ui.graphics.Color;

import app.core.ui.BackgroundFactory;
import app.core.ui.BackgroundStyle;

public final class StyleConfig {

    /**
     * Boxed type, so it can hold null besides true and false; the constructor leaves it null.
     */
    public final Boolean toggled;
    public final BackgroundStyle background;
    public final boolean showIcon;
    public final boolean showLabel;
    public final boolean showDivider;
    public final boolean animate;
    public final boolean clip;
    public final boolean expanded;
    public final String title;

    public StyleConfig() {

        // Opaque black, as 0xAARRGGBB.
        BackgroundStyle background = BackgroundFactory.solidColor(
                0xFF000000
        );

        this.toggled = null;
        this.background = background;
        this.showIcon = true;
        this.showLabel = true;
        this.showDivider = true;
        this.animate = true;
        this.clip = true;
        this.expanded = false;
        this.title = "";
    }

}
