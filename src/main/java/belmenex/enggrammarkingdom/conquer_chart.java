/*
 * Builds a seven-day bar chart of scores and adds it to a given container. Index 6 is today and
 * index 0 is six days back. Each day holds the day's total when catg is -1, or else the sum of the
 * scores of items in that category. Bars are placed by a top margin scaled between the week's
 * largest and smallest value. The axis gets three labels, the days get day-of-month labels, and
 * tapping a bar or its day shows that day's value. Callers construct it with the category, then
 * call initLayout once on a cleared container.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class conquer_chart {
    Context context;
    String FP;
    private LayoutInflater inf;
    /**
     * -1 selects the total score; any other value is a category number matched against
     * common.getCatg.
     */
    int catg;
    public conquer_chart(Context context,String FP,int catg) {
        try {
            this.context = context;
            this.FP= FP;
            this.catg=catg;
        }catch(Exception e) {
            ;
        }
    }
    // layout inflater start from root ------------------------------
    public void initLayout(View root, final ViewGroup conquer_chart) {
        try {
            // get element layout >>>>>>>>>>
            if (root==null) {
                inf = (LayoutInflater) conquer_chart.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                root = inf.inflate(R.layout.conquer_chart, conquer_chart, false);
            }
            _common common = new _common(context);
            TextView conquerchart_mark0=root.findViewById(R.id.conquerchart_mark0);
            TextView conquerchart_mark1=root.findViewById(R.id.conquerchart_mark1);
            TextView conquerchart_mark2=root.findViewById(R.id.conquerchart_mark2);
            View conquerchart_bar0=root.findViewById(R.id.conquerchart_bar0);
            View conquerchart_bar1=root.findViewById(R.id.conquerchart_bar1);
            View conquerchart_bar2=root.findViewById(R.id.conquerchart_bar2);
            View conquerchart_bar3=root.findViewById(R.id.conquerchart_bar3);
            View conquerchart_bar4=root.findViewById(R.id.conquerchart_bar4);
            View conquerchart_bar5=root.findViewById(R.id.conquerchart_bar5);
            View conquerchart_bar6=root.findViewById(R.id.conquerchart_bar6);
            TextView conquerchart_day0=root.findViewById(R.id.conquerchart_day0);
            TextView conquerchart_day1=root.findViewById(R.id.conquerchart_day1);
            TextView conquerchart_day2=root.findViewById(R.id.conquerchart_day2);
            TextView conquerchart_day3=root.findViewById(R.id.conquerchart_day3);
            TextView conquerchart_day4=root.findViewById(R.id.conquerchart_day4);
            TextView conquerchart_day5=root.findViewById(R.id.conquerchart_day5);
            TextView conquerchart_day6=root.findViewById(R.id.conquerchart_day6);

            //searching largest,smallest rate over the last 7 days
            int max = 0;
            // max starts at 0 and min at 999999, so one pass over the seven values finds both.
            int min = 999999;
            int[] rate = {0, 0, 0, 0, 0, 0, 0};
            for (int i = 0; i < 7; i++) {
                if (catg == -1) { // check Total
                    rate[i] = common.getTotalScore(FP, common.nextDate(common.getNowDate(), i - 6) + "");
                } else { // check each Catg
                    // In category mode the per-item scores of each day are summed over items whose
                    // category equals catg.
                    int[] rate2 = common.getScore(FP, common.nextDate(common.getNowDate(), i - 6) + "");
                    for (int h = 0; h < rate2.length; h++) {
                        if (common.getCatg(h) == catg) {
                            rate[i] += rate2[h];
                        }
                    }
                }
                if (rate[i] > max) {
                    max = rate[i];
                }
                if (rate[i] < min) {
                    min = rate[i];
                }
            }

            // mark numbers
            conquerchart_mark0.setText(Math.max(max, min + 1) + "");
            conquerchart_mark1.setText(((max+min) / 2) + "");
            conquerchart_mark2.setText(Math.min(min, max - 1) + "");
            // bar chart top margin, base 84
            int[] margin = {0, 0, 0, 0, 0, 0, 0};
            for (int i = 0; i < 7; i++) {
                // An 84 dp top margin is the lowest point and 0 the highest. A flat week has no
                // range, so every bar gets the middle value 42 instead of dividing by zero.
                if (max == min) {
                    margin[i] = 42;
                } else {
                    // Linear scale: with max 80 and min 20, a value of 50 gives (80-50)*84/60 =
                    // 42, 80 gives 0, and 20 gives 84.
                    margin[i] = (max - rate[i]) * 84 / (max - min);
                }
            }
            // bar margin setting
            float density=context.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) conquerchart_bar0.getLayoutParams();
            params0.setMargins(0, (int) (margin[0] * density), 0, 0);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) conquerchart_bar1.getLayoutParams();
            params1.setMargins(0, (int) (margin[1] * density), 0, 0);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) conquerchart_bar2.getLayoutParams();
            params2.setMargins(0, (int) (margin[2] * density), 0, 0);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) conquerchart_bar3.getLayoutParams();
            params3.setMargins(0, (int) (margin[3] * density), 0, 0);
            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) conquerchart_bar4.getLayoutParams();
            params4.setMargins(0, (int) (margin[4] * density), 0, 0);
            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) conquerchart_bar5.getLayoutParams();
            params5.setMargins(0, (int) (margin[5] * density), 0, 0);
            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) conquerchart_bar6.getLayoutParams();
            params6.setMargins(0, (int) (margin[6] * density), 0, 0);
            barSetHeight(conquerchart_bar0,density,margin[0]);
            barSetHeight(conquerchart_bar1,density,margin[1]);
            barSetHeight(conquerchart_bar2,density,margin[2]);
            barSetHeight(conquerchart_bar3,density,margin[3]);
            barSetHeight(conquerchart_bar4,density,margin[4]);
            barSetHeight(conquerchart_bar5,density,margin[5]);
            barSetHeight(conquerchart_bar6,density,margin[6]);


            // The label takes the characters from index 6 of each date string and parses them as
            // an integer, which drops a leading zero, so "07" shows as 7.
            conquerchart_day0.setText((Integer.parseInt((common.nextDate(common.getNowDate(), -6) + "").substring(6))) + "");
            conquerchart_day1.setText((Integer.parseInt((common.nextDate(common.getNowDate(), -5) + "").substring(6))) + "");
            conquerchart_day2.setText((Integer.parseInt((common.nextDate(common.getNowDate(), -4) + "").substring(6))) + "");
            conquerchart_day3.setText((Integer.parseInt((common.nextDate(common.getNowDate(), -3) + "").substring(6))) + "");
            conquerchart_day4.setText((Integer.parseInt((common.nextDate(common.getNowDate(), -2) + "").substring(6))) + "");
            conquerchart_day5.setText((Integer.parseInt((common.nextDate(common.getNowDate(), -1) + "").substring(6))) + "");
            conquerchart_day6.setText((Integer.parseInt(common.getNowDate().substring(6))) + "");
            //script for onclick
            showScoreOnTouch(conquerchart_bar0,conquerchart_day0,rate[0]+"");
            showScoreOnTouch(conquerchart_bar1,conquerchart_day1,rate[1]+"");
            showScoreOnTouch(conquerchart_bar2,conquerchart_day2,rate[2]+"");
            showScoreOnTouch(conquerchart_bar3,conquerchart_day3,rate[3]+"");
            showScoreOnTouch(conquerchart_bar4,conquerchart_day4,rate[4]+"");
            showScoreOnTouch(conquerchart_bar5,conquerchart_day5,rate[5]+"");
            showScoreOnTouch(conquerchart_bar6,conquerchart_day6,rate[6]+"");

            // add layout.
            conquer_chart.addView(root);
        }catch(Exception e) {
            ;
        }
    }
    /**
     * Posts a runnable to the view that sets the top margin again and adds 18 dp on the left and
     * right. It runs later on the UI thread, after the margins set directly in initLayout.
     */
    public void barSetHeight(final View view, final float density,final int margin){
        try {
            view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LinearLayout.LayoutParams subparams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        subparams.setMargins((int) (density * 18), (int) (margin * density), (int) (density * 18), 0);
                    }catch (Exception e) {
                        ;
                    }
                }
            });
        }catch (Exception e) {
            ;
        }
    }
    /**
     * One listener is shared by a bar and its day label, so a tap on either shows the same value
     * in a short toast.
     */
    public void showScoreOnTouch(View view_bar,View view_day,final String str){
        try {
            View.OnClickListener scoreToast = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        ;
                    }
                }
            };
            view_bar.setOnClickListener(scoreToast);
            view_day.setOnClickListener(scoreToast);
        }catch (Exception e) {
            ;
        }
    }

}
