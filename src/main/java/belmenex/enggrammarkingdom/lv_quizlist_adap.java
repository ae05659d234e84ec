/*
 * Binds quiz log entries to list rows and opens a quiz when a row is tapped. Each row shows the
 * entry's numeric date as dot-separated parts, a category > item path or a quiz mode label, and
 * the correct and total counts. Tapping any part of the row starts item_quiz with the entry's item
 * id, type, quiz id and date as extras. getView reuses convertView when one is given and takes the
 * context from the parent view on each call. Any exception while binding is swallowed, and the row
 * is returned as far as it was filled.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Positions map straight onto the backing list: getItemId returns the position itself, and
 * getCount is the list's size at each call.
 */
public class lv_quizlist_adap extends BaseAdapter {

    Context cx;
    private ArrayList<lv_quizlist_content> lv_quizlist_list;
    private LayoutInflater inf;

    public lv_quizlist_adap(Context cx, ArrayList<lv_quizlist_content> lv_quizlist_list) {
        this.lv_quizlist_list = lv_quizlist_list;
    }
    @Override
    public int getCount() { return lv_quizlist_list.size(); }
    @Override
    public Object getItem(int position) { return lv_quizlist_list.get(position); }
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The context is refreshed from the parent on every bind because the click listener below
        // starts the activity through this field.
        cx = parent.getContext();
        if (view == null) {
            inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inf.inflate(R.layout.lv_quizlist_layout, parent, false);
        }
        try {
            _common cmn = new _common(cx);
            // All six values are read before any view is touched, so an index past the list's end
            // throws before the row changes.
            final int date = lv_quizlist_list.get(position).getDate();
            int correct = lv_quizlist_list.get(position).getCorrect();
            int total = lv_quizlist_list.get(position).getTotal();
            final int type = lv_quizlist_list.get(position).getType();
            final int itemID = lv_quizlist_list.get(position).getItemID();
            final int quizID = lv_quizlist_list.get(position).getQuizID();
            String itemName = cmn.getItemName(itemID);
            String catgName = cmn.getCatgName(itemID);
            LinearLayout layout = view.findViewById(R.id.lvquizlist_layout);
            TextView text0 = view.findViewById(R.id.lvquizlist_0);
            TextView text1 = view.findViewById(R.id.lvquizlist_1);
            TextView text2 = view.findViewById(R.id.lvquizlist_2);
            TextView text3 = view.findViewById(R.id.lvquizlist_3);
            String dateTxt = date + "";
            // The date's decimal digits are split as the first four, the next two and the rest, so
            // the number needs at least six digits. With fewer, substring throws and the catch
            // returns the row without setting these texts.
            text0.setText(dateTxt.substring(0,4) + "." + dateTxt.substring(4,6) + "." + dateTxt.substring(6));
            // Type 0 shows the category > item path, type 1 shows the AI mode label and type 2 the
            // random mode label. Any other type leaves text1 as it was.
            if (type == 0) {
                text1.setText(catgName + " > " + itemName);
            }
            if (type == 1) {
                text1.setText(cx.getString(R.string.quiz_mode_ai));
            } else if (type == 2){
                text1.setText(cx.getString(R.string.quiz_mode_random));
            }
            text2.setText(correct + "");
            text3.setText("/ " + total);

            // The listener captures this position's final locals at bind time, so a tap launches
            // the quiz for the entry that was bound, not for a later position.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(cx, item_quiz.class);
                        intent.putExtra("itemID", itemID);
                        intent.putExtra("type", type);
                        intent.putExtra("quizID", quizID);
                        intent.putExtra("quizDate", date);
                        cx.startActivity(intent);
                    } catch (Exception ex) { }
                }
            };
            // One listener is shared by all four texts and the container layout, so a tap anywhere
            // on the row opens the same quiz.
            text0.setOnClickListener(listener);
            text1.setOnClickListener(listener);
            text2.setOnClickListener(listener);
            text3.setOnClickListener(listener);
            layout.setOnClickListener(listener);
        } catch (Exception e) { }
        return view;
    }
}
