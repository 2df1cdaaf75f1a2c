/*
 * Vertical slider popup for choosing a chip amount between minValue and maxValue. createPopup
 * inflates the layout, places the handle and binds the key and touch listeners.
 * ChipInTouchListener then feeds touch coordinates to moveHandle, which sets currentValue from y,
 * moves the handle and refreshes the label; it reads currentValue back when sending. The slider
 * has two bands: below sliderMid the value climbs from minValue by smallBlind * lowerBandBlinds,
 * and above it the rest of the range is spread out.
 */
package com.solratro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.BitmapTools;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

public class ChipInPopupWindow extends BasePopup {

    /**
     * Set by ChipInTouchListener on ACTION_DOWN inside the panel and cleared on up or cancel;
     * ACTION_MOVE only moves the handle while it is true.
     */
    public boolean dragging;

    /**
     * The own seat's round bet, read under the player's lock. It stays 0 when that seat has no
     * player, and the label subtracts it from currentValue.
     */
    private long baseAmount;

    private final int lowerBandBlinds;

    private long minValue;

    private long maxValue;

    long currentValue;

    long minBalance;

    private ImageView handle;

    private TextView anchorView;

    private TextView amountText;

    private View contentView;

    public ChipInPopupWindow(RoomActivity activity, long left, long right) {
        super(activity, null);
        dragging = false;
        // Multiplied by getSmallBlind() in moveHandle to reserve part of the range for the upper
        // slider band.
        lowerBandBlinds = 62;

        RoomPlayer player = null;
        if ((player = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat())) != null) {
            synchronized (player) {
                baseAmount = player.getRoundBet();
            }
        }
        minValue = left;
        maxValue = right;
        // The slider starts at minValue, which matches the bottom handle position set in
        // placeHandle.
        currentValue = left;
    }

    @Override
    public PopupWindow createPopup() {
        // Must run first, because placeHandle and bindListeners use the views it assigns.
        PopupWindow window = buildPopupWindow();
        placeHandle();
        bindListeners();
        return window;
    }

    @Override
    public void prepareContent() {

    }

    public PopupWindow buildPopupWindow() {
        contentView = ((RoomActivity) getActivity()).getLayoutInflater().inflate(R.layout.chipinpopup, null);
        anchorView = (TextView) contentView.findViewById(R.id.bg);
        // Lets the content view take key events, so ChipInKeyListener can see the back key.
        contentView.setFocusableInTouchMode(true);
        PopupWindow window = new PopupWindow(contentView, anchorView.getLayoutParams().width, anchorView
                .getLayoutParams().height, false);
        amountText = (TextView) contentView.findViewById(R.id.tv);
        handle = (ImageView) contentView.findViewById(R.id.acb);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppConfig.sliderHandleWidth, AppConfig.sliderHandleHeight);
        handle.setLayoutParams(lp);
        return window;
    }

    public void placeHandle() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppConfig.sliderHandleWidth, AppConfig.sliderHandleHeight);
        // When there is only one value (min >= max), the handle sits at the top, and moveHandle
        // never moves it.
        if (minValue >= maxValue) {
            lp.setMargins(AppConfig.sliderHandleLeft, AppConfig.sliderHandleTop, 0, 0);
        } else {
            lp.setMargins(AppConfig.sliderHandleLeft, AppConfig.sliderBottom - AppConfig.sliderHandleHeight, 0, 0);
        }
        updateAmountText();
        BitmapTools.setBoldText(amountText);
        handle.setLayoutParams(lp);
    }

    public void bindListeners() {
        contentView.setOnKeyListener(new ChipInKeyListener(this));
        contentView.setOnTouchListener(new ChipInTouchListener(this));
    }

    private void updateAmountText() {
        // The label shows the amount above baseAmount only when currentValue exceeds it. If the
        // range is empty, it instead walks every slot into minBalance through MinBalanceCallback
        // and pins currentValue to maxValue.
        if ((currentValue - baseAmount) > 0) {
            if (minValue >= maxValue) {
                MessageManager.getInstance().forEachSlot(new MinBalanceCallback(this));
                currentValue = maxValue;
                amountText.setText("$" + currentValue);
            } else {
                amountText.setText("$" + (currentValue - baseAmount));
            }
        } else {
            amountText.setText("$" + currentValue);
        }
    }

    // Maps the handle's vertical position on the slider to a chip amount.
    public void moveHandle(float x, float y) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) handle.getLayoutParams();
        // A range of one value or none leaves both the handle and currentValue unchanged.
        if (maxValue > minValue) {
            lp.setMargins((int) x, (int) y, 0, 0);
            // Above the slider top, the value snaps to the maximum and the handle to its top
            // position.
            if (y < AppConfig.sliderTop) {
                lp.setMargins(AppConfig.sliderHandleLeft, AppConfig.sliderHandleTop, 0, 0);
                currentValue = maxValue;
                updateAmountText();
            } else if (y >= AppConfig.sliderTop && y < AppConfig.sliderMid) {
                // The reserve is smallBlind * lowerBandBlinds. For example, min 0, max 1000 and smallBlind 2
                // give a reserve of 124, a range of 876 and an offset of 124.
                long range = maxValue - minValue - MessageManager2.getInstance().getSmallBlind() * lowerBandBlinds;
                lp.setMargins(AppConfig.sliderHandleLeft, (int) y - AppConfig.sliderHandleHeight, 0, 0);
                // With min 0, max 1000 and smallBlind 2, a y halfway between sliderMid and
                // sliderMid minus (sliderBottom - sliderMid) gives 876 * 0.5 + 124 = 562. The cast
                // truncates the result.
                if(range>0){
                    float offset = minValue + MessageManager2.getInstance().getSmallBlind() * lowerBandBlinds;
                    currentValue = (int) ((range) * (AppConfig.sliderMid - y) / (AppConfig.sliderBottom - AppConfig.sliderMid) + offset);
                }else{
                    // When the reserve eats the whole range, one linear scale spans sliderTop to
                    // sliderBottom. For example, min 0, max 100 and smallBlind 2 give a reserve of
                    // 124 and a range of -24, so a y midway between them gives 50.
                    currentValue = (int) (minValue + ((AppConfig.sliderBottom - y) * (maxValue - minValue)) / (AppConfig.sliderBottom - AppConfig.sliderTop));
                }
                updateAmountText();
            } else if (y >= AppConfig.sliderMid && y <= AppConfig.sliderBottom) {
                long range = maxValue - minValue - MessageManager2.getInstance().getSmallBlind() * lowerBandBlinds;
                lp.setMargins(AppConfig.sliderHandleLeft, (int) y - AppConfig.sliderHandleHeight, 0, 0);
                if(range>0){
                    // The lower band adds smallBlind * lowerBandBlinds over its height, so it meets the upper
                    // band at sliderMid: smallBlind/2 per pixel on a 480-pixel-high screen.
                    currentValue = (int) (minValue + (AppConfig.sliderBottom - y) * MessageManager2.getInstance().getSmallBlind() * lowerBandBlinds / (float) (AppConfig.sliderBottom - AppConfig.sliderMid));
                }else{
                    currentValue = (int) (minValue + ((AppConfig.sliderBottom - y) * (maxValue - minValue)) / (AppConfig.sliderBottom - AppConfig.sliderTop));
                }
                updateAmountText();
            } else if (y > AppConfig.sliderBottom) {
                // Below the slider, the value snaps to minValue and the handle to its bottom
                // position.
                lp.setMargins(AppConfig.sliderHandleLeft, AppConfig.sliderBottom - AppConfig.sliderHandleHeight, 0, 0);
                currentValue = minValue;
                updateAmountText();
            }
            // The margins are applied only here, so the handle redraws once per call.
            handle.setLayoutParams(lp);
        }
    }
}
