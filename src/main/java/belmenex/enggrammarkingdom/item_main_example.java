/*
 * Renders one example sentence and its translation into a parent view group, with two icons. One
 * icon switches between the text with its bracket marks and the text with them stripped, and the
 * other reads the stripped sentence aloud. The binding flag is the state they share: the
 * constructor sets it true, the binding icon toggles it, and showTextAndTranslation reads it on
 * every redraw. Speech uses the engine passed in or, when that is null, one created on the first
 * listen tap with English as its language and with pitch and speech rate read from pronun.txt in
 * the given folder.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class item_main_example {

    private LayoutInflater inflater;

    Context cx;
    String text;
    String translation;
    /**
     * True shows text and translation as given, marks included; false shows them through
     * removeMarks. It starts true and only the binding icon's handler changes it.
     */
    boolean binding;
    /**
     * When null, the first listen tap creates an engine and stores it here, so later taps reuse
     * it.
     */
    TextToSpeech tts;
    /**
     * Folder that pronun.txt is read from when a new speech engine is set up.
     */
    String FP;

    public item_main_example(Context mContext,
                             String mText, String mTranslation,
                             TextToSpeech mTTS, String mfolderPath) {

        try {

            cx = mContext;
            text = mText;
            translation = mTranslation;
            binding = true;
            tts = mTTS;
            FP = mfolderPath;

        } catch (Exception err) {}

    }

    // strips standalone bracket marks until nothing more changes
    public String removeMarks(String old) {

        try {

            // Padding gives a mark at the very start or end the surrounding spaces the patterns
            // need; the padding is cut off again after the loop.
            String tempStr = " " + old + " ";
            int oldLen;
            // One pass can miss a mark next to another, because replaceAll does not rescan
            // replaced text: " a ( ( b " becomes " a ( b " and only the next pass gives " a b ".
            // The loop stops once a pass leaves the length unchanged.
            while (true) {
                oldLen = tempStr.length();
                // The third pattern turns " )." into ".", so a closing mark just before a full
                // stop leaves no stray space.
                tempStr = tempStr
                        .replaceAll(" [(] ", " ")
                        .replaceAll(" [)] ", " ")
                        .replaceAll(" [)][.]", ".");
                if (tempStr.length() == oldLen) {
                    break;
                }
            }
            tempStr = tempStr.substring(1, tempStr.length() - 1).trim();
            return tempStr;

        } catch (Exception err) {
            // On any failure the caller gets an empty string, so the view shows nothing rather
            // than the raw text.
            return "";
        }

    }

    public void showTextAndTranslation(View view) {

        try {

            TextView target_text = view.findViewById(R.id.content_engtext);
            TextView target_trans = view.findViewById(R.id.content_translation);

            if (binding == true) {
                target_text.setText(text);
                target_trans.setText(translation);
            } else {
                target_text.setText(removeMarks(text));
                target_trans.setText(removeMarks(translation));
            }

        } catch (Exception err) {}

    }

    public void initLayout(View view, ViewGroup parent) {

        try {

            if (view == null) {
                inflater = (LayoutInflater) parent.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.content_example, parent, false);
            }

            // The click listeners need a final reference, and view itself is reassigned above.
            final View conView = view;

            final ImageView bindingIcon = conView.findViewById(R.id.content_binding);
            final ImageView listenIcon = conView.findViewById(R.id.content_listen);

            bindingIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        if (binding == true) {
                            binding = false;
                            bindingIcon.setImageResource(R.drawable.mark_bindwords_off);
                        } else {
                            binding = true;
                            bindingIcon.setImageResource(R.drawable.mark_bindwords_on);
                        }
                        showTextAndTranslation(conView);

                    } catch (Exception err) {}

                }

            });
            listenIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        if (tts == null) {
                            tts = new TextToSpeech(cx,
                                    new TextToSpeech.OnInitListener() {

                                @Override
                                public void onInit(int status) {

                                    try {
                                        tts.setLanguage(Locale.ENGLISH);
                                        // pronun.txt holds two numbers separated by a space, pitch
                                        // first and then speech rate; if reading or parsing fails
                                        // the remaining settings are skipped and the engine keeps
                                        // its defaults, but the sentence below is still spoken.
                                        String pronun[] = new _common(cx).readFile(FP, "pronun.txt").split(" ");
                                        tts.setPitch(Float.parseFloat(pronun[0]));
                                        tts.setSpeechRate(Float.parseFloat(pronun[1]));
                                    } catch (Exception err) {}
                                    // A new engine takes requests only once it is ready, so the
                                    // first tap's sentence is spoken here.
                                    tts.speak(removeMarks(text), TextToSpeech.QUEUE_ADD, null);

                                }

                            });
                            // Returning here keeps this tap from speaking before the engine has
                            // finished starting.
                            return;
                        }
                        // QUEUE_ADD appends, so quick repeated taps play one after another instead
                        // of cutting each other off.
                        tts.speak(removeMarks(text), TextToSpeech.QUEUE_ADD, null);

                    } catch (Exception err) {}

                }

            });

            // Text is filled in before the view is attached, using the current binding state.
            showTextAndTranslation(conView);

            parent.addView(conView);

        } catch (Exception err) {}

    }

}
