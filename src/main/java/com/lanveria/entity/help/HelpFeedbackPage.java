/*
 * Runs the help screen's FAQ, feedback-history and send-feedback modes. bindView creates the
 * HelpDataManager, finds the views and sets listeners, and findViews ends by entering FAQ mode, so
 * the FAQ request starts as soon as the view is bound. switchMode hides both underline views and
 * starts the request for the chosen mode. FaqCallback, HistoryCallback and SendCallback then write
 * their results back into the package-visible buttons, lines and adapters. An indicator image
 * slides between the FAQ and history positions.
 */
package com.lanveria.entity.help;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedbackPage
{
  public View lineOne;
  View lineThree;
  Button faqButton;
  Button historyButton;
  public EditText inputEdit;
  Button submitButton;
  private ListView faqListView;
  FaqAdapter faqAdapter;
  HistoryAdapter historyAdapter;
  private ListView historyListView;
  HelpDataManager feedbackManager;
  private FeedbackClickListener clickListener;
  private ImageView indicatorImage;
  private View view;
  private List faqItems = null;
  /**
   * Shared with InputLengthWatcher: true lets the next length-90 warning show, and false holds it
   * back until the text length returns to 89.
   */
  boolean canWarnLength = true;
  public final int modeInit = 1;
  public final int modeHistory = 2;
  /**
   * True while the indicator sits at the history offset, so switchMode(0) knows to slide it back.
   */
  private boolean historyShown = false;
  HelpGallerysActivity activity;

  public HelpFeedbackPage(HelpGallerysActivity activity)
  {
    this.activity = activity;
    // The list must exist before loadFaqItems appends to it. The views stay unbound until bindView
    // runs.
    this.faqItems = new ArrayList();
    loadFaqItems();
  }

  // 0 = FAQ, 2 = feedback history, 3 = submit the typed feedback
  final void switchMode(int mode)
  {
    // Both underlines are hidden first. FaqCallback later shows lineThree and HistoryCallback
    // shows lineOne, and the blank-input branch restores lineOne itself. Any mode other than 0, 2
    // or 3 only hides them.
    this.lineOne.setVisibility(8);
    this.lineThree.setVisibility(8);
    switch (mode)
    {
    default:
      return;
    case 0:
      this.feedbackManager.requestFaq(new FaqCallback(this));
      // The indicator slides back from layx154 to 0 only when history has been shown since the last
      // FAQ switch. historyShown is cleared after the slide.
      if (!this.historyShown)
        return;
      slideIndicator(this.activity.getResources().getDimension(R.dimen.layx154), 0.0F);
      this.historyShown = false;
      return;
    case 2:
      // Slides from 0 to the layx154 dimension in pixels, the reverse of the FAQ-mode slide.
      slideIndicator(0.0F, this.activity.getResources().getDimension(R.dimen.layx154));
      this.feedbackManager.requestFeedbackList(new HistoryCallback(this));
      this.historyShown = true;
      return;
    case 3:
    }
    // Mode 3 falls through the switch to here.
    String feedback = ""+ this.inputEdit.getText();
    // Only the trimmed copy is tested, and the untrimmed text is what gets sent. For example,
    // three spaces count as empty and take the toast branch.
    if (!feedback.trim().equals(""))
    {
      // With pageActive false, this returns without sending and without re-enabling the submit button.
      if (!LanveriaApp.getInstance().pageActive)
        return;
      this.feedbackManager.sendFeedback(new SendCallback(this), feedback);
      return;
    }
    // Blank input undoes the click handler's disable and restores the lineOne that was hidden
    // above.
    showToast(this.activity.getString(R.string.help_inputemp), 1);
    this.submitButton.setEnabled(true);
    this.lineOne.setVisibility(0);
  }

  public void slideIndicator(float fromX, float toX)
  {
    TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
    // Fill-after keeps the indicator at toX once the 500 ms run ends, instead of letting it snap
    // back to its layout position.
    animation.setFillEnabled(true);
    animation.setFillAfter(true);
    animation.setDuration(500L);
    this.indicatorImage.startAnimation(animation);
  }

  public void bindView(View view)
  {
    this.view = view;
    // The manager is created before findViews because findViews ends with switchMode(0), which
    // calls requestFaq on it. Listeners are set last because they attach to the views found there.
    this.feedbackManager = new HelpDataManager(this.activity);
    findViews();
    setListeners();
  }

  public void setListeners()
  {
    this.clickListener = new FeedbackClickListener(this);
    this.inputEdit.addTextChangedListener(new InputLengthWatcher(this));
    this.submitButton.setOnClickListener(this.clickListener);
    this.faqButton.setOnClickListener(this.clickListener);
    this.historyButton.setOnClickListener(this.clickListener);
  }

  public void loadFaqItems()
  {
    // Appends the twelve FAQ strings in resource order, and each call adds them again.
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_1));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_2));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_3));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_4));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_5));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_6));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_7));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_8));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_9));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_10));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_11));
    this.faqItems.add(this.activity.getString(R.string.help_faqinfo_12));
  }

  public void findViews()
  {
    this.faqButton = ((Button)this.view.findViewById(R.id.faq_btn));
    this.historyButton = ((Button)this.view.findViewById(R.id.history_info_btn));
    this.lineOne = this.view.findViewById(R.id.line_one);
    this.lineThree = this.view.findViewById(R.id.line_three);
    this.submitButton = ((Button)this.view.findViewById(R.id.simit_info_btn));
    ((TextView)this.view.findViewById(R.id.name)).setText(this.activity.getString(R.string.help_feedbackname) + SelfInfo.getInstance().getMnick());
    this.faqListView = ((ListView)this.view.findViewById(R.id.faqlist));
    this.faqListView.setCacheColorHint(0);
    this.faqListView.setFocusable(false);
    this.faqListView.setItemsCanFocus(false);
    this.faqAdapter = new FaqAdapter(this.activity);
    this.faqListView.setAdapter(this.faqAdapter);
    this.historyListView = ((ListView)this.view.findViewById(R.id.historylist));
    this.historyListView.setCacheColorHint(0);
    this.historyListView.setFocusable(false);
    this.historyListView.setItemsCanFocus(false);
    this.historyAdapter = new HistoryAdapter(this.activity);
    this.historyListView.setAdapter(this.historyAdapter);
    this.inputEdit = ((EditText)this.view.findViewById(R.id.editinfo));
    this.indicatorImage = ((ImageView)this.view.findViewById(R.id.faq_btn_budge));
    com.flurry.android.g.bd("Activity-进入支持界面");
    // Must stay last: switchMode uses lineOne, lineThree and feedbackManager, and the FAQ callback
    // fills the faqAdapter set above.
    switchMode(0);
  }

  public void showToast(String message, int duration)
  {
    // Nothing is shown when pageActive is false or the activity is finishing. The second argument does
    // not change the output.
    if ((!LanveriaApp.getInstance().pageActive) || (this.activity.isFinishing()))
      return;
    LanveriaApp.getInstance().showBannerToast(message);
  }
}
