/*
 * Shows a splash screen that first makes sure each data file exists with default content, then
 * shows icons for the characters whose digit in char.txt is 2 or higher. After three seconds, or
 * on a tap, it moves to main_list and finishes itself. The Handler in goToMain holds the delayed
 * jump. The runnable, gotoMain and onDestroy each clear its pending messages so the jump does not
 * run once the screen is left.
 */
package belmenex.enggrammarkingdom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Handler that holds the delayed jump to main_list; it is created in onCreate and cleared
     * before every way out of this screen.
     */
    Handler goToMain;
    /**
     * Writes Content to FP only when opening FP for reading throws, so an existing file keeps its
     * data on every later launch; Fname is only used as a prefix in the failure toast.
     */
    public void file_crea(String FP, String Content, String Fname) {
        try {
            // The reader is opened only as an existence probe and is closed at once without
            // reading.
            BufferedReader inputReader = new BufferedReader(new FileReader(FP));
            inputReader.close();

        } catch (Exception e) {
            File filePath = new File(FP);
            try {
                filePath.createNewFile();
                // Append is false, so the new file starts with exactly Content.
                BufferedWriter out = new BufferedWriter(new FileWriter(FP, false));
                try { out.write(Content); } finally { out.close(); }
            } catch (IOException e1) {
                // Each call in onCreate passes an empty Fname, so the toast shows only the
                // message.
                Toast.makeText(this, Fname + "Failed to create the file.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; the empty catch
        // swallows the resulting exception so the layout still loads.
        try {
            actionbar.hide();
        } catch (Exception e) {
            ;
        }
        setContentView(R.layout.activity_main);
        // Any exception in this block ends setup silently, so no delayed jump is scheduled and the
        // screen stays until gotoMain is tapped.
        try {
            // create the data files if they are missing >>>
            String study = getFilesDir() + "/study.txt";
            String quiz = getFilesDir() + "/quiz.txt";
            String chartxt = getFilesDir() + "/char.txt";
            String star = getFilesDir() + "/star.txt";
            String pronfast = getFilesDir() + "/pronun.txt";
            String isVIP = getFilesDir() + "/isVIP.txt";
            String appinfo =getFilesDir() + "/appinfo.txt";
            _common common = new _common(this);
            file_crea(study, "", "");
            file_crea(quiz, "", "");
            // char.txt holds one digit per character position, read by index below and in
            // char_list; this default has ten digits.
            file_crea(chartxt, "3000000000", "");
            file_crea(star,
                    "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000",
                    "");
            file_crea(pronfast, "1.0 1.0", "");
            file_crea(appinfo, "0", "");
            // The VIP file starts as three space-separated fields, the first being the current
            // date from common.getNowDate().
            file_crea(isVIP, common.getNowDate() + " " + "0" + " " + "0", "");
            LinearLayout mainCharlayout0= findViewById(R.id.main_charlayout0);
            LinearLayout mainCharlayout1= findViewById(R.id.main_charlayout1);
            ImageView charIMG0= findViewById(R.id.main_char0);
            ImageView charIMG1= findViewById(R.id.main_char1);
            ImageView charIMG2= findViewById(R.id.main_char2);
            ImageView charIMG3= findViewById(R.id.main_char3);
            ImageView charIMG4= findViewById(R.id.main_char4);
            ImageView charIMG5= findViewById(R.id.main_char5);
            String isHave=common.readFile(getFilesDir() + "", "char.txt");
            ArrayList<Integer> posi_char = new ArrayList<Integer>();
            // Collects the index of every digit of '2' or higher; for example "3020200000" gives
            // positions 0, 2 and 4.
            for(int j=0; j< isHave.length(); j++) {
                if(isHave.charAt(j)>='2'){
                    posi_char.add(j);
                }
            }
            // The count picks which slots are shown: with none, both layouts are hidden; with one
            // to three, the second layout is hidden; with four or more, both layouts are used.
            // Icons fill the visible slots in position order, so the three positions above go to
            // charIMG0, charIMG1 and charIMG2.
            if(posi_char.size()==0){
                mainCharlayout0.setVisibility(View.GONE);
                mainCharlayout1.setVisibility(View.GONE);
            }else if(posi_char.size()==1){
                mainCharlayout1.setVisibility(View.GONE);
                charIMG1.setVisibility(View.GONE);
                charIMG2.setVisibility(View.GONE);
                charIMG0.setImageResource(common.getCheerIcon(posi_char.get(0),true));
            }else if(posi_char.size()==2){
                mainCharlayout1.setVisibility(View.GONE);
                charIMG2.setVisibility(View.GONE);
                charIMG0.setImageResource(common.getCheerIcon(posi_char.get(0),true));
                charIMG1.setImageResource(common.getCheerIcon(posi_char.get(1),true));
            }else if(posi_char.size()==3){
                mainCharlayout1.setVisibility(View.GONE);
                charIMG0.setImageResource(common.getCheerIcon(posi_char.get(0),true));
                charIMG1.setImageResource(common.getCheerIcon(posi_char.get(1),true));
                charIMG2.setImageResource(common.getCheerIcon(posi_char.get(2),true));
            }else if(posi_char.size()==4){
                charIMG2.setVisibility(View.GONE);
                charIMG5.setVisibility(View.GONE);
                charIMG0.setImageResource(common.getCheerIcon(posi_char.get(0),true));
                charIMG1.setImageResource(common.getCheerIcon(posi_char.get(1),true));
                charIMG3.setImageResource(common.getCheerIcon(posi_char.get(2),true));
                charIMG4.setImageResource(common.getCheerIcon(posi_char.get(3),true));
            }else if(posi_char.size()==5){
                charIMG2.setVisibility(View.GONE);
                charIMG0.setImageResource(common.getCheerIcon(posi_char.get(0),true));
                charIMG1.setImageResource(common.getCheerIcon(posi_char.get(1),true));
                charIMG3.setImageResource(common.getCheerIcon(posi_char.get(2),true));
                charIMG4.setImageResource(common.getCheerIcon(posi_char.get(3),true));
                charIMG5.setImageResource(common.getCheerIcon(posi_char.get(4),true));
            }else{
                // Six or more positions: only the first six get an icon, and any further ones are
                // not shown.
                charIMG0.setImageResource(common.getCheerIcon(posi_char.get(0),true));
                charIMG1.setImageResource(common.getCheerIcon(posi_char.get(1),true));
                charIMG2.setImageResource(common.getCheerIcon(posi_char.get(2),true));
                charIMG3.setImageResource(common.getCheerIcon(posi_char.get(3),true));
                charIMG4.setImageResource(common.getCheerIcon(posi_char.get(4),true));
                charIMG5.setImageResource(common.getCheerIcon(posi_char.get(5),true));
            }
            // go to the main list after 3 seconds
            if (goToMain != null) {
                // Drops any jump still pending from an earlier Handler before a new one is made.
                goToMain.removeCallbacksAndMessages(null);
            }
            goToMain = new Handler();
            // The runnable fires 3000 ms later on the main thread, unless its messages were
            // removed first by gotoMain or onDestroy.
            goToMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (goToMain != null) {
                            goToMain.removeCallbacksAndMessages(null);
                        }
                        Intent intent = new Intent(MainActivity.this, main_list.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        ;
                    }
                }
            }, 3000);
        } catch (Exception e) {
            ;
        }
    }
    /**
     * Tap handler for skipping the wait: it starts main_list at once and removes the delayed jump
     * so main_list is not started a second time.
     */
    public void gotoMain(View view){
        try {
            Intent intent = new Intent(MainActivity.this, main_list.class);
            startActivity(intent);
            if(goToMain!=null){
                goToMain.removeCallbacksAndMessages(null);
            }
            finish();
        } catch (Exception e) {
            ;
        }
    }
    /** Leaving the splash early drops the delayed jump, so main_list is not started later. */
    protected void onDestroy() {
        super.onDestroy();
        if (goToMain != null) {
            goToMain.removeCallbacksAndMessages(null);
        }
    }
}
