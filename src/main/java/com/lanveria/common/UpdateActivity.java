package com.lanveria.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanveria.entity.huodong.HuodongUtils;
import com.lanveria.fbid.R;

/**
 * Shows the promotion of a notification (extra "msg": appid, actid, toappid, actdec); "open"
 * opens its page in the browser, "close" just closes.
 */
public class UpdateActivity extends Activity {

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_notice);
        Bundle msg = getIntent().getBundleExtra("msg");
        if (msg != null) {
            ((TextView) findViewById(R.id.show)).setText(msg.getString("actdec"));
            url = HuodongUtils.buildActivityUrl(msg.getString("actid"), msg.getString("appid"), msg.getString("toappid"));
        }
        findViewById(R.id.but_ok).setOnClickListener(new OpenUrlClickListener(this));
        findViewById(R.id.but_no).setOnClickListener(new CloseClickListener(this));
    }
}
