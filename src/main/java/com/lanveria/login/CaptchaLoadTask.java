package com.lanveria.login;

import android.graphics.Bitmap;
import android.view.View;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.php.PhpRequest;

/**
 * Task for loading the captcha image.
 */
class CaptchaLoadTask extends BaseTask {
    private Bitmap bitmap;
    final LoginVerifyDialog dialog;

    CaptchaLoadTask(LoginVerifyDialog dialog1) {
        dialog = dialog1;
    }

    /**
     * bitmap stays null when downloadBitmap returns null. onPostExecute handles that case.
     */
    @Override
    public void doInBackground() {
        // Download the image
        this.bitmap = PhpRequest.downloadBitmap(this.dialog.imageUrl);
    }

    @Override
    public void onPostExecute() {
        // Check if downloading went OK
        if (this.bitmap == null) {
            // A failed download still falls through below. Setting a null bitmap clears the
            // previous captcha.
            LanveriaApp.getInstance().showBannerToast(this.dialog.activity.getString(R.string.load_verify_image_fail));
        }

        // Activate captcha image and disable the loading bar (independent whether we got a bitmap or not)
        this.dialog.captchaImage.setImageBitmap(this.bitmap);
        this.dialog.loadingBar.setVisibility(View.GONE);
    }

    /**
     * On cancellation the loading bar shown by loadCaptcha stays visible.
     */
    @Override
    public void onCancelled() {
    }
}
