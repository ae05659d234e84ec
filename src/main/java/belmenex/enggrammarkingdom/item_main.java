/*
 * Shows one grammar item's detail screen: the item's name, category, today's score and the change
 * since the previous day, then three content sections built from tagged string resources. The item
 * is chosen by the "itemID" intent extra, which is read in onResume and kept in a field that every
 * display, share and tip method branches on. A text-to-speech engine is created once, tuned from a
 * pronunciation file and passed to each example row so they can be read aloud. The raw section
 * strings are stored in fields so the share methods can later strip their tags into plain text.
 * Score-gated tip dialogs and a once-per-day quiz launcher are reached from view click handlers.
 */
package belmenex.enggrammarkingdom;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Each branch table below covers IDs 0 to 35 individually, with 36 and 37 handled separately and
 * never for the explanation and trivia lookups.
 */
public class item_main extends AppCompatActivity {
    /**
     * Item index read from the intent in onResume; it also indexes the score arrays, so a value
     * outside their range makes onResume stop at that lookup.
     */
    int itemID;

    /**
     * Raw tagged text of each section, reset to empty on every resume and kept so share0, share1,
     * share2 and shareItem can rebuild plain text from it.
     */
    String content0;
    String content1;
    String content2;

    /**
     * Speech engine shared with every example row built in addToLayout; it is created only while
     * null and released in onDestroy.
     */
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar is hidden whenever the activity has one; a theme without it returns null,
        // hence the check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_item_main);
    }

    @Override
    public void onResume() {
        // All screen content is rebuilt here rather than in onCreate, so returning to the screen
        // refreshes the score and sections; any exception silently ends the rest of the method.
        super.onResume();
        try {
            Intent intent = getIntent();
            // -1 is the fallback when no extra was passed; with it the score lookup below throws
            // and the sections are never drawn.
            itemID = intent.getIntExtra("itemID", -1);

            TextView name_text = findViewById(R.id.itemmain_0);
            TextView category_text = findViewById(R.id.itemmain_1);
            TextView score_text = findViewById(R.id.itemmain_2);
            ImageView markIcon = findViewById(R.id.itemmain_3);
            TextView varianceValue = findViewById(R.id.itemmain_4);
            ImageView charIcon = findViewById(R.id.itemmain_5);

            //関数の用意
            _common common = new _common(this);
            //アイテム名、カテゴリーの表示
            name_text.setText(common.getItemName(itemID));
            // Name and category are both looked up from the item index alone.
            category_text.setText(common.getCatgName(itemID));
            //得点の表示
            int[] scoreArray = common.getScore(getFilesDir() + "", common.getNowDate());
            // The second array is for the day before today, made by stepping the current date back
            // by one through _common.nextDate.
            int[] beforeScoreArray = common.getScore(getFilesDir() + "", common.nextDate(common.getNowDate(), -1) + "");

            // Both arrays are indexed by itemID, so each must hold at least itemID + 1 entries.
            int nowscore = scoreArray[itemID];
            // Example: today 80 and yesterday 65 give a variance of 15; today 60 and yesterday 75
            // give -15.
            int variance = nowscore - beforeScoreArray[itemID];

            // The score is shown as a percentage without any scaling, so the stored value is
            // expected to already be 0 to 100.
            score_text.setText(nowscore + "%");

            //昨日から得点が上昇したか下降したか
            if (variance >= 0) {
                // Zero change counts as a rise, so an unchanged score shows the up mark.
                markIcon.setImageResource(R.drawable.mark_up0);
            } else {
                markIcon.setImageResource(R.drawable.mark_down0);
            }
            //変化量を表示
            varianceValue.setText(Math.abs(variance) + "");

            String dir = getFilesDir() + "";
            // The cheer character image is set from data in the app's files directory; the meaning
            // of the true flag lives in _common.
            common.setCheerIcon(dir, charIcon, true);
            //読み上げ機能
            if(tts == null){
                // onInit runs asynchronously after construction, so the language, pitch and rate
                // are applied only once the engine reports ready, not before this method returns.
                tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        try {
                            // English is set first; if the settings file below is missing or
                            // malformed the exception is swallowed and the engine keeps its
                            // default pitch and rate.
                            tts.setLanguage(Locale.ENGLISH);
                            _common cm = new _common(item_main.this);
                            // pronun.txt holds space-separated numbers: the first is pitch and the
                            // second speech rate, for example "1.0 0.8" gives pitch 1.0 and rate
                            // 0.8.
                            String[] values = cm.readFile(getFilesDir() + "", "pronun.txt").split(" ");
                            //音程の指定
                            tts.setPitch(Float.parseFloat(values[0]));
                            //読み上げ速さの指定
                            tts.setSpeechRate(Float.parseFloat(values[1]));
                        }catch (Exception e){}
                    }
                });
            }

            //contentの初期化
            content0 = "";
            // Clearing the fields first means an ID with no matching branch leaves its section
            // empty instead of showing the previous item's text.
            content1 = "";
            content2 = "";

            // The three sections are filled independently; a failure in one is caught inside it
            // and does not stop the others.
            display0();
            display1();
            display2();
        } catch(Exception e) { }
    }

    @Override
    public void onDestroy() {
        // The engine is stopped before shutdown so any speech in progress ends, then nulled so a
        // later onResume would build a fresh one.
        super.onDestroy();
        try {
            //tts変数の初期化
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        }catch (Exception e){}
    }

    /**
     * Picks the first section's string for the current item and hands it to addToLayout; an ID
     * with no branch leaves content0 empty, which yields an empty layout.
     */
    public void display0(){
        try{
            //コンテンツ情報
            if (itemID == 0){
                content0 = getString(R.string.content_000_0);
            }else if (itemID == 1){
                content0 = getString(R.string.content_001_0);
            }else if (itemID == 2){
                content0 = getString(R.string.content_002_0);
            }else if (itemID == 3){
                content0 = getString(R.string.content_003_0);
            }else if (itemID == 4){
                content0 = getString(R.string.content_004_0);
            }else if (itemID == 5){
                content0 = getString(R.string.content_005_0);
            }else if (itemID == 6){
                content0 = getString(R.string.content_006_0);
            }else if (itemID == 7){
                content0 = getString(R.string.content_007_0);
            }else if (itemID == 8){
                content0 = getString(R.string.content_008_0);
            }else if (itemID == 9){
                content0 = getString(R.string.content_009_0);
            }else if (itemID == 10){
                content0 = getString(R.string.content_010_0);
            }else if (itemID == 11){
                content0 = getString(R.string.content_011_0);
            }else if (itemID == 12){
                content0 = getString(R.string.content_012_0);
            }else if (itemID == 13){
                content0 = getString(R.string.content_013_0);
            }else if (itemID == 14){
                content0 = getString(R.string.content_014_0);
            }else if (itemID == 15){
                content0 = getString(R.string.content_015_0);
            }else if (itemID == 16){
                content0 = getString(R.string.content_016_0);
            }else if (itemID == 17){
                content0 = getString(R.string.content_017_0);
            }else if (itemID == 18){
                content0 = getString(R.string.content_018_0);
            }else if (itemID == 19){
                content0 = getString(R.string.content_019_0);
            }else if (itemID == 20){
                content0 = getString(R.string.content_020_0);
            }else if (itemID == 21){
                content0 = getString(R.string.content_021_0);
            }else if (itemID == 22){
                content0 = getString(R.string.content_022_0);
            }else if (itemID == 23){
                content0 = getString(R.string.content_023_0);
            }else if (itemID == 24){
                content0 = getString(R.string.content_024_0);
            }else if (itemID == 25){
                content0 = getString(R.string.content_025_0);
            }else if (itemID == 26){
                content0 = getString(R.string.content_026_0);
            }else if (itemID == 27){
                content0 = getString(R.string.content_027_0);
            }else if (itemID == 28){
                content0 = getString(R.string.content_028_0);
            }else if (itemID == 29){
                content0 = getString(R.string.content_029_0);
            }else if (itemID == 30){
                content0 = getString(R.string.content_030_0);
            }else if (itemID == 31){
                content0 = getString(R.string.content_031_0);
            }else if (itemID == 32){
                content0 = getString(R.string.content_032_0);
            }else if (itemID == 33){
                content0 = getString(R.string.content_033_0);
            }else if (itemID == 34){
                content0 = getString(R.string.content_034_0);
            }else if (itemID == 35){
                content0 = getString(R.string.content_035_0);
            }else if (itemID == 36) { //共通
                // Items 36 and 37 share one first-section string, unlike the second and third
                // sections where each has its own.
                content0 = getString(R.string.content_036_common);
            }else if (itemID == 37) {
                content0 = getString(R.string.content_036_common);
            }

            // The target container is fixed per section, so display0 always renders into the first
            // content area.
            LinearLayout lay = findViewById(R.id.itemmain_content0);
            addToLayout(content0, lay);
        }catch (Exception e){}
    }

    /**
     * Same pattern as display0 for the second section; here 36 and 37 each map to their own
     * string.
     */
    public void display1(){
        try{
            if (itemID == 0){
                content1 = getString(R.string.content_000_1);
            }else if (itemID == 1){
                content1 = getString(R.string.content_001_1);
            }else if (itemID == 2){
                content1 = getString(R.string.content_002_1);
            }else if (itemID == 3){
                content1 = getString(R.string.content_003_1);
            }else if (itemID == 4){
                content1 = getString(R.string.content_004_1);
            }else if (itemID == 5){
                content1 = getString(R.string.content_005_1);
            }else if (itemID == 6){
                content1 = getString(R.string.content_006_1);
            }else if (itemID == 7){
                content1 = getString(R.string.content_007_1);
            }else if (itemID == 8){
                content1 = getString(R.string.content_008_1);
            }else if (itemID == 9){
                content1 = getString(R.string.content_009_1);
            }else if (itemID == 10){
                content1 = getString(R.string.content_010_1);
            }else if (itemID == 11){
                content1 = getString(R.string.content_011_1);
            }else if (itemID == 12){
                content1 = getString(R.string.content_012_1);
            }else if (itemID == 13){
                content1 = getString(R.string.content_013_1);
            }else if (itemID == 14){
                content1 = getString(R.string.content_014_1);
            }else if (itemID == 15){
                content1 = getString(R.string.content_015_1);
            }else if (itemID == 16){
                content1 = getString(R.string.content_016_1);
            }else if (itemID == 17){
                content1 = getString(R.string.content_017_1);
            }else if (itemID == 18){
                content1 = getString(R.string.content_018_1);
            }else if (itemID == 19){
                content1 = getString(R.string.content_019_1);
            }else if (itemID == 20){
                content1 = getString(R.string.content_020_1);
            }else if (itemID == 21){
                content1 = getString(R.string.content_021_1);
            }else if (itemID == 22){
                content1 = getString(R.string.content_022_1);
            }else if (itemID == 23){
                content1 = getString(R.string.content_023_1);
            }else if (itemID == 24){
                content1 = getString(R.string.content_024_1);
            }else if (itemID == 25){
                content1 = getString(R.string.content_025_1);
            }else if (itemID == 26){
                content1 = getString(R.string.content_026_1);
            }else if (itemID == 27){
                content1 = getString(R.string.content_027_1);
            }else if (itemID == 28){
                content1 = getString(R.string.content_028_1);
            }else if (itemID == 29){
                content1 = getString(R.string.content_029_1);
            }else if (itemID == 30){
                content1 = getString(R.string.content_030_1);
            }else if (itemID == 31){
                content1 = getString(R.string.content_031_1);
            }else if (itemID == 32){
                content1 = getString(R.string.content_032_1);
            }else if (itemID == 33){
                content1 = getString(R.string.content_033_1);
            }else if (itemID == 34){
                content1 = getString(R.string.content_034_1);
            }else if (itemID == 35){
                content1 = getString(R.string.content_035_1);
            }else if (itemID == 36) { //共通
                content1 = getString(R.string.content_036_1);
            }else if (itemID == 37) {
                content1 = getString(R.string.content_037_1);
            }

            // Rendering replaces whatever the container held before, since addToLayout clears it
            // first.
            LinearLayout lay = findViewById(R.id.itemmain_content1);
            addToLayout(content1, lay);
        }catch (Exception e){}
    }

    /**
     * Same pattern as display1 for the third section.
     */
    public void display2(){
        try{
            if (itemID == 0){
                content2 = getString(R.string.content_000_2);
            }else if (itemID == 1){
                content2 = getString(R.string.content_001_2);
            }else if (itemID == 2){
                content2 = getString(R.string.content_002_2);
            }else if (itemID == 3){
                content2 = getString(R.string.content_003_2);
            }else if (itemID == 4){
                content2 = getString(R.string.content_004_2);
            }else if (itemID == 5){
                content2 = getString(R.string.content_005_2);
            }else if (itemID == 6){
                content2 = getString(R.string.content_006_2);
            }else if (itemID == 7){
                content2 = getString(R.string.content_007_2);
            }else if (itemID == 8){
                content2 = getString(R.string.content_008_2);
            }else if (itemID == 9){
                content2 = getString(R.string.content_009_2);
            }else if (itemID == 10){
                content2 = getString(R.string.content_010_2);
            }else if (itemID == 11){
                content2 = getString(R.string.content_011_2);
            }else if (itemID == 12){
                content2 = getString(R.string.content_012_2);
            }else if (itemID == 13){
                content2 = getString(R.string.content_013_2);
            }else if (itemID == 14){
                content2 = getString(R.string.content_014_2);
            }else if (itemID == 15){
                content2 = getString(R.string.content_015_2);
            }else if (itemID == 16){
                content2 = getString(R.string.content_016_2);
            }else if (itemID == 17){
                content2 = getString(R.string.content_017_2);
            }else if (itemID == 18){
                content2 = getString(R.string.content_018_2);
            }else if (itemID == 19){
                content2 = getString(R.string.content_019_2);
            }else if (itemID == 20){
                content2 = getString(R.string.content_020_2);
            }else if (itemID == 21){
                content2 = getString(R.string.content_021_2);
            }else if (itemID == 22){
                content2 = getString(R.string.content_022_2);
            }else if (itemID == 23){
                content2 = getString(R.string.content_023_2);
            }else if (itemID == 24){
                content2 = getString(R.string.content_024_2);
            }else if (itemID == 25){
                content2 = getString(R.string.content_025_2);
            }else if (itemID == 26){
                content2 = getString(R.string.content_026_2);
            }else if (itemID == 27){
                content2 = getString(R.string.content_027_2);
            }else if (itemID == 28){
                content2 = getString(R.string.content_028_2);
            }else if (itemID == 29){
                content2 = getString(R.string.content_029_2);
            }else if (itemID == 30){
                content2 = getString(R.string.content_030_2);
            }else if (itemID == 31){
                content2 = getString(R.string.content_031_2);
            }else if (itemID == 32){
                content2 = getString(R.string.content_032_2);
            }else if (itemID == 33){
                content2 = getString(R.string.content_033_2);
            }else if (itemID == 34){
                content2 = getString(R.string.content_034_2);
            }else if (itemID == 35){
                content2 = getString(R.string.content_035_2);
            }else if (itemID == 36) { //共通
                content2 = getString(R.string.content_036_2);
            }else if (itemID == 37) {
                content2 = getString(R.string.content_037_2);
            }

            LinearLayout lay = findViewById(R.id.itemmain_content2);
            addToLayout(content2, lay);
        }catch (Exception e){}
    }

    /** メインコンテンツをLinearLayoutに追加 */
    public void addToLayout(String text, LinearLayout layout){
        // Splits the text on tab characters into segments, each expected to start with a
        // four-character tag "[n] ", and adds one row view per tagged segment to the layout.
        try {
            //初期化
            layout.removeAllViews();
            //タブごとにarrayを区切る
            String[] tex = text.split("\t");

            //各タグごとの添字の初期値(1から始まる)
            int ex_index = 1;
            // Body rows and note rows are numbered separately, each starting at 1; for "[0] T\t[2]
            // a\t[2] b\t[3] c" the rows are heading, body 1, body 2, note 1.
            int eg_index = 1;
            //textの表示
            for (int i = 0; i < tex.length; i++){
                //[0],[1],[2],[3]でtextの区分
                if (tex[i].contains("[0] ")){ //見出し
                    // Tags are tested with contains in the order 0, 2, 3, 1, so a segment holding
                    // more than one tag is treated as the first match; substring(4) assumes the
                    // tag sits at the start. Headings get -1 because they carry no number.
                    item_main_text p = new item_main_text(this, tex[i].substring(4), -1);
                    // The last argument picks the row style: 0 heading, 1 body, 2 note.
                    p.initLayout(null, layout, 0);
                }else if (tex[i].contains("[2] ")){ //本文
                    // The running body counter is passed before it is incremented, so the first
                    // body row shows 1.
                    item_main_text p = new item_main_text(this, tex[i].substring(4), ex_index); //添字
                    p.initLayout(null, layout, 1);
                    //indexのインクリメント
                    ex_index += 1;
                }else if (tex[i].contains("[3] ")){ //注意点
                    // Notes use their own counter, so body and note numbering do not affect each
                    // other.
                    item_main_text p = new item_main_text(this, tex[i].substring(4), eg_index);
                    p.initLayout(null, layout, 2);
                    //indexのインクリメント
                    eg_index += 1;
                }else if (tex[i].contains("[1] ")){ //例文
                    // An example segment is two parts joined by "##"; if the marker is missing,
                    // text0[1] throws and the catch below skips all remaining segments of this
                    // section.
                    String[] text0 = tex[i].substring(4).split("##");
                    // The shared tts instance is passed at build time; it may still be
                    // initialising, since onInit runs asynchronously.
                    item_main_example p = new item_main_example(this, text0[0], text0[1], tts, getFilesDir() + "");
                    p.initLayout(null, layout);
                }
            }
        }catch (Exception e){}
    }

    /** 解説文を与えられたtextViewに表示 */
    public void displayDelimint(TextView tv){
        // Fills the given TextView with the current item's explanation string; only IDs 0 to 35
        // have one, any other ID shows an empty string.
        try{
            String delimint = "";
            if (itemID == 0){
                delimint = getString(R.string.content_000_de0);
            }else if (itemID == 1){
                delimint = getString(R.string.content_001_de0);
            }else if (itemID == 2){
                delimint = getString(R.string.content_002_de0);
            }else if (itemID == 3){
                delimint = getString(R.string.content_003_de0);
            }else if (itemID == 4){
                delimint = getString(R.string.content_004_de0);
            }else if (itemID == 5){
                delimint = getString(R.string.content_005_de0);
            }else if (itemID == 6){
                delimint = getString(R.string.content_006_de0);
            }else if (itemID == 7){
                delimint = getString(R.string.content_007_de0);
            }else if (itemID == 8){
                delimint = getString(R.string.content_008_de0);
            }else if (itemID == 9){
                delimint = getString(R.string.content_009_de0);
            }else if (itemID == 10){
                delimint = getString(R.string.content_010_de0);
            }else if (itemID == 11){
                delimint = getString(R.string.content_011_de0);
            }else if (itemID == 12){
                delimint = getString(R.string.content_012_de0);
            }else if (itemID == 13){
                delimint = getString(R.string.content_013_de0);
            }else if (itemID == 14){
                delimint = getString(R.string.content_014_de0);
            }else if (itemID == 15){
                delimint = getString(R.string.content_015_de0);
            }else if (itemID == 16){
                delimint = getString(R.string.content_016_de0);
            }else if (itemID == 17){
                delimint = getString(R.string.content_017_de0);
            }else if (itemID == 18){
                delimint = getString(R.string.content_018_de0);
            }else if (itemID == 19){
                delimint = getString(R.string.content_019_de0);
            }else if (itemID == 20){
                delimint = getString(R.string.content_020_de0);
            }else if (itemID == 21){
                delimint = getString(R.string.content_021_de0);
            }else if (itemID == 22){
                delimint = getString(R.string.content_022_de0);
            }else if (itemID == 23){
                delimint = getString(R.string.content_023_de0);
            }else if (itemID == 24){
                delimint = getString(R.string.content_024_de0);
            }else if (itemID == 25){
                delimint = getString(R.string.content_025_de0);
            }else if (itemID == 26){
                delimint = getString(R.string.content_026_de0);
            }else if (itemID == 27){
                delimint = getString(R.string.content_027_de0);
            }else if (itemID == 28){
                delimint = getString(R.string.content_028_de0);
            }else if (itemID == 29){
                delimint = getString(R.string.content_029_de0);
            }else if (itemID == 30){
                delimint = getString(R.string.content_030_de0);
            }else if (itemID == 31){
                delimint = getString(R.string.content_031_de0);
            }else if (itemID == 32){
                delimint = getString(R.string.content_032_de0);
            }else if (itemID == 33){
                delimint = getString(R.string.content_033_de0);
            }else if (itemID == 34){
                delimint = getString(R.string.content_034_de0);
            }else if (itemID == 35){
                delimint = getString(R.string.content_035_de0);
            }
            // Reached for every ID, so the view is always set, to "" when nothing matched.
            tv.setText(delimint);
        }catch (Exception e){}
    }

    /** 問題を与えられたwordViewに表示し、answerViewのタップで答えをToast表示 */
    public void displayPassionS(TextView wordView, TextView answerView){
        // Shows the current item's question in wordView and makes a tap on answerView pop the
        // answer as a short Toast.
        try{
            // The array is final so the click listener below can read the answer after this method
            // returns; for IDs outside 0 to 37 both slots stay null.
            final String[] wordAndAnswer = new String[2];
            if (itemID == 0){
                wordAndAnswer[0] = getString(R.string.content_000_pa0);
                wordAndAnswer[1] = getString(R.string.content_000_pa1);
            }else if (itemID == 1){
                wordAndAnswer[0] = getString(R.string.content_001_pa0);
                wordAndAnswer[1] = getString(R.string.content_001_pa1);
            }else if (itemID == 2){
                wordAndAnswer[0] = getString(R.string.content_002_pa0);
                wordAndAnswer[1] = getString(R.string.content_002_pa1);
            }else if (itemID == 3){
                wordAndAnswer[0] = getString(R.string.content_003_pa0);
                wordAndAnswer[1] = getString(R.string.content_003_pa1);
            }else if (itemID == 4){
                wordAndAnswer[0] = getString(R.string.content_004_pa0);
                wordAndAnswer[1] = getString(R.string.content_004_pa1);
            }else if (itemID == 5){
                wordAndAnswer[0] = getString(R.string.content_005_pa0);
                wordAndAnswer[1] = getString(R.string.content_005_pa1);
            }else if (itemID == 6){
                wordAndAnswer[0] = getString(R.string.content_006_pa0);
                wordAndAnswer[1] = getString(R.string.content_006_pa1);
            }else if (itemID == 7){
                wordAndAnswer[0] = getString(R.string.content_007_pa0);
                wordAndAnswer[1] = getString(R.string.content_007_pa1);
            }else if (itemID == 8){
                wordAndAnswer[0] = getString(R.string.content_008_pa0);
                wordAndAnswer[1] = getString(R.string.content_008_pa1);
            }else if (itemID == 9){
                wordAndAnswer[0] = getString(R.string.content_009_pa0);
                wordAndAnswer[1] = getString(R.string.content_009_pa1);
            }else if (itemID == 10){
                wordAndAnswer[0] = getString(R.string.content_010_pa0);
                wordAndAnswer[1] = getString(R.string.content_010_pa1);
            }else if (itemID == 11){
                wordAndAnswer[0] = getString(R.string.content_011_pa0);
                wordAndAnswer[1] = getString(R.string.content_011_pa1);
            }else if (itemID == 12){
                wordAndAnswer[0] = getString(R.string.content_012_pa0);
                wordAndAnswer[1] = getString(R.string.content_012_pa1);
            }else if (itemID == 13){
                wordAndAnswer[0] = getString(R.string.content_013_pa0);
                wordAndAnswer[1] = getString(R.string.content_013_pa1);
            }else if (itemID == 14){
                wordAndAnswer[0] = getString(R.string.content_014_pa0);
                wordAndAnswer[1] = getString(R.string.content_014_pa1);
            }else if (itemID == 15){
                wordAndAnswer[0] = getString(R.string.content_015_pa0);
                wordAndAnswer[1] = getString(R.string.content_015_pa1);
            }else if (itemID == 16){
                wordAndAnswer[0] = getString(R.string.content_016_pa0);
                wordAndAnswer[1] = getString(R.string.content_016_pa1);
            }else if (itemID == 17){
                wordAndAnswer[0] = getString(R.string.content_017_pa0);
                wordAndAnswer[1] = getString(R.string.content_017_pa1);
            }else if (itemID == 18){
                wordAndAnswer[0] = getString(R.string.content_018_pa0);
                wordAndAnswer[1] = getString(R.string.content_018_pa1);
            }else if (itemID == 19){
                wordAndAnswer[0] = getString(R.string.content_019_pa0);
                wordAndAnswer[1] = getString(R.string.content_019_pa1);
            }else if (itemID == 20){
                wordAndAnswer[0] = getString(R.string.content_020_pa0);
                wordAndAnswer[1] = getString(R.string.content_020_pa1);
            }else if (itemID == 21){
                wordAndAnswer[0] = getString(R.string.content_021_pa0);
                wordAndAnswer[1] = getString(R.string.content_021_pa1);
            }else if (itemID == 22){
                wordAndAnswer[0] = getString(R.string.content_022_pa0);
                wordAndAnswer[1] = getString(R.string.content_022_pa1);
            }else if (itemID == 23){
                wordAndAnswer[0] = getString(R.string.content_023_pa0);
                wordAndAnswer[1] = getString(R.string.content_023_pa1);
            }else if (itemID == 24){
                wordAndAnswer[0] = getString(R.string.content_024_pa0);
                wordAndAnswer[1] = getString(R.string.content_024_pa1);
            }else if (itemID == 25){
                wordAndAnswer[0] = getString(R.string.content_025_pa0);
                wordAndAnswer[1] = getString(R.string.content_025_pa1);
            }else if (itemID == 26){
                wordAndAnswer[0] = getString(R.string.content_026_pa0);
                wordAndAnswer[1] = getString(R.string.content_026_pa1);
            }else if (itemID == 27){
                wordAndAnswer[0] = getString(R.string.content_027_pa0);
                wordAndAnswer[1] = getString(R.string.content_027_pa1);
            }else if (itemID == 28){
                wordAndAnswer[0] = getString(R.string.content_028_pa0);
                wordAndAnswer[1] = getString(R.string.content_028_pa1);
            }else if (itemID == 29){
                wordAndAnswer[0] = getString(R.string.content_029_pa0);
                wordAndAnswer[1] = getString(R.string.content_029_pa1);
            }else if (itemID == 30){
                wordAndAnswer[0] = getString(R.string.content_030_pa0);
                wordAndAnswer[1] = getString(R.string.content_030_pa1);
            }else if (itemID == 31){
                wordAndAnswer[0] = getString(R.string.content_031_pa0);
                wordAndAnswer[1] = getString(R.string.content_031_pa1);
            }else if (itemID == 32){
                wordAndAnswer[0] = getString(R.string.content_032_pa0);
                wordAndAnswer[1] = getString(R.string.content_032_pa1);
            }else if (itemID == 33){
                wordAndAnswer[0] = getString(R.string.content_033_pa0);
                wordAndAnswer[1] = getString(R.string.content_033_pa1);
            }else if (itemID == 34){
                wordAndAnswer[0] = getString(R.string.content_034_pa0);
                wordAndAnswer[1] = getString(R.string.content_034_pa1);
            }else if (itemID == 35){
                wordAndAnswer[0] = getString(R.string.content_035_pa0);
                wordAndAnswer[1] = getString(R.string.content_035_pa1);
            }else if (itemID == 36) { //共通部分
                wordAndAnswer[0] = getString(R.string.content_036_pa0);
                wordAndAnswer[1] = getString(R.string.content_036_pa1);
            }else if (itemID == 37) {
                wordAndAnswer[0] = getString(R.string.content_037_pa0);
                wordAndAnswer[1] = getString(R.string.content_037_pa1);
            }
            // Only the question is shown now; the answer stays hidden until the tap.
            wordView.setText(wordAndAnswer[0]); //問題を表示

            // This replaces any earlier listener on the view, so each call rebinds it to the
            // current item's answer.
            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Toast.makeText(item_main.this, wordAndAnswer[1], Toast.LENGTH_SHORT).show();
                    }catch (Exception e){}
                }
            });
        }catch (Exception e){}
    }

    /** 豆知識を表示 */
    public void displayPetalin(TextView wordView){
        // Fills the given view with the current item's trivia string; IDs outside 0 to 35 get an
        // empty string.
        try{
            String word = "";
            if (itemID == 0){
                word = getString(R.string.content_000_pe0);
            }else if (itemID == 1){
                word = getString(R.string.content_001_pe0);
            }else if (itemID == 2){
                word = getString(R.string.content_002_pe0);
            }else if (itemID == 3){
                word = getString(R.string.content_003_pe0);
            }else if (itemID == 4){
                word = getString(R.string.content_004_pe0);
            }else if (itemID == 5){
                word = getString(R.string.content_005_pe0);
            }else if (itemID == 6){
                word = getString(R.string.content_006_pe0);
            }else if (itemID == 7){
                word = getString(R.string.content_007_pe0);
            }else if (itemID == 8){
                word = getString(R.string.content_008_pe0);
            }else if (itemID == 9){
                word = getString(R.string.content_009_pe0);
            }else if (itemID == 10){
                word = getString(R.string.content_010_pe0);
            }else if (itemID == 11){
                word = getString(R.string.content_011_pe0);
            }else if (itemID == 12){
                word = getString(R.string.content_012_pe0);
            }else if (itemID == 13){
                word = getString(R.string.content_013_pe0);
            }else if (itemID == 14){
                word = getString(R.string.content_014_pe0);
            }else if (itemID == 15){
                word = getString(R.string.content_015_pe0);
            }else if (itemID == 16){
                word = getString(R.string.content_016_pe0);
            }else if (itemID == 17){
                word = getString(R.string.content_017_pe0);
            }else if (itemID == 18){
                word = getString(R.string.content_018_pe0);
            }else if (itemID == 19){
                word = getString(R.string.content_019_pe0);
            }else if (itemID == 20){
                word = getString(R.string.content_020_pe0);
            }else if (itemID == 21){
                word = getString(R.string.content_021_pe0);
            }else if (itemID == 22){
                word = getString(R.string.content_022_pe0);
            }else if (itemID == 23){
                word = getString(R.string.content_023_pe0);
            }else if (itemID == 24){
                word = getString(R.string.content_024_pe0);
            }else if (itemID == 25){
                word = getString(R.string.content_025_pe0);
            }else if (itemID == 26){
                word = getString(R.string.content_026_pe0);
            }else if (itemID == 27){
                word = getString(R.string.content_027_pe0);
            }else if (itemID == 28){
                word = getString(R.string.content_028_pe0);
            }else if (itemID == 29){
                word = getString(R.string.content_029_pe0);
            }else if (itemID == 30){
                word = getString(R.string.content_030_pe0);
            }else if (itemID == 31){
                word = getString(R.string.content_031_pe0);
            }else if (itemID == 32){
                word = getString(R.string.content_032_pe0);
            }else if (itemID == 33){
                word = getString(R.string.content_033_pe0);
            }else if (itemID == 34){
                word = getString(R.string.content_034_pe0);
            }else if (itemID == 35){
                word = getString(R.string.content_035_pe0);
            }
            wordView.setText(word);
        }catch (Exception e){}
    }

    /**
     * Builds a popup menu whose entries unlock by today's total score, then opens a dialog with an
     * image and text for the chosen entry.
     */
    public void selectCheerTip(View view){
        try {
            _common common = new _common(this);
            //today's total score
            int scoreToday = common.getTotalScoreToday(getFilesDir() + "");
            // The popup is anchored to the tapped view.
            PopupMenu menuLists = new PopupMenu(this, view);
            // Below 500 no entry is added, so a Toast explains why and the popup still opens with
            // no entries.
            if (scoreToday < 500) {
                Toast.makeText(this, getString(R.string.menu_noItem), Toast.LENGTH_LONG).show();
            }
            //menu items unlocked by score
            if (scoreToday >= 500) {
                // Entries 0 and 2 are offered only for IDs 0 to 35, matching the IDs
                // displayDelimint and displayPetalin cover. Example: a score of 750 on item 36
                // yields only entry 1.
                if (itemID <= 35) {
                    menuLists.getMenu().add(0, 0, 0, getString(R.string.menu_item0));
                }
            }
            // Entry 1 has no item limit because displayPassionS covers IDs 36 and 37 as well.
            if (scoreToday >= 700) {
                menuLists.getMenu().add(0, 1, 0, getString(R.string.menu_item1));
            }
            // Each threshold is checked independently, so a score of 1000 or more can add all
            // three entries.
            if (scoreToday >= 1000) {
                if (itemID <= 35) {
                    menuLists.getMenu().add(0, 2, 0, getString(R.string.menu_item2));
                }
            }

            // The inflater is read once here and captured by the listener, which inflates a new
            // dialog view on every click.
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            menuLists.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    try {
                        // A new view is inflated per click because a view can sit in only one
                        // dialog.
                        final View boxView = inflater.inflate(R.layout.box_char, null);
                        AlertDialog.Builder cheerBox = new AlertDialog.Builder(item_main.this);
                        cheerBox.setView(boxView);

                        //characterconfig 部分を畳む
                        LinearLayout configEdit = boxView.findViewById(R.id.boxchar_charsettinglayout);
                        // The box layout also holds character settings; they are hidden so only
                        // the tip content shows.
                        configEdit.setVisibility(View.GONE);

                        ImageView img = boxView.findViewById(R.id.boxchar_0);
                        TextView text0 = boxView.findViewById(R.id.boxchar_3);
                        // Menu item IDs 0, 1 and 2 are the ones added above, each paired with its
                        // own image and fill method.
                        if (menuItem.getItemId() == 0) {
                            if (itemID <= 35) {
                                img.setImageResource(R.drawable.cheer_004);
                                displayDelimint(text0);
                            }
                        } else if (menuItem.getItemId() == 1) {
                            // Only the question-and-answer tip uses the extra text view, which
                            // also becomes the tap target for revealing the answer.
                            TextView additional = boxView.findViewById(R.id.boxchar_additionalText);
                            additional.setVisibility(View.VISIBLE);
                            additional.setText(getString(R.string.cheer_passionsinfo));
                            img.setImageResource(R.drawable.cheer_005);
                            displayPassionS(text0, additional);
                        } else if (menuItem.getItemId() == 2) {
                            if (itemID <= 35) {
                                img.setImageResource(R.drawable.cheer_006);
                                displayPetalin(text0);
                            }
                        }
                        AlertDialog dialog = cheerBox.create();
                        // The transparent window background lets the custom box layout supply the
                        // dialog's visible shape.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                    } catch (Exception e) {}
                    // Returning false reports the click as not consumed; the dialog has already
                    // been shown by then.
                    return false;
                }
            });
            // Shown even when no entry was added.
            menuLists.show();
        }catch (Exception e){}
    }

    /**
     * Shares the first section as plain text with a fixed subject and the app link appended.
     */
    public void share0(View view){
        try{
            _common common = new _common(this);
            String content = content0;
            //書式を解除
            content = content.replaceAll("\\[0]", "\n\n");
            content = content.replaceAll("\\[1]", "\n\n");
            content = content.replaceAll("\\[2]", "\n\n");
            content = content.replaceAll("\\[3]", "\n\n");
            // After the tags become blank lines, the tab separators are removed, so each former
            // segment is set apart only by the inserted line breaks.
            content = content.replaceAll("\t", "");
            // Each "##" between an example and its second part becomes a line break, so the two
            // parts share one paragraph on separate lines.
            content = content.replaceAll("##", "\n");
            // The text after each tag's trailing space is kept as is, so each paragraph may begin
            // with that space.
            common.share(getString(R.string.share_0), content + "\n\n" + getString(R.string.share_applink));
        }catch (Exception e){}
    }
    /**
     * Same conversion as share0, applied to the second section.
     */
    public void share1(View view){
        try{
            _common common = new _common(this);
            String content = content1;
            content = content.replaceAll("\\[0]", "\n\n");
            content = content.replaceAll("\\[1]", "\n\n");
            content = content.replaceAll("\\[2]", "\n\n");
            content = content.replaceAll("\\[3]", "\n\n");
            content = content.replaceAll("\t", "");
            content = content.replaceAll("##", "\n");
            common.share(getString(R.string.share_1), content + "\n\n" + getString(R.string.share_applink));
        }catch (Exception e){}
    }
    /**
     * Same conversion as share0, applied to the third section.
     */
    public void share2(View view){
        try{
            _common common = new _common(this);
            String content = content2;
            content = content.replaceAll("\\[0]", "\n\n");
            content = content.replaceAll("\\[1]", "\n\n");
            content = content.replaceAll("\\[2]", "\n\n");
            content = content.replaceAll("\\[3]", "\n\n");
            content = content.replaceAll("\t", "");
            content = content.replaceAll("##", "\n");
            common.share(getString(R.string.share_2), content + "\n\n" + getString(R.string.share_applink));
        }catch (Exception e){}
    }

    /**
     * Shares all three sections in one text, each under a header line, with the app link at the
     * end.
     */
    public void shareItem(View view){
        try {
            _common common = new _common(this);
            String content = "";
            // Headers come from string resources and are wrapped as "< header >" on their own
            // line.
            content += "< " + getString(R.string.item_00) + " >\n";
            //書式を解除
            content += content0;
            // Heading and example tags are simply dropped, while body and note tags become blank
            // lines; tabs are not removed here.
            content = content.replaceAll("\\[0]", "");
            content = content.replaceAll("\\[1]", "");
            // Each round of replacements runs on the whole accumulated text, so the earlier
            // sections are rescanned; their tags are already gone, so only the newly appended
            // section changes.
            content = content.replaceAll("\\[2]", "\n\n");
            content = content.replaceAll("\\[3]", "\n\n");
            //\n\n以外を消す
            content = content.replaceAll("##", "");
            // Each new header is preceded by a blank line so it separates from the previous
            // section.
            content += "\n\n" + "< " + getString(R.string.item_01) + " >" + "\n";
            content += content1;
            content = content.replaceAll("\\[0]", "");
            content = content.replaceAll("\\[1]", "");
            content = content.replaceAll("\\[2]", "\n\n");
            content = content.replaceAll("\\[3]", "\n\n");
            content = content.replaceAll("##", "");
            content += "\n\n" + "< " + getString(R.string.item_02) + " >" + "\n";
            content += content2;
            // Same replacements as above for the third section, just appended.
            content = content.replaceAll("\\[0]", "");
            content = content.replaceAll("\\[1]", "");
            content = content.replaceAll("\\[2]", "\n\n");
            content = content.replaceAll("\\[3]", "\n\n");
            content = content.replaceAll("##", "");

            // The link is added after all replacements, so a tag-like sequence inside it would not
            // be altered.
            content += "\n\n" + getString(R.string.share_applink);
            common.share(getString(R.string.share_tip), content);
        }catch (Exception e){}
    }

    /**
     * Starts the quiz for the current item unless study.txt already records it for today, in which
     * case a Toast is shown instead.
     */
    public void gotoQuiz(View view){
        try{
            _common common = new _common(this);
            //既に実行済かどうかを確かめる
            String[] studyData = common.readFile(getFilesDir() + "", "study.txt").split("\t\t");
            // Records are separated by two tabs and fields by one tab; a record with no tab makes
            // study[1] throw, which the catch turns into no quiz launch.
            for (int i = 0; i < studyData.length; i++){
                if (studyData[i].equals("")){ continue; }
                //0:date, 1:itemID
                String[] study = studyData[i].split("\t");
                // Field 0 is the date, field 1 the item ID as text; any further fields are
                // ignored.
                String date = study[0];
                String itemID_ = study[1];

                // Both sides are compared as strings, so the stored date must match getNowDate's
                // format exactly and the ID must have no padding.
                if (date.equals(common.getNowDate()) && itemID_.equals(itemID + "")){
                    Toast.makeText(this, getString(R.string.quiz_cannot), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The loop found no record for today and this item, so the quiz may start.
            Intent intent = new Intent(item_main.this, item_quiz.class);
            intent.putExtra("itemID", itemID);
            // Type 0 is passed as a fixed value; how item_quiz interprets it is decided there.
            intent.putExtra("type", 0);
            startActivity(intent);
        }catch (Exception e){}
    }
}
