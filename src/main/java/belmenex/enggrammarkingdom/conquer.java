/*
 * Shows today's total score, its change from yesterday, a seven-day chart drawn by conquer_chart,
 * and a list of scores by category or by item. Two filter labels, conquer_4 for the chart and
 * conquer_7 for the list, are filled through common.setSimplePopup. Each change of a label's text
 * runs a TextWatcher that maps the text to a category number, with the "all" text giving -1, and
 * then redraws the chart or calls showList. All views and watchers are set again on each onResume.
 */
package belmenex.enggrammarkingdom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class conquer extends AppCompatActivity {
    /**
     * Each watcher is kept in a field so the next onResume can remove it by reference before
     * adding a new one.
     */
    TextWatcher chartWatcher, listWatcher;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionbar = getSupportActionBar();
        try {
            actionbar.hide();
        } catch (Exception e) {
            ;
        }
        setContentView(R.layout.activity_conquer);
    }

    /**
     * Each resume shows all categories, resets both filter labels to match and replaces the
     * listeners of the last resume, so one text change runs one handler.
     */
    public void onResume() {
        super.onResume();
        try {
            TextView conquer_0 = findViewById(R.id.conquer_0); // Total score
            ImageView conquer_1 = findViewById(R.id.conquer_1); // mark_up/down
            TextView conquer_2 = findViewById(R.id.conquer_2); // up/down rate
            _common common = new _common(this);
            int totalToday = common.getTotalScoreToday(getFilesDir() + "");
            int yesterday_total = common.getTotalScore(getFilesDir() + "", common.nextDate(common.getNowDate(), -1) + "");
            // Change since yesterday, e.g. 60 today and 75 yesterday gives -15: the label shows
            // "15" in red with mark_down2. A change of zero counts as up and is drawn green.
            int updown = totalToday - yesterday_total;
            conquer_0.setText(totalToday + "%");
            conquer_2.setText(Math.abs(updown) + "");
            if (updown >= 0) {
                conquer_1.setImageResource(R.drawable.mark_up2);
                conquer_2.setTextColor(Color.rgb(0, 127, 0));
            } else {
                conquer_1.setImageResource(R.drawable.mark_down2);
                conquer_2.setTextColor(Color.rgb(204, 0, 0));
            }
            LinearLayout conquer_chart = findViewById(R.id.conquer_chart);
            // The container is cleared before a chart is added, because initLayout appends its
            // view and would otherwise stack a second chart.
            conquer_chart.removeAllViews();
            conquer_chart goalchart = new conquer_chart(this, getFilesDir() + "", -1);
            goalchart.initLayout(null, conquer_chart);
            showList(-1);
            //tab on catg of chart
            final TextView conquer_4 = findViewById(R.id.conquer_4);
            // The old watcher is removed before setText, so resetting the label to the "all" text
            // does not run a rebuild; the new watcher is only added afterwards.
            conquer_4.removeTextChangedListener(chartWatcher);
            conquer_4.setText(getString(R.string.common_all));
            conquer_4.addTextChangedListener(chartWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        String str = conquer_4.getText() + "";
                        // The popup text is mapped with getCatgNo, but the "all" text is replaced
                        // by -1, which both conquer_chart and showList read as every category.
                        int select = common.getCatgNo(str);
                        // turn into Catg
                        if (str.equals(getString(R.string.common_all))) {
                            select = -1;
                        }
                        // make chart
                        conquer_chart.removeAllViews();
                        // A fresh conquer_chart is made for the picked category, since each
                        // instance keeps its category fixed from the constructor.
                        conquer_chart goalchart = new conquer_chart(conquer.this, getFilesDir() + "", select);
                        goalchart.initLayout(null, conquer_chart);
                    }catch(Exception e) {
                        ;
                    }
                }
            });
            final TextView conquer_7 = findViewById(R.id.conquer_7);
            conquer_7.removeTextChangedListener(listWatcher);
            conquer_7.setText(getString(R.string.common_all));
            conquer_7.addTextChangedListener(listWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        String str = conquer_7.getText() + "";
                        int select = common.getCatgNo(str);
                        // turn into Catg
                        if (str.equals(getString(R.string.common_all))) {
                            select = -1;
                        }
                        // The list filter only rebuilds the list; the chart keeps the category
                        // picked on conquer_4.
                        showList(select);
                    } catch (Exception e) {
                        ;
                    }
                }
            });
            // conquer_4 and conquer_5 are both passed with conquer_4 as the last argument, and
            // conquer_7 and conquer_8 with conquer_7, so each extra view is paired with one filter
            // label.
            common.setSimplePopup(findViewById(R.id.conquer_4),R.menu.conquer_selectcatg,
                    findViewById(R.id.conquer_4));
            common.setSimplePopup(findViewById(R.id.conquer_5),R.menu.conquer_selectcatg,
                    findViewById(R.id.conquer_4));
            common.setSimplePopup(findViewById(R.id.conquer_7),R.menu.conquer_selectcatg,
                    findViewById(R.id.conquer_7));
            common.setSimplePopup(findViewById(R.id.conquer_8),R.menu.conquer_selectcatg,
                    findViewById(R.id.conquer_7));
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Sets row colour and arrow from a signed change: 50 or more gives mark_up2, 1 to 49 gives
     * mark_up1, 0 gives common_tp, -1 to -49 gives mark_down1, and -50 or less gives mark_down2.
     * Text is green for zero and above and red below zero.
     */
    public void setItemColor(int val, lv_item_content list_content) {
        try {
            //text coloring
            if (val >= 0) {
                list_content.setRateChangeColor(Color.rgb(0, 127, 0));
            } else {
                list_content.setRateChangeColor(Color.rgb(204, 0, 0));
            }
            // icon setting
            if (val >= 50) {
                list_content.setUpdownImg(R.drawable.mark_up2);
            } else if (val > 0) {
                list_content.setUpdownImg(R.drawable.mark_up1);
            } else if (val == 0) {
                list_content.setUpdownImg(R.drawable.common_tp);
            } else if (val >= -49) {
                list_content.setUpdownImg(R.drawable.mark_down1);
            } else {
                list_content.setUpdownImg(R.drawable.mark_down2);
            }
        }catch(Exception e) {
            ;
        }
    }

    /**
     * Rebuilds the list with a new adapter on each call. A negative select gives six category
     * rows, and a category number gives one row per item in that category. Each row's change is
     * today's score minus yesterday's, shown without sign while setItemColor encodes the
     * direction.
     */
    public void showList(int select) {
        try {
            ListView conq_lv = findViewById(R.id.conquer_lv);
            ArrayList list = new ArrayList();
            BaseAdapter adapter = new lv_itemconq_adap(conquer.this, list);
            conq_lv.setAdapter(adapter);
            //make list
            _common common = new _common(this);
            int[] total_score = common.getScore(getFilesDir() + "", common.getNowDate());
            int[] yesterday_score = common.getScore(getFilesDir() + "", common.nextDate(common.getNowDate(), -1) + "");
            int[] catg_score = {0, 0, 0, 0, 0, 0};
            int[] catg_score_ystdy = {0, 0, 0, 0, 0, 0};
            // The item count comes from a string resource, and both score arrays must have at
            // least that many entries.
            int item_count = Integer.parseInt(getString(R.string.items));
            // calc for catg
            for (int i = 0; i < item_count; i++) {
                catg_score[common.getCatg(i)] += total_score[i];
                catg_score_ystdy[common.getCatg(i)] += yesterday_score[i];
            }
            // adding list
            if (select < 0) {
                for (int i = 0; i < 6; i++) {
                    int change = catg_score[i] - catg_score_ystdy[i];
                    // save in data
                    lv_item_content list_content = new lv_item_content();
                    // Only category rows get an ID, the category number; item rows below leave it
                    // unset.
                    list_content.setItemID(i);
                    list_content.setName(common.getCatgNameForCatgNo(i));
                    list_content.setRate(catg_score[i]);
                    list_content.setRateChange(Math.abs(change));
                    list_content.setFP(getFilesDir() + "");
                    setItemColor(change, list_content);
                    list.add(list_content);
                }
            } else {
                for (int i = 0; i < item_count; i++) {
                    if (common.getCatg(i) == select) {
                        int change = total_score[i] - yesterday_score[i];
                        // save in data
                        lv_item_content list_content = new lv_item_content();
                        list_content.setName(common.getItemName(i));
                        list_content.setRate(total_score[i]);
                        list_content.setRateChange(Math.abs(change));
                        list_content.setFP(getFilesDir() + "");
                        setItemColor(change, list_content);
                        list.add(list_content);
                    }
                }
            }
            // update list
            adapter.notifyDataSetChanged();
        } catch(Exception e) {
            ;
        }
    }
    public void conquerHelp(View view){
        try {
            _common common = new _common(this);
            // The dialog gets only an OK button label, with null passed for the last argument.
            common.showDialog(getString(R.string.help_conquer_title),getString(R.string.help_conquer),"OK",null);
        }catch (Exception e) {
            ;
        }
    }

    public void gotoQuizLog(View view){
        try {
            Intent intent = new Intent(conquer.this, summary_list.class);
            // allSummary is set to false when summary_list is opened from here.
            intent.putExtra("allSummary",false);
            startActivity(intent);
        }catch (Exception e) {
            ;
        }
    }
}
