/*
 * Checks the progress screen: today's total against yesterday's, the seven-day chart with its
 * category filter, and the per-category score list with its own filter. The two filters work
 * independently. Both must go back to showing every category when the screen is paused and
 * resumed.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Progress: today against yesterday, the seven-day chart and the score list, each with its filter. */
public class ConquerTest extends Harness {

    @Before
    public void data() {
        // Lets the first start create the data files before study.txt is overwritten.
        firstRun();
        // today: item 0 at 15 and item 10 faded to 13; yesterday: item 10 at 15
        write("study.txt", record(0, 0, 0, 9, 10, 0) + record(1, 10, 1, 10, 10, 0));
    }

    static String text(conquer c, int id) {
        return ((TextView) c.findViewById(id)).getText() + "";
    }

    static String listRow(conquer c, int position, int id) {
        return ((TextView) row(c, R.id.conquer_lv, position).findViewById(id)).getText() + "";
    }

    @Test
    public void showsTodayTheChartAndTheListByCategory() {
        conquer c = start(conquer.class);
        // 28 is item 0's 15 plus item 10's faded 13.
        assertEquals("28%", text(c, R.id.conquer_0));
        assertEquals("13", text(c, R.id.conquer_2));
        assertEquals(R.drawable.mark_up2, drawn(c.findViewById(R.id.conquer_1)));
        // The last chart column is today, labelled with the day of the month; parseInt drops a
        // leading zero.
        assertEquals(Integer.parseInt(today.substring(6)) + "", text(c, R.id.conquerchart_day6));
        assertEquals("28", text(c, R.id.conquerchart_mark0));
        // A bar or its day label toasts that day's total: 28 today, and 15 yesterday when only
        // item 10 had scored.
        c.findViewById(R.id.conquerchart_bar6).performClick();
        assertEquals("28", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.conquerchart_day5).performClick();
        assertEquals("15", ShadowToast.getTextOfLatestToast());

        // Unfiltered, the list has one row per category. Category 1 holds item 10, so it shows 13%
        // and a 2-point change from yesterday's 15. Category 2 has nothing to compare and shows
        // '-'.
        assertEquals(6, ((ListView) c.findViewById(R.id.conquer_lv)).getAdapter().getCount());
        assertEquals(common.getCatgNameForCatgNo(1), listRow(c, 1, R.id.lvitemconq_0));
        assertEquals("13%", listRow(c, 1, R.id.lvitemconq_1));
        assertEquals("2%", listRow(c, 1, R.id.lvitemconq_3));
        assertEquals("-", listRow(c, 2, R.id.lvitemconq_3));

        // With the chart filtered to category 0, only item 0 counts: 15 today and 0 yesterday,
        // because its only quiz is today's.
        c.findViewById(R.id.conquer_5).performClick();
        choose(R.id.conquer_selectcatg_00);
        assertEquals(common.getCatgNameForCatgNo(0), text(c, R.id.conquer_4));
        c.findViewById(R.id.conquerchart_bar6).performClick();
        assertEquals("15", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.conquerchart_bar5).performClick();
        assertEquals("0", ShadowToast.getTextOfLatestToast());

        // Filtered to category 1, the list shows that category's 10 items, with item 10 at
        // position 2.
        c.findViewById(R.id.conquer_8).performClick();
        choose(R.id.conquer_selectcatg_01);
        assertEquals(10, ((ListView) c.findViewById(R.id.conquer_lv)).getAdapter().getCount());
        assertEquals(common.getItemName(10), listRow(c, 2, R.id.lvitemconq_0));
        c.findViewById(R.id.conquer_7).performClick();
        choose(R.id.conquer_selectcatg_all);
        assertEquals(6, ((ListView) c.findViewById(R.id.conquer_lv)).getAdapter().getCount());

        // coming back to the screen shows all categories, and both filter labels say so
        ActivityController<conquer> shown = Robolectric.buildActivity(conquer.class).setup();
        c = shown.get();
        c.findViewById(R.id.conquer_5).performClick();
        choose(R.id.conquer_selectcatg_00);
        c.findViewById(R.id.conquer_8).performClick();
        choose(R.id.conquer_selectcatg_01);
        // Pausing and resuming must reset both filter labels and the list to all categories.
        shown.pause().resume();
        assertEquals(app.getString(R.string.common_all), text(c, R.id.conquer_4));
        assertEquals(app.getString(R.string.common_all), text(c, R.id.conquer_7));
        assertEquals(6, ((ListView) c.findViewById(R.id.conquer_lv)).getAdapter().getCount());

        // A null view is enough here; only the dialog and the started intent are checked.
        c.conquerHelp(null);
        assertEquals(app.getString(R.string.help_conquer),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText() + "");
        c.gotoQuizLog(null);
        assertEquals(summary_list.class.getName(), next(c).getComponent().getClassName());
    }
}
