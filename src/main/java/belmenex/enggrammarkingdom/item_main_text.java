/*
 * Adds one line of text to a parent view group, inflating a fresh row when no view is passed in.
 * specialMode picks the style: 1 puts the id in square brackets before the text and shows it bold
 * at 20dip, 2 puts it in angle brackets in blue at 18dip, and any other value shows the text alone
 * with the layout's own styling. For id 3 and mode 2 the line reads "<3> " followed by the text.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class item_main_text {

    private LayoutInflater inflater;

    Context cx;
    String text;
    int id;

    public item_main_text(Context mContext, String mText, int mID) {

        try {
            cx = mContext;
            text = mText;
            id = mID;
        } catch (Exception err) {}

    }

    public void initLayout(View view, ViewGroup parent, int specialMode) {

        try {

            View conView = view;

            if (view == null) {
                inflater = (LayoutInflater) parent.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                conView = inflater.inflate(R.layout.content_text, parent, false);
            }


            TextView target = conView.findViewById(R.id.content_text);

            if (specialMode == 1) {
                target.setText("[" + id + "] " + text);
            } else if (specialMode == 2) {
                target.setText("<" + id + "> " + text);
            } else {
                target.setText(text);
            }

            if (specialMode == 1) {
                target.setTypeface(null, Typeface.BOLD);
                target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            } else if (specialMode == 2) {
                target.setTextColor(Color.rgb(0, 122, 222));
                target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            }

            // The row is inflated with attachToRoot false, so this call is what places it in the
            // parent.
            parent.addView(conView);

        } catch (Exception err) {}

    }

}
