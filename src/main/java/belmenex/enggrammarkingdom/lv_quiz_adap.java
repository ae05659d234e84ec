/*
 * Shows one quiz question per row with four answer choices, a reference line and a share button.
 * While a quiz is in progress, tapping an answer's icon or text calls answer. answer marks that
 * choice in the row's lv_quiz_content, redraws the list and records the choice as a digit in the
 * finalAnswer string of the item_quiz reached through the first entry, updating its answered
 * counter. When the quiz is not in progress, the reference is shown and no answer handlers are
 * attached on that bind.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class lv_quiz_adap extends BaseAdapter {
    private LayoutInflater inf;
    private ArrayList<lv_quiz_content> lv_quiz_list;
    Context cx;
    /**
     * Reassigned on every getView call, so they point to the views of the most recently bound row,
     * not of any particular question.
     */
    ImageView answer0_0, answer1_0, answer2_0, answer3_0;

    public lv_quiz_adap(Context cx, ArrayList<lv_quiz_content> lv_quiz_list){
        this.lv_quiz_list=lv_quiz_list;
    }

    @Override
    public int getCount() {
        return lv_quiz_list.size();
    }

    @Override
    public Object getItem(int position) {
        return lv_quiz_list.get(position);
    }

    /**
     * answer is the choice index 0 to 3 and position is the question row. All four icons are reset
     * before one is set, so a row shows at most one selected choice; a value outside 0 to 3 clears
     * the row but is still written into finalAnswer.
     */
    public void answer(int answer, int position){
        try {
            lv_quiz_list.get(position).setAnswer0icon(R.drawable.quiz_answer0);
            lv_quiz_list.get(position).setAnswer1icon(R.drawable.quiz_answer0);
            lv_quiz_list.get(position).setAnswer2icon(R.drawable.quiz_answer0);
            lv_quiz_list.get(position).setAnswer3icon(R.drawable.quiz_answer0);
            if (answer == 0){
                lv_quiz_list.get(position).setAnswer0icon(R.drawable.quiz_answerselected);
            } else if(answer==1){
                lv_quiz_list.get(position).setAnswer1icon(R.drawable.quiz_answerselected);
            } else if(answer==2){
                lv_quiz_list.get(position).setAnswer2icon(R.drawable.quiz_answerselected);
            } else if (answer==3){
                lv_quiz_list.get(position).setAnswer3icon(R.drawable.quiz_answerselected);
            }
            notifyDataSetChanged();

            item_quiz item_quiz = lv_quiz_list.get(0).getParent();
            // finalAnswer holds one character per question, with "-" for unanswered; choosing
            // answer 2 for position 1 turns "----" into "-2--". position must lie inside the
            // string.
            item_quiz.finalAnswer = item_quiz.finalAnswer.substring(0, position) + answer + item_quiz.finalAnswer.substring(position + 1);
            // The counter compares the characters other than "-" with the number of questions, so
            // the example above shows "1/4".
            item_quiz.answered.setText(item_quiz.finalAnswer.replaceAll("-", "").length()+"/"+lv_quiz_list.size());

        }catch (Exception ex){
        }
    }

    /**
     * The image and the text of a choice share one listener, so tapping either records the same
     * answerPos for the same row.
     */
    public void createAnswerListener(ImageView answerImg, TextView answerText, int answerPos, int position){
        try{
            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(answerPos, position);
                }
            };
            answerImg.setOnClickListener(ocl);
            answerText.setOnClickListener(ocl);
        }catch (Exception ex){
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final _common common;
        final String question, answer0, answer1, answer2, answer3;
        final int answer0icon, answer1icon, answer2icon, answer3icon;
        final String ref;
        final boolean isProgress;

        cx = parent.getContext();

        if (v == null){
            inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.lv_quiz_layout, parent, false);
        }
        try {
            common = new _common(cx);
            question = ((lv_quiz_content)getItem(position)).getQuestion();
            answer0 = ((lv_quiz_content)getItem(position)).getAnswer0();
            answer1 = ((lv_quiz_content)getItem(position)).getAnswer1();
            answer2 = ((lv_quiz_content)getItem(position)).getAnswer2();
            answer3 = ((lv_quiz_content)getItem(position)).getAnswer3();
            answer0icon = ((lv_quiz_content)getItem(position)).getAnswer0icon();
            answer1icon = ((lv_quiz_content)getItem(position)).getAnswer1icon();
            answer2icon = ((lv_quiz_content)getItem(position)).getAnswer2icon();
            answer3icon = ((lv_quiz_content)getItem(position)).getAnswer3icon();
            ref = ((lv_quiz_content)getItem(position)).getRef();
            isProgress = ((lv_quiz_content)getItem(position)).isProgress();

            TextView lvquiz_0 = v.findViewById(R.id.lvquiz_0);
            answer0_0 = v.findViewById(R.id.lvquiz_answer0_0);
            TextView lvquiz_answer0_1 = v.findViewById(R.id.lvquiz_answer0_1);
            answer1_0 = v.findViewById(R.id.lvquiz_answer1_0);
            TextView lvquiz_answer1_1 = v.findViewById(R.id.lvquiz_answer1_1);
            answer2_0 = v.findViewById(R.id.lvquiz_answer2_0);
            TextView lvquiz_answer2_1 = v.findViewById(R.id.lvquiz_answer2_1);
            answer3_0 = v.findViewById(R.id.lvquiz_answer3_0);
            TextView lvquiz_answer3_1 = v.findViewById(R.id.lvquiz_answer3_1);

            ImageView lvquiz_1 = v.findViewById(R.id.lvquiz_1);
            TextView lvquiz_ref = v.findViewById(R.id.lvquiz_2);
            View lvquiz_2_view = v.findViewById(R.id.lvquiz_2_view);
            TextView lvquiz_2_ref = v.findViewById(R.id.lvquiz_2_ref);

            //set data
            lvquiz_0.setText(question);
            answer0_0.setImageResource(answer0icon);
            lvquiz_answer0_1.setText(answer0);
            answer1_0.setImageResource(answer1icon);
            lvquiz_answer1_1.setText(answer1);
            answer2_0.setImageResource(answer2icon);
            lvquiz_answer2_1.setText(answer2);
            answer3_0.setImageResource(answer3icon);
            lvquiz_answer3_1.setText(answer3);

            // The reference joins category name, item name and ref with " - ", and both names are
            // looked up by the entry's item id.
            lvquiz_ref.setText(common.getCatgName(lv_quiz_list.get(position).getItemID())+" - "+
                    common.getItemName(lv_quiz_list.get(position).getItemID())+" - "+ref);

            // While the quiz is in progress, the reference rows are hidden; a recycled row shows
            // them again for a finished quiz.
            if(isProgress){
                lvquiz_ref.setVisibility(View.GONE); //ko bi setText OK
                lvquiz_2_ref.setVisibility(View.GONE);
                lvquiz_2_view.setVisibility(View.GONE);
            } else {
                lvquiz_ref.setVisibility(View.VISIBLE);
                lvquiz_2_ref.setVisibility(View.VISIBLE);
                lvquiz_2_view.setVisibility(View.VISIBLE);
            }

            // Answer handlers are bound only while the quiz is in progress; each call replaces any
            // handler already on the four icon and text views.
            if(isProgress) {
                createAnswerListener(answer0_0, lvquiz_answer0_1, 0, position);
                createAnswerListener(answer1_0, lvquiz_answer1_1, 1, position);
                createAnswerListener(answer2_0, lvquiz_answer2_1, 2, position);
                createAnswerListener(answer3_0, lvquiz_answer3_1, 3, position);
            }

            // The shared text numbers the choices 1 to 4, while answer and finalAnswer use 0 to 3.
            lvquiz_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        common.share(cx.getString(R.string.quiz_share), question+
                                "\n\n1. "+answer0+"\n2. "+answer1+"\n3. "+answer2+"\n4. "+answer3
                                +"\n\n"+cx.getString(R.string.share_applink));
                    }catch(Exception ex){
                    }
                }
            });

        }catch (Exception e){
        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
