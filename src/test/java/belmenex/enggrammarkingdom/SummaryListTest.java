/*
 * Tests the quiz log over six study records: five single-item results and one summary-quiz record
 * with item id 10000. The item view lists the five, newest first, each with a date, a category and
 * item path, and a score. A picker filters by category or by item. Switching views drops the
 * filter. In summary view the lone summary row reopens its quiz with the ids from its record.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

/** The quiz log: item or summary results, newest first, filtered by category or item. */
public class SummaryListTest extends Harness {

    @Before
    public void data() {
        firstRun();
        // item 36 of the last category, whose name a summary record's item id 10000 does not have
        write("study.txt", record(2, 3, 0, 7, 10, 0) + record(0, 20, 1, 8, 10, 0) + record(2, 36, 4, 6, 10, 0)
                + record(1, 10000, 2, 25, 30, 2) + record(1, 8, 3, 5, 5, 0) + record(1, 36, 5, 9, 10, 0));
    }

    static int count(summary_list log) {
        return ((ListView) log.findViewById(R.id.summarylist_lv)).getAdapter().getCount();
    }

    @Test
    public void listsResultsNewestFirstFiltersThemAndReopensAQuiz() {
        summary_list log = start(summary_list.class);
        // The summary record is left out of the item view, which leaves the five item records.
        assertEquals(5, count(log));
        View first = row(log, R.id.summarylist_lv, 0);
        // today is an eight-digit date, shown here as year.month.day with dots.
        String date = today.substring(0, 4) + "." + today.substring(4, 6) + "." + today.substring(6);
        assertEquals(date, text(first, R.id.lvquizlist_0));
        // The newest record is item 20, so it comes first, with its score of 8 and its total of
        // 10.
        assertEquals(common.getCatgName(20) + " > " + common.getItemName(20), text(first, R.id.lvquizlist_1));
        assertEquals("8", text(first, R.id.lvquizlist_2));
        assertEquals("/ 10", text(first, R.id.lvquizlist_3));
        assertEquals(common.getItemName(3), text(row(log, R.id.summarylist_lv, 3), R.id.lvquizlist_1).split(" > ")[1]);

        log.selectCatgOrItem(log.findViewById(R.id.summarylist_catgselect));
        choose(2); // the second category
        assertEquals(1, count(log));
        // Item entries in the picker start after the first seven, so item n is entry 7 + n.
        choose(7 + 3); // item 3
        assertEquals(1, count(log));
        assertEquals("7", text(row(log, R.id.summarylist_lv, 0), R.id.lvquizlist_2));
        // Item 36 has two records, shown newest first with scores 9 then 6.
        choose(7 + 36);
        assertEquals(2, count(log));
        assertEquals("9", text(row(log, R.id.summarylist_lv, 0), R.id.lvquizlist_2));
        assertEquals("6", text(row(log, R.id.summarylist_lv, 1), R.id.lvquizlist_2));
        // Entry 0 is "all", which brings back the five rows.
        choose(0);
        assertEquals(5, count(log));

        // switching views shows the whole list, and the filter label says so
        choose(2);
        // Two clicks switch to the summary view and back, and the list returns unfiltered, with
        // its label reset to common_all.
        log.findViewById(R.id.summarylist_1).performClick();
        log.findViewById(R.id.summarylist_1).performClick();
        assertEquals(5, count(log));
        assertEquals(app.getString(R.string.common_all), text(log.getWindow().getDecorView(), R.id.summarylist_catg0));

        // A third click opens the summary view, which holds only the 10000 record, labelled as
        // random mode.
        log.findViewById(R.id.summarylist_1).performClick();
        assertEquals(app.getString(R.string.quiz_type_summary), text(log.getWindow().getDecorView(), R.id.summarylist_0));
        assertEquals(1, count(log));
        View summary = row(log, R.id.summarylist_lv, 0);
        assertEquals(app.getString(R.string.quiz_mode_random), text(summary, R.id.lvquizlist_1));
        // Reopening passes type 2, quizID 2 and a quizDate of one day before today, all taken from
        // the summary record.
        summary.findViewById(R.id.lvquizlist_layout).performClick();
        Intent reopen = next(log);
        assertEquals(item_quiz.class.getName(), reopen.getComponent().getClassName());
        assertEquals(2, reopen.getIntExtra("type", -1));
        assertEquals(2, reopen.getIntExtra("quizID", -1));
        assertEquals(common.nextDate(today, -1), reopen.getIntExtra("quizDate", -1));
    }
}
