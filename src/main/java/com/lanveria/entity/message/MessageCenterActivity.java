/*
 * Message screen with a user tab and a system tab over one ListView. onCreate inflates the layout,
 * binds the views, attaches one TabClickListener to both buttons and starts loading user messages.
 * TabClickListener and the two callbacks work directly on this activity's package-visible fields:
 * messages, userTabSelected, messageLoader, messageList and emptyHint. Back, by key or by
 * onBackPressed, opens HallActivity and finishes this screen.
 */
package com.lanveria.entity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.SdkVersionUtil;

import dalvik.system.VMRuntime;

import java.util.List;

public class MessageCenterActivity extends LanveriaActivity {
    Button userTabButton = null;
    Button systemTabButton = null;
    ListView messageList = null;
    MessageLoader messageLoader = null;
    /**
     * The list the MessageAdapter shows. It is null after a failed load, which makes the next tap
     * on the current tab reload.
     */
    List messages = null;
    String[] emptyHint = null;
    /**
     * True while the user tab is the one last chosen. TabClickListener flips it when the other tab
     * is tapped.
     */
    boolean userTabSelected = true;
    private ImageView faqBudgeView;
    /**
     * Stays false until the first moveIndicator call, so a tap on the user tab only animates the
     * indicator after it has moved away.
     */
    boolean indicatorMoved = false;
    /**
     * End x, in pixels, of the last indicator animation. moveIndicator copies it into
     * previousOffset before computing the new end.
     */
    private float currentOffset;
    private float previousOffset;
	private int tabIndex;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Below the SDK level that isSdkAboveFour checks, the back key is consumed on both down
        // and up. onBackPressed runs only on the down event, so it fires once per press.
        if (!SdkVersionUtil.isSdkAboveFour() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    private void bindViews() {
        emptyHint = new String[] {
                getString(R.string.no_message)
        };
        userTabButton = (Button) findViewById(R.id.messages_user);
        systemTabButton = (Button) findViewById(R.id.messages_system);
        messageList = (ListView) findViewById(R.id.message_list);

        faqBudgeView = (ImageView) findViewById(R.id.faq_btn_budge);
    }

    private void bindListeners() {
        TabClickListener clickListener = new TabClickListener(
                MessageCenterActivity.this);
        userTabButton.setOnClickListener(clickListener);
        systemTabButton.setOnClickListener(clickListener);
    }

    public void configureHeap() {
        // Asks the Dalvik runtime to aim for a heap about 75% used.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        // A repeat press inside the ClickFilter window is ignored, so HallActivity is not started
        // twice.
        if (ClickFilter.isMultipleClick()) {
            Logger.logInfo(this, "multi click back");
            return;
        }
        startActivity(new Intent(this, HallActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logVerbose(this, "onCreate");
        LanveriaApp.getInstance().logTopTask(this);
        LanveriaApp.getInstance().logObject(this, "onCreate");
        LanveriaApp.getInstance().trackObject(this);

        this.configureHeap();

        setContentView(R.layout.layout_message);
        // 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys change media volume on this
        // screen.
        setVolumeControlStream(3);

        messageLoader = new MessageLoader(this);

        // Views are bound before listeners are set and before loading starts, because both steps
        // use the buttons, the list and emptyHint.
        bindViews();
        bindListeners();

        messageLoader.loadUserMessages(new UserMessageCallback(
                MessageCenterActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logVerbose(this, "onDestroy");
        LanveriaApp.getInstance().logObject(this, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logVerbose(this, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logVerbose(this, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logVerbose(this, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logVerbose(this, "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logVerbose(this, "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logVerbose(this, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logVerbose(this, "onStop");
    }

    protected void returnToHall() {
        startActivity(new Intent(this, HallActivity.class));
        finish();
    }
    
    public void moveIndicator(int idx) {
    	tabIndex = idx;
		indicatorMoved = true;
		previousOffset = currentOffset;
        
		// The offset is the slot index times the layx154 dimension d. Index 1 gives d and index 0
		// gives 0, so switching back animates from d to 0.
		currentOffset = idx * getResources().getDimension(R.dimen.layx154);
		Animation animation = new TranslateAnimation(previousOffset, currentOffset,
				0, 0);
		
		animation.setFillEnabled(true);
		// Fill-after keeps the view at the end offset once the 500 ms animation finishes, so it
		// does not snap back.
		animation.setFillAfter(true);
		animation.setDuration(500);
		faqBudgeView.startAnimation(animation);
    }
}
