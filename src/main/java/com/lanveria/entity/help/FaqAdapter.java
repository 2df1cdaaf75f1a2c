/*
 * Shows a flat list of strings as alternating question and answer rows, with even positions as
 * questions and odd positions as answers. getView inflates a new row or reuses a recycled one,
 * looks up its two header images and two text views, then sets visibility and boldness by position
 * parity. The row text always goes into the same text view, and the view fields hold only the row
 * bound most recently.
 */
package com.lanveria.entity.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends BaseAdapter {
    private Context context;
    private View itemView;
    /**
     * Public so callers can fill it. getCount reads its size directly, so it must be in
     * question/answer order, e.g. [Q1, A1, Q2, A2].
     */
    public List list;
    private ImageView headerQuestionImage;
    private ImageView headerAnswerImage;
    private TextView questionText;
    private TextView answerText;

    public FaqAdapter(Context context) {
        this.context = context;

        list = new ArrayList();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int positions, View view, ViewGroup parent) {
        // A null view means no recycled row is available, so a fresh row is inflated; otherwise
        // the recycled row is bound again.
        if (view == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.help_faq_item, null);
        } else {
            itemView = view;
        }
        headerAnswerImage = (ImageView) itemView.findViewById(R.id.headeranswer);
        headerQuestionImage = (ImageView) itemView.findViewById(R.id.headerquestion);
        questionText = (TextView) itemView.findViewById(R.id.faq_context);
        answerText = (TextView) itemView.findViewById(R.id.emp_context);

        // Both branches set every visibility and the bold flag, because a recycled row may come
        // from the other parity. Position 2 shows the question header in bold, and position 3
        // shows the answer header in plain text with the second text view visible.
        if(positions % 2 == 0){
            headerQuestionImage.setVisibility(View.VISIBLE);
            headerAnswerImage.setVisibility(View.GONE);
            questionText.setText(list.get(positions)+"");
            questionText.getPaint().setFakeBoldText(true);
            answerText.setVisibility(View.GONE);
        }else{
            headerAnswerImage.setVisibility(View.VISIBLE);
            headerQuestionImage.setVisibility(View.GONE);
            questionText.setText(list.get(positions)+"");
            questionText.getPaint().setFakeBoldText(false);
            answerText.setVisibility(View.VISIBLE);
        }

        Logger.logDebug(this, "**position---------->" + positions);
        Logger.logDebug(this, "**list.get(positions)---------->" + (String) list.get(positions));
        return itemView;
    }

}
