/*
 * Lists ten cheer characters with their icon, name, detail and star mark, taken from the digits in
 * char.txt. It also shows today's total score and how many characters are owned. Everything is
 * rebuilt in onResume, so changes to char.txt appear when the user comes back to this screen.
 */
package belmenex.enggrammarkingdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class char_list extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionbar = getSupportActionBar();
        try {
            actionbar.hide();
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_char_list);
    }
    public void onResume() {
        super.onResume();
        try {
            _common common = new _common(this);
            TextView charlist_0 = findViewById(R.id.charlist_0); // Today rate
            // Uses getTotalScoreToday as a percent value for the top label.
            charlist_0.setText(common.getTotalScoreToday(getFilesDir() + "") + "%");
            TextView charlist_1 = findViewById(R.id.charlist_1); // char have
            String isHave = common.readFile(getFilesDir() + "", "char.txt");
            int owned = 0;
            // Any digit other than '0' counts as owned; "3000000000" gives "1/10", since the total
            // is the string length.
            for (int i = 0; i < isHave.length(); i++) {
                if (isHave.charAt(i) != '0') {
                    owned++;
                }
            }
            charlist_1.setText(getString(R.string.cheer_have) + ": " + owned + "/" + isHave.length());
            ListView charlist_lv = findViewById(R.id.charlist_lv);
            ArrayList list = new ArrayList();
            BaseAdapter adapter = new lv_char_adap(this, list);
            // The adapter is bound to the empty list first and told to refresh once after all ten
            // entries are added.
            charlist_lv.setAdapter(adapter);
            // Exactly ten entries are built, so char.txt needs at least ten digits or charAt
            // throws and the empty catch stops the fill.
            for (int i = 0; i < 10; i++) {
                lv_char_content list_content = new lv_char_content();
                list_content.setId(i);
                list_content.setImg(common.getCheerIcon(i,true));
                list_content.setName(common.getCheerName(i));
                // Digit to star image: 0 and 1 give mark_star0, 2 gives mark_star1, and 3 gives
                // mark_star2; a digit above 3 is outside the array.
                int[] starimgs = {R.drawable.mark_star0, R.drawable.mark_star0, R.drawable.mark_star1, R.drawable.mark_star2};
                list_content.setStarImg(starimgs[Integer.parseInt(isHave.charAt(i)+"")]);
                list_content.setHaving(isHave.charAt(i) != '0');
                list_content.setDetail(common.getCheerDetail(i));
                list_content.setFP(getFilesDir() + "");
                list.add(list_content);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ;
        }
    }
    /**
     * Opens the conquer screen on top of this one without finishing it, so Back returns here.
     */
    public void gotoConquer(View view){
        try {
            Intent intent = new Intent(char_list.this, conquer.class);
            startActivity(intent);
        }catch (Exception e) {
            ;
        }
    }
}
