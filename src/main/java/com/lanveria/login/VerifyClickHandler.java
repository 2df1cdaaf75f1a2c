/*
 * A single listener serves both the submit button and the captcha image of one LoginVerifyDialog,
 * and it tells them apart by comparing references. A submit needs a callback and non-empty input.
 * The button is then disabled before the code goes to the callback. A tap on the image reloads the
 * captcha.
 */
package com.lanveria.login;

import android.view.View;

import com.lanveria.fbid.R;

/**
* Click interceptor.
*/
class VerifyClickHandler implements View.OnClickListener {
    final LoginVerifyDialog dialog;

    VerifyClickHandler(LoginVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view == dialog.submitButton) {
            // Callback is a must-have
            if (this.dialog.callback == null) {
                // If no callback is set, a submit does nothing at all, and the button stays
                // enabled.
                return;
            }

            // Fetch input text
            String code = dialog.codeInput.getText().toString();
            if (code == null || "".equals(code)) {
                dialog.errorText.setText(R.string.input_verify);
                dialog.errorText.setVisibility(View.VISIBLE);
                return;
            }

            // clear error and forward the code via the callback
            dialog.errorText.setVisibility(View.INVISIBLE);
            // Disabled before the callback runs, so no second submit is possible until the
            // dialog's showError or clearError turns the button back on.
            dialog.submitButton.setEnabled(false);
            dialog.callback.onCodeSubmitted(code);
        } else if (view == dialog.captchaImage) {
            // Reload the image
            dialog.loadCaptcha();
        }
    }
}
