/*
 * Carries one vote-kick notice from VoteKickManager.onVoteKickResponse to a later handle call.
 * handle stores a new result popup with the current tally in owner.votePopup, then shows the
 * voting panel. From that caller, voteTarget holds the target seat, agreeTotal the start type and
 * kickedUid the kicker's seat.
 */
package com.dorraro.manager;

import android.text.Spanned;

import com.lanveria.common.PendingCallback;
import com.solratro.KickResultPopup;
import com.solratro.KickVotePopup;

class VotePopupTask extends PendingCallback
{
    final VoteKickManager owner;
    private final String message;
    private final int voteTarget;
    private final Spanned notice;
    private final int agreeTotal;
    private final int kickedUid;

    VotePopupTask(VoteKickManager votekickmanager, int what, Object obj, String s, int i, Spanned spanned, int j, int k)
    {
        super(what, obj);
        owner = votekickmanager;
        message = s;
        voteTarget = i;
        notice = spanned;
        agreeTotal = j;
        kickedUid = k;
    }

    @Override
    public void handle(int what, Object obj)
    {
        owner.votePopup = new KickResultPopup(owner.activity, message, owner.getVoteStatusHtml(), voteTarget);
        
        owner.activity.showPanelAt(132, new KickVotePopup(owner.activity, notice,
                agreeTotal, kickedUid, voteTarget, new SeatOptionListener(this)), 48, 0, 0, false);
    }
}
