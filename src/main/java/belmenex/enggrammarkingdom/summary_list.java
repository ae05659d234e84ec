/*
 * Lists quiz records from "study.txt", showing either the records whose type field is not "0" or
 * those whose type is "0", depending on allSummary. The list can be narrowed to one category or
 * one category-and-item and is sorted newest first. onResume reads the mode from the launching
 * intent and calls loadQuiz, which sets the header texts, shows the unfiltered list and attaches a
 * text watcher to the filter label. selectCatgOrItem writes the chosen popup title into that
 * label, and the watcher parses it and calls showQuizList. The filter reaches the list only
 * through the label text, whose "category > item" form links the popup to the watcher.
 */
package belmenex.enggrammarkingdom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class summary_list extends AppCompatActivity {

    /**
     * true selects records whose type field is not "0", and false selects type "0" records.
     * onResume reloads it from the intent, so a toggle made by changeQuizList is replaced when the
     * activity resumes.
     */
    boolean allSummary;
    /**
     * Kept so that the next loadQuiz call can remove the watcher it added before.
     */
    TextWatcher filterWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        setContentView(R.layout.activity_summary_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Doing this in onResume means the file is read again and the filter reset each time
            // the screen comes back to the front.
            allSummary = getIntent().getBooleanExtra("allSummary", false);
            loadQuiz();
        } catch (Exception e) { }
    }


    public void loadQuiz() {
        try {
            final TextView summarylist_0 = findViewById(R.id.summarylist_0);
            final TextView summarylist_1 = findViewById(R.id.summarylist_1);
            LinearLayout summarylist_catgselect = findViewById(R.id.summarylist_catgselect);

            if (allSummary) {
                summarylist_0.setText(getString(R.string.quiz_type_summary));
                summarylist_1.setText(getString(R.string.quiz_view_item));
                // Only summary mode hides the filter row.
                summarylist_catgselect.setVisibility(View.INVISIBLE);
            } else {
                summarylist_0.setText(getString(R.string.quiz_type_item));
                summarylist_1.setText(getString(R.string.quiz_view_summary));
                summarylist_catgselect.setVisibility(View.VISIBLE);
            }

            // The list is first shown unfiltered and the label is reset to match. The watcher of
            // an earlier call is replaced, so one text change rebuilds the list once.
            showQuizList("", "");
            final TextView tv = findViewById(R.id.summarylist_catg0);
            tv.removeTextChangedListener(filterWatcher);
            // The label is reset while no watcher is attached, so this change does not rebuild the
            // list a second time.
            tv.setText(getString(R.string.common_all));
            tv.addTextChangedListener(filterWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Label text such as "A > B" splits into ["A","B"] and filters on both
                        // parts. A category title alone gives one part, and the all-label clears
                        // both filters.
                        String tmp[] = tv.getText().toString().split(" > ");
                        if (tmp[0].equals(getString(R.string.common_all))) {
                            showQuizList("", "");
                        } else if (tmp.length == 1) {
                            showQuizList(tmp[0], "");
                        } else {
                            showQuizList(tmp[0], tmp[1]);
                        }
                    } catch (Exception e) { }
                }
            });
        } catch (Exception e) { }
    }

    /**
     * An empty string turns off that level of filtering. A new adapter and list are built on each
     * call, so the old rows are dropped.
     */
    public void showQuizList(String sel_catg, String sel_item) {
        try {
            //ファイルを読み込み
            _common obj = new _common(summary_list.this);
            ListView lv = findViewById(R.id.summarylist_lv);
            ArrayList<lv_quizlist_content> contents = new ArrayList<>();
            lv_quizlist_adap adapter = new lv_quizlist_adap(this, contents);
            lv.setAdapter(adapter);

            String f_place = this.getFilesDir() + "";
            String f_name = "study.txt";
            // Records are separated by a double tab and fields by a single tab: 0 date, 1 item ID,
            // 2 quiz ID, 3 correct, 4 total, 5 type. A record that fails to parse ends the loop
            // through the catch, which also skips the sort and the notify.
            String ans_list[] = obj.readFile(f_place, f_name).split("\t\t");
            for (int i = 0; i < ans_list.length; i++) {
                lv_quizlist_content c = new lv_quizlist_content();
                String tmp[] = ans_list[i].split("\t");

                // Both names are looked up from the item ID, so a category filter matches through
                // the record's item.
                String catgName = obj.getCatgName(Integer.parseInt(tmp[1]));
                String itemName = obj.getItemName(Integer.parseInt(tmp[1]));
                if (allSummary && tmp[5].equals("0")) { continue; }
                if (!allSummary && !tmp[5].equals("0")) { continue; }
                if (!sel_catg.equals("") && !catgName.equals(sel_catg)) { continue; }
                if (!sel_item.equals("") && !itemName.equals(sel_item)) { continue; }

                c.setItemID(Integer.parseInt(tmp[1]));
                c.setQuizID(Integer.parseInt(tmp[2]));
                c.setType(Integer.parseInt(tmp[5]));
                c.setCorrect(Integer.parseInt(tmp[3]));
                c.setTotal(Integer.parseInt(tmp[4]));
                c.setDate(Integer.parseInt(tmp[0]));
                contents.add(c);
            }

            //日付が新しい順にする
            Collections.sort(contents, new Comparator<lv_quizlist_content>() {
                // Dates compare as integers in descending order, so dates 30 and 20 list 30 first.
                // Equal dates return 0 and keep their file order, because Collections.sort is
                // stable.
                @Override
                public int compare(lv_quizlist_content x, lv_quizlist_content y) {
                    try {
                        if (x.getDate() < y.getDate()) {
                            return 1;
                        }
                        if (x.getDate() > y.getDate()) {
                            return -1;
                        }
                    } catch (Exception e) { }
                    return 0;
                }
            });
            // The adapter was attached to the ListView before filling, so this call makes the view
            // show the added, sorted rows.
            adapter.notifyDataSetChanged();
        } catch (Exception e) { }
    }

    public void changeQuizList(View view) {
        try {
            // loadQuiz also swaps the header texts and resets the filter label to the all-label.
            allSummary = !allSummary;
            loadQuiz();
        } catch (Exception e) { }
    }

    public void selectCatgOrItem(View view) {
        try {
            _common obj = new _common(summary_list.this);
            PopupMenu popupMenu = new PopupMenu(this, view);
            // The items string resource must hold the item count as a decimal integer; otherwise
            // parsing throws and no popup is shown.
            int allItemNum = Integer.parseInt(getString(R.string.items));

            // Menu IDs are 0 for all, 1 to 6 for the six categories and 7 upward for the items.
            // The listener ignores IDs and copies only the title, which the watcher then parses.
            popupMenu.getMenu().add(0, 0, 0, getString(R.string.common_all));
            for (int i = 0; i < 6; i++) {
                popupMenu.getMenu().add(0, i + 1, 0, obj.getCatgNameForCatgNo(i));
            }

            for (int i = 0; i < allItemNum; i++) {
                popupMenu.getMenu().add(0, i + 7, 0, obj.getCatgName(i) + " > " + obj.getItemName(i));
            }

            //リスナ登録
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        TextView catgName = findViewById(R.id.summarylist_catg0);
                        catgName.setText(item.getTitle());
                    } catch (Exception e) { }
                    return false;
                }
            });
            popupMenu.show();

        } catch (Exception e) { }
    }

}
