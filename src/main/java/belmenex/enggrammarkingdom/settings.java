/*
 * Lets the user choose one of five fixed levels for each of two text-to-speech values, pitch and
 * speech rate, preview them, and save them. onCreate reads "pronun.txt", passes each stored value
 * through setVal to mark its checkbox image, and creates a TextToSpeech engine that applies those
 * values once it initializes. The ten click handlers also route through setVal, which keeps the
 * current choice in the shared fields set0val and set1val. prelisten speaks a sample sentence with
 * those values, ok saves them and closes the screen, and onDestroy releases the engine.
 */
package belmenex.enggrammarkingdom;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class settings extends AppCompatActivity {

    TextToSpeech tts;
    /**
     * set0val is always passed to setPitch and set1val to setSpeechRate; the init callback,
     * prelisten and ok all read these fields at the moment they run.
     */
    float set0val, set1val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        setContentView(R.layout.activity_settings);

        try {
            //ファイルから読み込み
            _common obj = new _common(settings.this);
            String f_place = this.getFilesDir() + "";
            String f_name = "pronun.txt";
            // The file is expected to hold two numbers separated by one space, such as "1.0 1.25".
            // A missing second value or a non-number throws, and the catch at the end skips setVal
            // and the engine setup.
            String ans_list[] = obj.readFile(f_place, f_name).split(" ");
            set0val = Float.parseFloat(ans_list[0]);
            set1val = Float.parseFloat(ans_list[1]);
            setVal(0, set0val);
            setVal(1, set1val);

            if (tts == null) {
                // onInit runs after construction returns, so it applies whatever set0val and
                // set1val hold at that time, including a level tapped before the engine was ready.
                tts = new TextToSpeech(settings.this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        try {
                            tts.setLanguage(Locale.ENGLISH);
                            tts.setPitch(set0val);
                            tts.setSpeechRate(set1val);
                        } catch (Exception e) { }
                    }
                });
            }

        } catch (Exception e) {}
    }

    /**
     * setno 0 updates pitch and any other number updates rate. All ten images are reset to check_0
     * first, so at most one image per row ends up marked.
     */
    public void setVal(int setno, float inputval) {
        try {
            if (setno == 0) { set0val = inputval; }
            else { set1val = inputval; }
            ImageView s0_v0 = findViewById(R.id.settings_0);
            ImageView s0_v1 = findViewById(R.id.settings_1);
            ImageView s0_v2 = findViewById(R.id.settings_2);
            ImageView s0_v3 = findViewById(R.id.settings_3);
            ImageView s0_v4 = findViewById(R.id.settings_4);
            ImageView s1_v0 = findViewById(R.id.settings_5);
            ImageView s1_v1 = findViewById(R.id.settings_6);
            ImageView s1_v2 = findViewById(R.id.settings_7);
            ImageView s1_v3 = findViewById(R.id.settings_8);
            ImageView s1_v4 = findViewById(R.id.settings_9);
            s0_v0.setImageResource(R.drawable.check_0);
            s0_v1.setImageResource(R.drawable.check_0);
            s0_v2.setImageResource(R.drawable.check_0);
            s0_v3.setImageResource(R.drawable.check_0);
            s0_v4.setImageResource(R.drawable.check_0);
            s1_v0.setImageResource(R.drawable.check_0);
            s1_v1.setImageResource(R.drawable.check_0);
            s1_v2.setImageResource(R.drawable.check_0);
            s1_v3.setImageResource(R.drawable.check_0);
            s1_v4.setImageResource(R.drawable.check_0);

            // Rounding to two decimals makes the exact float comparisons below match. For 0.8f,
            // 0.8f * 100d is about 80.0000012, which rounds to 80; 80 / 100d is 0.8, and casting
            // gives back 0.8f. A value that is not one of the five levels leaves its whole row
            // unmarked.
            long first = Math.round(set0val * 100d);
            set0val = (float) (first / 100d);
            if (set0val == 0.65f) { s0_v0.setImageResource(R.drawable.check_1); }
            else if (set0val == 0.8f) { s0_v1.setImageResource(R.drawable.check_1); }
            else if (set0val == 1f) { s0_v2.setImageResource(R.drawable.check_1); }
            else if (set0val == 1.25f) { s0_v3.setImageResource(R.drawable.check_1); }
            else if (set0val == 1.5f) { s0_v4.setImageResource(R.drawable.check_1); }

            long second = Math.round(set1val * 100d);
            set1val = (float) (second / 100d);
            if (set1val == 0.65f) { s1_v0.setImageResource(R.drawable.check_1); }
            else if (set1val == 0.8f) { s1_v1.setImageResource(R.drawable.check_1); }
            else if (set1val == 1f) { s1_v2.setImageResource(R.drawable.check_1); }
            else if (set1val == 1.25f) { s1_v3.setImageResource(R.drawable.check_1); }
            else if (set1val == 1.5f) { s1_v4.setImageResource(R.drawable.check_1); }
        } catch (Exception e) { }
    }

    /**
     * Each handler sets pitch to one fixed level; set0_val0 to set0_val4 correspond to the images
     * settings_0 to settings_4.
     */
    public void set0_val0(View view) { setVal(0, 0.65f); }
    public void set0_val1(View view) { setVal(0, 0.8f); }
    public void set0_val2(View view) { setVal(0, 1f); }
    public void set0_val3(View view) { setVal(0, 1.25f); }
    public void set0_val4(View view) { setVal(0, 1.5f); }

    /**
     * Each handler sets speech rate to one fixed level, marked on the images settings_5 to
     * settings_9.
     */
    public void set1_val0(View view) { setVal(1, 0.65f); }
    public void set1_val1(View view) { setVal(1, 0.8f); }
    public void set1_val2(View view) { setVal(1, 1f); }
    public void set1_val3(View view) { setVal(1, 1.25f); }
    public void set1_val4(View view) { setVal(1, 1.5f); }

    public void prelisten(View view) {
        try {
            if (tts != null) {
                tts.setPitch(set0val);
                tts.setSpeechRate(set1val);
            }
            // QUEUE_ADD appends to the engine's queue, so repeated taps play one after another
            // instead of cutting each other off.
            tts.speak("A quick brown box jumps over the lazy dog.", TextToSpeech.QUEUE_ADD, null);
        } catch (Exception e) { }
    }


    //書き込む
    public void ok(View view) {
        try {
            _common obj = new _common(settings.this);
            String f_place = this.getFilesDir() + "";
            String f_name = "pronun.txt";

            // This is the same two-decimal rounding as in setVal. Concatenating floats gives text
            // like "1.0 1.25", the format onCreate splits and parses.
            long first = Math.round(set0val * 100d);
            float ansval0 = (float) (first / 100d);
            long second = Math.round(set1val * 100d);
            float ansval1 = (float) (second / 100d);
            obj.writeToFile(f_place, f_name, ansval0 + " " + ansval1);

            // finish runs only after writeToFile returns. If writing throws, the screen stays
            // open.
            finish();
        } catch (Exception e) { }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                // Clearing the field after shutdown means a later check for null sees that the
                // engine is gone.
                tts = null;
            }
        } catch (Exception e) { }
    }

}
