/*
 * Builds a black RelativeLayout holding one focusable 'Previous' TextView whose clicks go to the
 * owning CatalogActivity. The constructor builds two styled copies of the label once.
 * FocusLabelListener reads plainLabel and highlightedLabel from this instance and swaps the link's
 * text between them as focus changes, so both fields must be set before the listener is attached.
 */
package com.flurry.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.SpannedString;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PreviousLinkLayout extends RelativeLayout {
    /**
     * Package-visible so FocusLabelListener can read both labels.
     */
    final SpannedString plainLabel;
    final SpannedString highlightedLabel;
    
    public PreviousLinkLayout(final CatalogActivity owner,
            final Context context) {
        super(context);
        // Opaque black: alpha ff with zero red, green and blue.
        setBackgroundColor(0xff000000);

        plainLabel =
            new SpannedString(Html.fromHtml("<html><div='style:font-size:7px'>" +
                "&lt; Previous</div></html>"));
        highlightedLabel =
            new SpannedString(Html.fromHtml("<html><div='style:font-size:7px;" +
                "color:#ffA500'>&lt; Previous</div></html>"));

        // A focusable 'Previous' link whose label is highlighted while focused.
        TextView link = new TextView(context);
        // Opaque white text over the black background.
        link.setTextColor(ColorStateList.valueOf(0xffffffff));
        link.setId(10001);
        link.setText(plainLabel);
        link.setPadding(5, 2, 5, 2);
        link.setFocusable(true);
        link.setOnFocusChangeListener(new FocusLabelListener(this, link));
        // owner must implement View.OnClickListener for this call to compile.
        link.setOnClickListener(owner);
        link.setEnabled(true);

        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        // These params make the layout itself wrap its content with no margins; the second set
        // below is for the link.
        setLayoutParams(lp);

        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(2, 0, 0, 0);
        lp.addRule(RelativeLayout.ALIGN_BASELINE);
        addView(link, lp);
    }
}
