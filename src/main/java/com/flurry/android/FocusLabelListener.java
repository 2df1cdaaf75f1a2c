package com.flurry.android;

import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

final class FocusLabelListener implements View.OnFocusChangeListener {
    /** The class that owns this handler. */
    private PreviousLinkLayout owner;
    
    /** The 'Previous' link whose label is styled. */
    private TextView label;

    FocusLabelListener(
            final PreviousLinkLayout owner,
            final TextView label) {
        this.owner = owner;
        this.label = label;
    }
    
    /**
     * Uses the owner's prebuilt labels, so no markup is parsed on each focus change. The view
     * argument is ignored and the stored label is updated instead.
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        // Highlight the label while it has focus
        final SpannedString styledLabel = hasFocus ?
                owner.highlightedLabel : owner.plainLabel;
        this.label.setText(styledLabel);
    }
}
