/*
 * Checks that the named constant classes hold the same values as the generated R class, with one
 * sample for each resource kind: id, layout, string, dimen, anim, raw and style.
 */
package com.lanveria.fbid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourceIdsTest {
    @Test
    public void generatedIdsKeepTheFbidValues() {
        assertEquals(ViewIds.BtnOK, R.id.BtnOK);
        assertEquals(LayoutRes.login_market, R.layout.login_market);
        assertEquals(StringResourceIds.app_name, R.string.app_name);
        assertEquals(Dimens.layx154, R.dimen.layx154);
        assertEquals(AnimRes.scale, R.anim.scale);
        assertEquals(RawRes.fp, R.raw.fp);
        assertEquals(StyleRes.PopupAnimation_bs, R.style.PopupAnimation_bs);
    }
}
