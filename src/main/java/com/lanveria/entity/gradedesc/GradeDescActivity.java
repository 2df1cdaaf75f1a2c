/*
 * Help screen that shows a fixed list of grade description strings. onCreate builds the public
 * items list first, then attaches a GradeDescAdapter that reads activity.items directly rather
 * than keeping its own copy. The back key, and on older SDKs the raw KEYCODE_BACK event, starts
 * HallActivity and finishes this activity, with repeated presses filtered out. The remaining
 * lifecycle methods only log.
 */
package com.lanveria.entity.gradedesc;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.lanveria.SdkVersionUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.List;

public class GradeDescActivity extends LanveriaActivity {
  // UI元素
  private ListView listView;
  private GradeDescAdapter adapter;
  /**
   * The list is raw and public because GradeDescAdapter reads it straight from this activity. It
   * stays null until loadItems runs, and the adapter's getCount treats null as 0 rows.
   */
  public List items;

  /**
   * Starts HallActivity instead of returning to the previous activity, then finishes so that this
   * screen is not left beneath the hall.
   */
  private void back() {
    startActivity(new Intent(this, HallActivity.class));
    finish();
  }

  private void initListView() {
    listView = (ListView) findViewById(R.id.gradedesc_list);

    adapter = new GradeDescAdapter(this);
    listView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  public void tuneHeap() {
    VMRuntime runtime = VMRuntime.getRuntime();
    // 设置堆内存的利用率为75%
    runtime.setTargetHeapUtilization(0.75F);
  }

  /**
   * Each call replaces items with a new list built from five string resources, in a fixed order.
   * The item position equals the string index, so the adapter rows follow that order.
   */
  public void loadItems() {
    items = new ArrayList();
    List strs = new ArrayList();
    strs.add(this.getString(R.string.gradedesc_01_q));
    strs.add(this.getString(R.string.gradedesc_01_w_01));
    strs.add(this.getString(R.string.gradedesc_01_w_02));
    strs.add(this.getString(R.string.gradedesc_02_q));
    strs.add(this.getString(R.string.gradedesc_02_w));

    for (int i = 0; i < strs.size(); i++) {
      GradeDescItem item = new GradeDescItem();
      item.questionText = (String) strs.get(i);
      // Indices 0 and 3 hold the two question strings and are drawn bold with the answer icon. For
      // example, i = 1 stays non-bold and gets the circle icon.
      if (i == 0 || i == 3) {
        // 粗体
        item.bold = true;
        item.imageResId = R.drawable.feetback_answer;
      } else {
        item.imageResId = R.drawable.feetback_answer_circle;
      }

      items.add(item);
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // When SDK 4 or above is not reported, the back key is routed by hand. onBackPressed runs on
    // ACTION_DOWN only, and the ACTION_UP is swallowed by returning true, so one press triggers
    // one call.
    if (!SdkVersionUtil.isSdkAboveFour() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        onBackPressed();
      }
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onBackPressed() {
    // A repeated click within the ClickFilter window is ignored, so back() cannot start
    // HallActivity twice.
    if (ClickFilter.isMultipleClick()) {
      Logger.logInfo(this, "multi click back");
      return;
    }
    back();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.logVerbose(this, "onCreate");

    LanveriaApp.getInstance().logTopTask(this);
    LanveriaApp.getInstance().logObject(this, "onCreate");
    LanveriaApp.getInstance().trackObject(this);

    // The heap target is raised before the layout is inflated and the list is filled.
    tuneHeap();

    setContentView(R.layout.help_gradedesc);
    // 控制声音大小按钮，控制音乐
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    // loadItems must run before initListView, because the adapter reads items as soon as it is
    // attached.
    loadItems();
    initListView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LanveriaApp.getInstance().logObject(this, "onDestroy");
    Logger.logVerbose(this, "onDestroy");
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
}
