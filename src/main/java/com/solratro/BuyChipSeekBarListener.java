/*
 * Maps seek bar progress linearly onto the buy-in range and updates the amount label on each
 * change.
 */
package com.solratro;

import android.widget.SeekBar;

import com.dorraro.config.TableDisplayHelper;

class BuyChipSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
  final BuyChipPopupWindow buyChipWindow;
  
  BuyChipSeekBarListener(BuyChipPopupWindow buyChipWindow)
  {
    this.buyChipWindow = buyChipWindow;
  }
  
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // The step assumes 100 progress units. With min 100 and max 1000, the step is 9, so progress
    // 50 gives 450 + 100 = 550.
    float step = (this.buyChipWindow.maxChip - this.buyChipWindow.minChip) / 100.0F;
    this.buyChipWindow.buyChip = ((long) (step * progress) + this.buyChipWindow.minChip);
    this.buyChipWindow.chipText.setText("$" + TableDisplayHelper.formatGrouped(this.buyChipWindow.buyChip));
  }
  
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
