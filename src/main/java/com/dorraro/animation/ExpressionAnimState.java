package com.dorraro.animation;

/**
 * When a decoded expression GIF is queued for playing: SYNC_DECODER as soon as a second frame is
 * decoded, WAIT_FINISH once decoding ends, COVER once decoding ends with the first frame shown
 * meanwhile.
 */
public enum ExpressionAnimState {
	SYNC_DECODER, WAIT_FINISH, COVER
}
