package com.solratro;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

/**
 * When the pending action fires, starts AddFriendTask for the owner's requesterUid. The result id and
 * owner passed in are ignored.
 */
class AddFriendCallback extends PendingCallback {

	final KickVoteSubmitListener parent;

	AddFriendCallback(KickVoteSubmitListener listener, int id, Object owner) {
		super(id, owner);
		this.parent = listener;
	}

	@Override
	public void handle(int resultId, Object owner1) {

		SyncTaskLauncher.startSyncTask(parent.owner.getActivity(), "", false, new AddFriendTask(this));
	}
}
