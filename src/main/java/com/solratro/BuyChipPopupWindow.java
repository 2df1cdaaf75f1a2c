/*
 * Lets a player pick a buy-in between a table minimum and maximum before sitting at a given seat.
 * createPopup runs createWindow, fillViews and bindListeners in that order. fillViews caps maxChip
 * at the player's money and chooses the starting buyChip. Only after that are
 * BuyChipSeekBarListener and BuyChipOkListener attached, and they read and write buyChip, minChip,
 * maxChip, canBuy and seatIndex directly through package access.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.fbid.R;
import com.dorraro.config.TableDisplayHelper;

public class BuyChipPopupWindow
  extends BasePopup
{
  private Button cancelButton;
  TextView chipText;
  private SeekBar chipSeekBar;
  /**
   * Cleared in fillViews when money is below minChip, after which BuyChipOkListener refuses to
   * send a sit request.
   */
  boolean canBuy = true;
  private Button exitButton;
  /**
   * The amount sent with the sit request. It starts at minChip and is rewritten by fillViews and
   * by every seek bar change.
   */
  long buyChip;
  /**
   * May be lowered to the player's money in fillViews, which also narrows the range that
   * BuyChipSeekBarListener maps progress onto.
   */
  long maxChip;
  private TextView maxChipText;
  private TextView moneyText;
  private Button okButton;
  long minChip;
  private TextView minChipText;
  private long money;
  int seatIndex;
  
  public BuyChipPopupWindow(RoomActivity activity, long minChip, long maxChip, long money, int seatIndex)
  {
    // No PopupActionListener is passed; OK is handled by its own BuyChipOkListener instead.
    super(activity, null);
    this.minChip = minChip;
    this.maxChip = maxChip;
    this.seatIndex = seatIndex;
    this.buyChip = minChip;
    this.money = money;
  }
  
  public PopupWindow createPopup()
  {
    PopupWindow window = createWindow();
    fillViews();
    bindListeners();
    return window;
  }
  
  public PopupWindow createWindow()
  {
    View view = ((LayoutInflater)((RoomActivity)getActivity()).getSystemService("layout_inflater")).inflate(R.layout.buychipwindow, null, false);
    view.setFocusableInTouchMode(true);
    ImageView bgImage = (ImageView)view.findViewById(R.id.buychipid);
    int width = bgImage.getLayoutParams().width;
    int height = bgImage.getLayoutParams().height;
    PopupWindow window = new PopupWindow(view, width, height, false);
    window.setBackgroundDrawable(new BitmapDrawable());
    this.exitButton = ((Button)view.findViewById(R.id.buychipexit));
    this.cancelButton = ((Button)view.findViewById(R.id.buychipCancel));
    this.okButton = ((Button)view.findViewById(R.id.buychipOK));
    this.chipText = ((TextView)view.findViewById(R.id.buychip));
    this.minChipText = ((TextView)view.findViewById(R.id.minchip));
    this.maxChipText = ((TextView)view.findViewById(R.id.maxchip));
    this.moneyText = ((TextView)view.findViewById(R.id.roommoney));
    this.chipSeekBar = ((SeekBar)view.findViewById(R.id.buychipseekbar));
    return window;
  }
  
  public void fillViews()
  {
    this.okButton.setBackgroundResource(R.drawable.okbutton);
    this.minChipText.setText("$" + this.minChip);
    // Money between min and max lowers the cap to the money: with min 100, max 5000 and money 800,
    // the max becomes 800. Money below min leaves the cap as it is, so the bar still spans min to
    // max while canBuy is false.
    if ((this.money < this.maxChip) && (this.money >= this.minChip)) {
      this.maxChip = this.money;
    }
    this.moneyText.setText(((RoomActivity)getActivity()).getString(R.string.room_have_money) + this.money);
    if (this.money < this.minChip)
    {
      this.canBuy = false;
      this.okButton.setText(R.string.room_less_money_to_market);
      this.moneyText.setText(((RoomActivity)getActivity()).getString(R.string.room_money_less));
    }
    this.maxChipText.setText("$" + this.maxChip);
    // Below 20 × minChip, the buy-in stays at the minimum and the seek bar is not moved.
    if (this.money < this.minChip * 20L)
    {
      this.buyChip = this.minChip;
    }
    else
    {
      // With money at least 20 × minChip, the bar starts at 50 and the buy-in at 10 × minChip, capped at maxChip, so
      // min 100 with money 2000 gives 1000. The seek bar listener is only bound later in
      // bindListeners, so this setProgress does not recompute buyChip.
      this.chipSeekBar.setProgress(50);
      this.buyChip = Math.min(10L * this.minChip, this.maxChip);
    }
    this.chipText.setText("$" + TableDisplayHelper.formatGrouped(this.buyChip));
  }
  
  public void bindListeners()
  {
    bindClick(this.exitButton, true, 1);
    bindClick(this.cancelButton, true, 1);
    this.okButton.setOnClickListener(new BuyChipOkListener(this));
    this.chipSeekBar.setOnSeekBarChangeListener(new BuyChipSeekBarListener(this));
  }
  
  public void prepareContent() {}
}
