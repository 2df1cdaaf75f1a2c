/*
 * Shows feedback history as alternating rows. Even positions are the user's messages, with the
 * question header in bold; odd positions are replies, with the answer header and the second text
 * view shown. Each getView resets visibilities and boldness before applying the parity, so a
 * recycled row never keeps the other kind's state. The view fields hold only the row bound most
 * recently.
 */
package com.lanveria.entity.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.fbid.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private View itemView;
    /**
     * Expected in message/reply order, the way HelpDataManager builds feedbackTitles.
     */
    public List list;
    private ImageView headerQuestionImage;
    private ImageView headerAnswerImage;
    private TextView questionText;
    private TextView answerText;

    public HistoryAdapter(Context context) {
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
        if (view == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.help_faq_item, null);
        } else {
            itemView = view;
        }
        headerAnswerImage = (ImageView) itemView.findViewById(R.id.headeranswer);
        headerQuestionImage = (ImageView) itemView.findViewById(R.id.headerquestion);
        questionText = (TextView) itemView.findViewById(R.id.faq_context);
        answerText = (TextView) itemView.findViewById(R.id.emp_context);
        headerQuestionImage.setVisibility(View.GONE);
        headerAnswerImage.setVisibility(View.GONE);
        answerText.setVisibility(View.GONE);
        questionText.getPaint().setFakeBoldText(false);
        if (positions % 2 == 0) {
            headerQuestionImage.setVisibility(View.VISIBLE);
            questionText.setText(list.get(positions) + "");
            questionText.getPaint().setFakeBoldText(true);
        } else {
            headerAnswerImage.setVisibility(View.VISIBLE);
            answerText.setVisibility(View.VISIBLE);
            // An empty reply shows the help_question_hint string instead. A null entry becomes the
            // text "null" through concatenation, so it does not count as empty.
            if ((list.get(positions) + "").equals("")) {
                questionText.setText(context.getString(R.string.help_question_hint));
            } else {
                questionText.setText(list.get(positions) + "");
            }
        }
        return itemView;
    }

}
