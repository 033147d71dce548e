/*
 * A classic Android View that hosts the share screen's Compose content. AbstractComposeView calls
 * Content, which draws shareContent unless the composer can skip. It then registers a restart
 * lambda so the same content can be recomposed later.
 */
package app.feature.share;

import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AbstractComposeView;

import ui.idcard.ContentDispatchLambda;

public final class ShareContentView extends AbstractComposeView {
    public ShareContentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Attributes and style go unchanged to AbstractComposeView, so the view can be inflated
        // from XML.
        super(context, attributeSet, defStyleAttr);
    }

    @Override // androidx.compose.ui.platform.AbstractComposeView
    public final void Content(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1905326064);
        // Bit 0 of changed forces composition. For example, if changed is 0 and the composer is
        // skipping, the earlier output is kept by skipToGroupEnd; if changed is 1, shareContent
        // runs again.
        if ((changed & 1) == 0 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1905326064, changed, -1, "com.example.app.feature.account.ui.ShareContentView.Content (ShareScreen.kt:292)");
            }
            // Passes 0 as the changed flags, so shareContent gets no stability hints from this
            // caller.
            ShareScreenKt.shareContent(startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures this view and the same changed value, so recomposition
            // calls Content with identical inputs.
            endRestartGroup.updateScope(new ContentDispatchLambda(this, changed, 3));
        }
    }
}
