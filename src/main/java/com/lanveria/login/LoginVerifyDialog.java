package com.lanveria.login;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;

/**
 * Dialog that pops up for verifying login.
 * <p/>
 * This is equal to a Popup Window, the creation of such instance is enough to create a valid window. You just
 * can use it's Java methods to show, hide or whatever you need.
 */
public class LoginVerifyDialog {
    /**
     * Click interceptor.
     */
    private View.OnClickListener clickListener = new VerifyClickHandler(this);

    /**
     * Reference to the activity that owns this dialog.
     */
    final Activity activity;

    /**
     * Error message.
     */
    TextView errorText;

    /**
     * Popup window that will hold all other visuals.
     */
    private PopupWindow popupWindow;

    /**
     * The submit button.
     */
    Button submitButton;

    /**
     * The loading progress bar.
     */
    ProgressBar loadingBar;

    /**
     * Image HTTP URL for the captcha image.
     */
    final String imageUrl;

    /**
     * Image view that will display the captcha.
     */
    ImageView captchaImage;

    /**
     * The callback to inform about submitted codes.
     */
    VerifyCallback callback;

    /**
     * Field in the layout where the user enters the verification code.
     */
    EditText codeInput;

    /**
     * Creates a new dialog for editing the verification code.
     * <p/>
     * The dialog will automatically start loading the captcha image.
     *
     * @param owner    The owner activity of this dialog. The dialog will show up in it's context.
     * @param imageUrl The HTTP URL of the captcha image.
     */
    public LoginVerifyDialog(Activity owner, String imageUrl) {
        // Both fields are set before initViews and loadCaptcha, because both methods read them.
        this.activity = owner;
        this.imageUrl = imageUrl;

        // Initialize in case we can do stuff later on
        this.initViews();
        // Must follow initViews, which assigns the buttons this dereferences.
        this.bindListeners();

        // Load the captcha
        this.loadCaptcha();
    }

    /**
     * Initializes all visual elements of this popup window.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not used; the popup size comes
        // from the background view instead.
        View inner = inflater.inflate(R.layout.login_verify, null);

        captchaImage = (ImageView) inner.findViewById(R.id.verify_image);
        loadingBar = (ProgressBar) inner.findViewById(R.id.verify_loading);
        codeInput = (EditText) inner.findViewById(R.id.verify_code);
        errorText = (TextView) inner.findViewById(R.id.verify_error_hint);
        submitButton = (Button) inner.findViewById(R.id.verify_commit);

        // Fetch default width and height from the background image
        ImageView background = (ImageView) inner.findViewById(R.id.verify_background);
        // Layout params may hold MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels; the
        // popup takes them unchanged.
        int width = background.getLayoutParams().width;
        int height = background.getLayoutParams().height;

        // Create a popup with the same width and height as the background image
        popupWindow = new PopupWindow(inner, width, height, true);
        // The popup is focusable (last constructor argument), so the code field can take keyboard
        // input.
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.messagebg));
    }

    /**
     * Binds the needed listeners to click-able elements of the popup window.
     */
    private void bindListeners() {
        // Link listeners
        submitButton.setOnClickListener(clickListener);
        captchaImage.setOnClickListener(clickListener);
    }

    /**
     * Loads a new captcha in the captchaImage view.
     */
    final void loadCaptcha() {
        // Just be sure it's valid
        if (this.imageUrl == null || !this.imageUrl.startsWith("http")) {
            // A null URL, or one not starting with "http", skips loading, and the loading bar
            // keeps its current state.
            return;
        }

        // Show loading bar
        loadingBar.setVisibility(View.VISIBLE);

        // Load the image
        SyncTaskLauncher.startSyncTask(activity, null, false, new CaptchaLoadTask(this));
    }

    /**
     * Sets the callback to inform about codes.
     *
     * @param callback The callback.
     */
    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Tell the dialog about an error.
     */
    public void showError() {
        // Reset input field and error text
        this.codeInput.setText("");
        // Replaces any input_verify text the click handler may have set with the fixed error hint.
        this.errorText.setText(R.string.login_verify_error_hint);
        this.errorText.setVisibility(View.VISIBLE);

        // Reactivate the submit button and load up a new captcha
        this.submitButton.setEnabled(true);
        this.loadCaptcha();
    }

    /**
     * Clear input field etc.
     */
    public void clearError() {
        // showError and clearError are the only places shown that re-enable the submit button
        // after the click handler disables it.
        this.codeInput.setText("");
        // INVISIBLE keeps the hint's space, so the layout does not shift.
        this.errorText.setVisibility(View.INVISIBLE);

        // Reactivate the submit button and load up a new captcha
        this.submitButton.setEnabled(true);
        this.loadCaptcha();
    }

    /**
     * Hides the dialog from view.
     */
    public void hide() {
        // Dismissing keeps the views, so show() can display the same popup again.
        this.popupWindow.dismiss();
    }

    /**
     * Shows the dialog window.
     */
    public void show() {
        // Show a new popup window
        this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
