package com.lanveria.login;

/**
 * Callback to be used for verification dialogues.
 */
public interface VerifyCallback {
	/**
	 * Triggered when the user submits a code in the verification dialogue.
	 * 
	 * @param code The inputed code.
	 */
	public void onCodeSubmitted(String code);
}
