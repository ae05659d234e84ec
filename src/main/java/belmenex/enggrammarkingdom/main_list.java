/*
 * Main item list screen with sorting, filtering, category, star and keyword search controls.
 * onResume shows today's total score and its change from yesterday, resets every list option to
 * its default, and calls displayItems. displayItems rebuilds the whole list from today's and
 * yesterday's per-item scores, the star flags in star.txt and the current option fields, then
 * sorts it by sortOption. Each menu or toggle handler changes one option field and calls
 * displayItems again, and the keyword watcher does the same on every edit. cheerMsg runs once at
 * creation and again on request, showing a dialog with a random character's message drawn from
 * char.txt.
 */
package belmenex.enggrammarkingdom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class main_list extends AppCompatActivity {

    int sortOption;     //0自訂排序、1標題、2分類>標題、3學習率低至高、4學習率高至低、5分數漲(跌)幅低至高、6分數漲(跌)幅高至低
    int filterOption;     //0正常顯示、1學習率100%、2未開始學習、3分數未上升、4分數下降
    int catgNo;            //-1顯示全部分類
    /**
     * When true, items whose star.txt character is '0' are left out of the list.
     */
    boolean starOnly;
    /**
     * Tracks whether the keyword box is shown. search flips it, and onResume resets it to false
     * along with hiding the box.
     */
    boolean searchDisplayed;

    ImageView sortIcon, filterIcon, catgIcon, starIcon;
    EditText keyword;
    /**
     * Held so that the next onResume can detach the watcher it added before adding a new one.
     */
    TextWatcher keywordWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.hide();
        setContentView(R.layout.activity_main_list);
        // The cheer dialog is shown only on creation, not on every resume.
        cheerMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ImageView cheerIcon = findViewById(R.id.mainlist_0);
            TextView score = findViewById(R.id.mainlist_1);
            ImageView updownIcon = findViewById(R.id.mainlist_2);
            TextView updownNo = findViewById(R.id.mainlist_3);
            sortIcon = findViewById(R.id.mainlist_4);
            filterIcon = findViewById(R.id.mainlist_5);
            starIcon = findViewById(R.id.mainlist_6);
            catgIcon = findViewById(R.id.mainlist_catg);
            keyword = findViewById(R.id.mainlist_7);

            _common cmn = new _common(this);
            cmn.setCheerIcon(getFilesDir()+"", cheerIcon, false);

            //設置分數
            int totalScore = cmn.getTotalScore(getFilesDir()+"", cmn.getNowDate());
            // Yesterday is found by stepping the current date back one day with nextDate. For
            // example, 62 today and 70 yesterday give -8, which shows the down icon in red and the
            // text "8", since only the magnitude is printed.
            int totalDiff = totalScore - cmn.getTotalScore(getFilesDir()+"", "" + cmn.nextDate(cmn.getNowDate(), -1));    //上升or下降分數
            score.setText(totalScore + "%");
            // A zero change counts as a rise, so it gets the green up icon.
            if (totalDiff >= 0) {
                updownIcon.setImageResource(R.drawable.mark_up2);   //上升
                updownNo.setTextColor(Color.rgb(0,127,0));
            } else {
                updownIcon.setImageResource(R.drawable.mark_down2);   //下降
                updownNo.setTextColor(Color.rgb(204,0,0));
            }
            updownNo.setText(Math.abs(totalDiff) + "");

            //關閉搜尋欄
            keyword.setVisibility(View.GONE);
            // The watcher of the last resume is dropped before the text is cleared and replaced
            // below, so displayItems runs once per keystroke.
            keyword.removeTextChangedListener(keywordWatcher);
            keyword.setText("");
            searchDisplayed = false;

            //初始排序、篩選模式
            sortOption = 0;     //自訂排序
            filterOption = 0;
            catgNo = -1;
            starOnly = false;
            displayItems();
            // The watcher is attached only after the text is cleared and the first displayItems
            // call, so neither of those triggers it. From here on, each edit to the keyword
            // refreshes the list.
            keyword.addTextChangedListener(keywordWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    displayItems();
                }
            });
        } catch (Exception e) { }
    }

    /**
     * Builds a fresh list and adapter on every call. Item ids run from 0 to the items count, and
     * each id indexes the two score arrays and the characters of star.txt. The first exception,
     * such as star.txt being shorter than the items count, silently ends the build.
     */
    public void displayItems() {
        try {
            _common cmn = new _common(this);
            ListView lv = findViewById(R.id.mainlist_lv);
            ArrayList<lv_item_content> arrayList = new ArrayList<>();
            // The adapter is attached to the empty list first, and notifyDataSetChanged at the end
            // makes the view show the list once it has been filled and sorted.
            final BaseAdapter adapter = new lv_item_adap(this, arrayList);
            lv.setAdapter(adapter);
            int[] todayScore = cmn.getScore(getFilesDir() + "", cmn.getNowDate());
            int[] yesterdayRate = cmn.getScore(getFilesDir() + "", "" + cmn.nextDate(cmn.getNowDate(), -1));
            // The number of items comes from a string resource, and it bounds every array and
            // string lookup in the loop.
            int items = Integer.parseInt(getString(R.string.items));
            String starRecord = cmn.readFile(getFilesDir() + "", "star.txt");
            for (int i = 0; i < items; i++) {
                //搜尋欄輸入值
                if (keyword.getVisibility() == View.VISIBLE) {
                    // Case and spaces are ignored on both sides. For example, the key "Pres Ent"
                    // becomes "present", which is found inside "presentperfect". An empty key, or
                    // a hidden box, keeps every item.
                    String key = keyword.getText().toString().toLowerCase().replaceAll(" ", "");
                    String name = cmn.getItemName(i).toLowerCase().replaceAll(" ", "");
                    if ((!key.equals("")) && (!name.contains(key))) continue;
                }
                //根據分數篩選
                int rateChange = todayScore[i] - yesterdayRate[i];    //本日榮辱
                // Filter 1 keeps only items at 100 and filter 2 only items at 0. Filter 3 drops
                // every rise but keeps unchanged items, while filter 4 also drops unchanged items
                // and so keeps only falls.
                if ((filterOption == 1) && (todayScore[i] != 100)) continue;
                if ((filterOption == 2) && (todayScore[i] != 0)) continue;
                if ((filterOption == 3) && (rateChange > 0)) continue;
                if ((filterOption == 4) && (rateChange >= 0)) continue;
                //根據分類篩選
                if ((catgNo >= 0) && (cmn.getCatg(i) != catgNo)) continue;
                //根據星號篩選
                if (starOnly) {
                    // Only '0' hides an item, but only '1' shows the filled star below, so any
                    // other character lists the item with an empty star.
                    if (starRecord.charAt(i) == '0') continue;
                }
                lv_item_content linkage = new lv_item_content();
                linkage.setItemID(i);
                linkage.setFP(getFilesDir() + "");
                linkage.setRate(Math.abs(todayScore[i]));
                linkage.setRateChange(rateChange);
                linkage.setName(cmn.getItemName(i));
                linkage.setCatg(cmn.getCatgName(i));
                if (starRecord.charAt(i) == '1') linkage.setStarImg(R.drawable.mark_star1);
                else linkage.setStarImg(R.drawable.mark_star0);
                //設置上升or下降圖示
                if (rateChange >= 50) {
                    linkage.setUpdownImg(R.drawable.mark_up2);   //上升
                } else if (rateChange > 0) {
                    linkage.setUpdownImg(R.drawable.mark_up1);   //微升
                } else if (rateChange == 0) {
                    linkage.setUpdownImg(R.drawable.common_tp);   //持平
                } else if (rateChange >= -49) {
                    linkage.setUpdownImg(R.drawable.mark_down1);   //微降
                } else {
                    linkage.setUpdownImg(R.drawable.mark_down2);   //下降
                }
                arrayList.add(linkage);
            }
            // The comparator reads sortOption when the sort runs. In modes 3 to 6, equal keys fall
            // through to return 0, and because Collections.sort is stable, ties keep the loop's
            // ascending item-id order.
            Collections.sort(arrayList, new Comparator<lv_item_content>() {
                @Override
                public int compare(lv_item_content o1, lv_item_content o2) {
                    try {
                        if (sortOption == 0) {
                            //分類>item
                            if (cmn.getCatg(o1.getItemID()) < cmn.getCatg(o2.getItemID())) return -1;
                            if (cmn.getCatg(o1.getItemID()) > cmn.getCatg(o2.getItemID())) return 1;
                            // Mode 0 orders by category number, then by item id. It returns 1 for
                            // equal ids, which cannot occur here because each id is added at most
                            // once.
                            if (o1.getItemID() < o2.getItemID()) return -1;
                            else return 1;
                        } else if (sortOption == 1) {
                            //依標題排序
                            return o1.getName().compareTo(o2.getName());
                        } else if (sortOption == 2) {
                            //分類>依標題排序
                            if (cmn.getCatg(o1.getItemID()) < cmn.getCatg(o2.getItemID())) return -1;
                            if (cmn.getCatg(o1.getItemID()) > cmn.getCatg(o2.getItemID())) return 1;
                            return o1.getName().compareTo(o2.getName());
                        } else if (sortOption == 3) {
                            //依學習率由低至高排序
                            if (o1.getRate() < o2.getRate()) return -1;
                            if (o1.getRate() > o2.getRate()) return 1;
                        } else if (sortOption == 4) {
                            //依學習率由高至低排序
                            if (o1.getRate() < o2.getRate()) return 1;
                            if (o1.getRate() > o2.getRate()) return -1;
                        } else if (sortOption == 5) {
                            //依分數漲(跌)幅由低至高排序
                            if (o1.getRateChange() < o2.getRateChange()) return -1;
                            if (o1.getRateChange() > o2.getRateChange()) return 1;
                        } else if (sortOption == 6) {
                            //依分數漲(跌)幅由高至低排序
                            if (o1.getRateChange() < o2.getRateChange()) return 1;
                            if (o1.getRateChange() > o2.getRateChange()) return -1;
                        }
                    } catch (Exception ex) { }
                    return 0;
                }
            });
            adapter.notifyDataSetChanged();
        } catch (Exception e) { }
    }

    public void gotoCharList(View v) {
        try {
            Intent intent = new Intent(this, char_list.class);
            startActivity(intent);
        } catch (Exception e) {}
    }

    /**
     * Builds the character dialog from the box_char layout. Tapping either of the two page views
     * inside it opens char_list.
     */
    public void cheerMsg() {
        try {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.box_char, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            ImageView charIcon = view.findViewById(R.id.boxchar_0);
            ImageView charpage = view.findViewById(R.id.boxchar_1);
            TextView charpage1 = view.findViewById(R.id.boxchar_2);
            TextView textView = view.findViewById(R.id.boxchar_3);

            //點頭像到設置人物頁面
            View.OnClickListener listener1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(main_list.this, char_list.class));
                    } catch (Exception e) {}
                }
            };
            charpage.setOnClickListener(listener1);
            charpage1.setOnClickListener(listener1);

            //顯示人物訊息
            _common cmn = new _common(this);
            //隨機挑一個狀態為2或3的人物
            String state = cmn.readFile(getFilesDir() + "", "char.txt");
            // Picks random indexes in char.txt until it finds a character whose state is '2' or
            // '3'. If none has that state, or the file is empty, no dialog appears.
            if (!state.contains("2") && !state.contains("3")) return;
            boolean find = true;
            while (find) {
                // A new Random picks an index from 0 to length-1 on each try. The loop must end,
                // because the contains check above guarantees at least one '2' or '3' is present.
                int id = new Random().nextInt(state.length());
                if (state.charAt(id) == '2' || state.charAt(id) == '3') {
                    find = false;
                    // The position in char.txt is used directly as the character id for both the
                    // icon and the message.
                    charIcon.setImageResource(cmn.getCheerIcon(id, true));
                    textView.setText(cmn.getCheerMessage(id));
                }
            }

            AlertDialog alertDialog = builder.create();
            // A transparent window background leaves only the inflated layout visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        } catch (Exception e) {}
    }

    /**
     * Shows the cheer dialog again on demand. As at creation, nothing appears when no character
     * has state '2' or '3'.
     */
    public void displayCheerMsg(View v) {
        try {
            cheerMsg();
        } catch (Exception e) { }
    }

    public void settings(View v) {
        try {
            startActivity(new Intent(this, settings.class));
        } catch (Exception e) { }
    }

    public void gotoConquer(View v) {
        try {
            startActivity(new Intent(this, conquer.class));
        } catch (Exception e) { }
    }

    /**
     * Each sort item sets its option number and refreshes the list. An unmatched id keeps the
     * previous option but still triggers a refresh.
     */
    public void showMenuSort(View v) {
        try {
            PopupMenu popupMenu = new PopupMenu(this, sortIcon);
            popupMenu.getMenuInflater().inflate(R.menu.mainlist_sort, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        if (item.getItemId() == R.id.mainlist_sort_00) {        //自訂排序
                            sortOption = 0;
                        } else if (item.getItemId() == R.id.mainlist_sort_01) {        //依標題排序
                            sortOption = 1;
                        } else if (item.getItemId() == R.id.mainlist_sort_02) { //分類>依標題排序
                            sortOption = 2;
                        } else if (item.getItemId() == R.id.mainlist_sort_03) { //依學習率由低至高排序
                            sortOption = 3;
                        } else if (item.getItemId() == R.id.mainlist_sort_04) { //依學習率由高至低排序
                            sortOption = 4;
                        } else if (item.getItemId() == R.id.mainlist_sort_05) { //依分數漲(跌)幅由低至高排序
                            sortOption = 5;
                        } else if (item.getItemId() == R.id.mainlist_sort_06) { //依分數漲(跌)幅由高至低排序
                            sortOption = 6;
                        }
                        displayItems();
                    } catch (Exception e) { }
                    return false;
                }
            });
            popupMenu.show();
        } catch (Exception e) { }
    }

    /**
     * The filter icon shows its active image for every choice except filter_00, and the list is
     * rebuilt after each choice.
     */
    public void showMenuFilter(View v) {
        try {
            PopupMenu popupMenu = new PopupMenu(this, filterIcon);
            popupMenu.getMenuInflater().inflate(R.menu.mainlist_filter, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        if (item.getItemId() == R.id.mainlist_filter_00) {      //關閉篩選狀態
                            filterOption = 0;
                        } else if (item.getItemId() == R.id.mainlist_filter_01) {      //學習率100%
                            filterOption = 1;
                        } else if (item.getItemId() == R.id.mainlist_filter_02) {  //未開始學習
                            filterOption = 2;
                        } else if (item.getItemId() == R.id.mainlist_filter_03) {  //分數未上升
                            filterOption = 3;
                        } else if (item.getItemId() == R.id.mainlist_filter_04) {        //分數下降
                            filterOption = 4;
                        }
                        if (item.getItemId() == R.id.mainlist_filter_00) filterIcon.setImageResource(R.drawable.common_filter0);
                        else filterIcon.setImageResource(R.drawable.common_filter1);
                        displayItems();
                    } catch (Exception e) { }
                    return false;
                }
            });
            popupMenu.show();
        } catch (Exception e) { }
    }

    /**
     * Reuses the conquer_selectcatg menu to map the "all" choice to -1 and the six category
     * choices to 0 through 5. The catg icon shows its active image unless "all" is chosen.
     */
    public void displayCatgItem(View v) {
        try {
            PopupMenu popupMenu = new PopupMenu(this, catgIcon);
            popupMenu.getMenuInflater().inflate(R.menu.conquer_selectcatg, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        if (item.getItemId() == R.id.conquer_selectcatg_all) {        //所有
                            catgNo = -1;
                        } else if (item.getItemId() == R.id.conquer_selectcatg_00) {
                            catgNo = 0;
                        } else if (item.getItemId() == R.id.conquer_selectcatg_01) {
                            catgNo = 1;
                        } else if (item.getItemId() == R.id.conquer_selectcatg_02) {
                            catgNo = 2;
                        } else if (item.getItemId() == R.id.conquer_selectcatg_03) {
                            catgNo = 3;
                        } else if (item.getItemId() == R.id.conquer_selectcatg_04) {
                            catgNo = 4;
                        } else if (item.getItemId() == R.id.conquer_selectcatg_05) {
                            catgNo = 5;
                        }
                        if (item.getItemId() == R.id.conquer_selectcatg_all) catgIcon.setImageResource(R.drawable.common_catg0);
                        else catgIcon.setImageResource(R.drawable.common_catg1);
                        displayItems();
                    } catch (Exception e) { }
                    return false;
                }
            });
            popupMenu.show();
        } catch (Exception e) { }
    }

    /**
     * Flips the star-only flag and its icon on each tap, then rebuilds the list.
     */
    public void displayStarItem(View v) {
        try {
            if (starOnly) {
                starOnly = false;
                starIcon.setImageResource(R.drawable.common_star0);
            } else {
                starOnly = true;
                starIcon.setImageResource(R.drawable.common_star1);
            }
            displayItems();
        } catch (Exception e) { }
    }

    /**
     * When hiding the box, it is made GONE before the text is cleared. The watcher's refresh then
     * already skips the keyword filter, and displayItems runs again after it. Showing the box does
     * not refresh anything; the list changes on the first edit.
     */
    public void search(View v) {
        try {
            if (searchDisplayed) {
                keyword.setVisibility(View.GONE);
                searchDisplayed = false;
                keyword.setText("");
                displayItems();
            } else {
                keyword.setVisibility(View.VISIBLE);
                searchDisplayed = true;
            }
        } catch (Exception e) { }
    }

    /**
     * Both choices start item_quiz with item id 10000. Type 2 is the random quiz and type 1 the AI
     * quiz, the same type values that lv_quizlist_adap labels as random and AI.
     */
    public void summaryTest(View v) {
        try {
            TextView goSummaryQuiz = findViewById(R.id.goSummaryQuiz);
            final Context activity = this;
            final _common cmn = new _common(this);
            PopupMenu popupMenu = new PopupMenu(this, goSummaryQuiz);
            popupMenu.getMenuInflater().inflate(R.menu.summaryquiz_type, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        if (item.getItemId() == R.id.summaryquiz_type_00) {         //隨機小測
                            Intent intent = new Intent(activity, item_quiz.class);
                            intent.putExtra("itemID", 10000);
                            intent.putExtra("type", 2);
                            activity.startActivity(intent);
                        } else  if (item.getItemId() == R.id.summaryquiz_type_01) {     //AI綜測題
                            // If isVIP.txt has fewer than two space-separated fields, the [1]
                            // lookup throws and the catch makes the tap do nothing.
                            String isVIP = cmn.readFile(getFilesDir()+ "", "isVIP.txt");
                            // isVIP.txt holds "<date> <VIP> <...>": a VIP field of "0" blocks the AI quiz.
                            if (isVIP.split(" ")[1].equals("0")) {
                                Toast.makeText(activity, getString(R.string.quiz_mode_ai_notVIP), Toast.LENGTH_SHORT).show();
                                return false;
                            }
                            Intent intent = new Intent(activity, item_quiz.class);
                            intent.putExtra("itemID", 10000);
                            intent.putExtra("type", 1);
                            activity.startActivity(intent);
                        }
                    } catch (Exception ex) { }
                    return false;
                }
            });
            popupMenu.show();
        } catch (Exception e) { }
    }

    public void shareApp(View v) {
        try {
            _common cmn = new _common(this);
            cmn.share(getString(R.string.share_app), getString(R.string.share_appinfo));
        } catch (Exception e) { }
    }

    /**
     * Opens summary_list with allSummary set to false.
     */
    public void gotoQuizLog(View v) {
        try {
            Intent intent = new Intent(this, summary_list.class);
            intent.putExtra("allSummary", false);
            startActivity(intent);
        } catch (Exception e) { }
    }

    public void vipUser(View v) {
        try {
            startActivity(new Intent(this, vipuser.class));
        } catch (Exception e) { }
    }
}
