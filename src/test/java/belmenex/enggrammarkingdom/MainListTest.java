/*
 * Tests the main list screen under Robolectric, starting from first-run files plus two study
 * records written before each test. Each test starts main_list and drives it through clicks and
 * menu choices made with the shared helpers. It then checks the adapter's row count, row texts and
 * drawables, the star file written back, and the intent of the last screen started. Because setup
 * runs again for every test, no star, filter or sort state carries from one test to the next.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main list: score, the 38 rows, sort, filter, category, star, search and the buttons. */
public class MainListTest extends Harness {

    @Before
    public void data() {
        // Runs before every test, so each test starts from the same data no matter what an earlier
        // test starred or wrote.
        firstRun();
        // item 5 rises by 15 today; item 2 fades from 15 to 13
        write("study.txt", record(0, 5, 0, 9, 10, 0) + record(1, 2, 1, 10, 10, 0));
    }

    /**
     * Reads the title text of the row now at a given position, so the result follows whatever
     * sort, filter or search is active; appending "" turns the CharSequence into a String for
     * assertEquals.
     */
    static String name(main_list list, int position) {
        return ((TextView) row(list, R.id.mainlist_lv, position).findViewById(R.id.lvitem_0)).getText() + "";
    }

    /**
     * Counts the rows the adapter holds now, which is what remains after the score filter,
     * category, search and star view have been applied.
     */
    static int count(main_list list) {
        return ((ListView) list.findViewById(R.id.mainlist_lv)).getAdapter().getCount();
    }

    @Test
    public void showsTheScoreAndTheItemsAndSortsThem() {
        main_list list = start(main_list.class);
        assertEquals("28%", ((TextView) list.findViewById(R.id.mainlist_1)).getText() + "");
        assertEquals("13", ((TextView) list.findViewById(R.id.mainlist_3)).getText() + "");
        assertEquals(38, count(list));
        View first = row(list, R.id.mainlist_lv, 0);
        assertEquals(common.getItemName(0), ((TextView) first.findViewById(R.id.lvitem_0)).getText() + "");
        assertEquals(common.getCatgName(0), ((TextView) first.findViewById(R.id.lvitem_1)).getText() + "");
        // In default order row n holds item n, so row 2 is the fading item and shows the
        // mark_down1 arrow in lvitem_4.
        assertEquals(R.drawable.mark_down1, drawn(row(list, R.id.mainlist_lv, 2).findViewById(R.id.lvitem_4)));
        // Row 5 is the rising item, and its 15 is shown as "15%".
        assertEquals("15%", ((TextView) row(list, R.id.mainlist_lv, 5).findViewById(R.id.lvitem_3)).getText() + "");

        list.findViewById(R.id.mainlist_4).performClick();
        choose(R.id.mainlist_sort_01);
        assertEquals(common.getItemName(3), name(list, 0));
        // Both studied items lead this order, 5 ahead of 2; sort_06 and sort_05 below each put a
        // different one of the two first.
        choose(R.id.mainlist_sort_04);
        assertEquals(common.getItemName(5), name(list, 0));
        assertEquals(common.getItemName(2), name(list, 1));
        choose(R.id.mainlist_sort_06);
        assertEquals(common.getItemName(5), name(list, 0));
        choose(R.id.mainlist_sort_05);
        assertEquals(common.getItemName(2), name(list, 0));
        // sort_02 puts item 3 first, as sort_01 does, but it also places item 31 at row 30, which
        // pins the order further down the list.
        choose(R.id.mainlist_sort_02);
        assertEquals(common.getItemName(3), name(list, 0));
        assertEquals(common.getItemName(31), name(list, 30));
        // sort_00 brings back default order, in which row 0 is item 0.
        choose(R.id.mainlist_sort_00);
        assertEquals(common.getItemName(0), name(list, 0));
    }

    @Test
    public void filtersByScoreCategorySearchAndStar() {
        main_list list = start(main_list.class);
        list.findViewById(R.id.mainlist_5).performClick();
        // filter_04 leaves one row and turns the filter button's icon to common_filter1; filter_03
        // and filter_02 keep 37 and 36 of the 38, and filter_00 clears the filter before the
        // category test.
        choose(R.id.mainlist_filter_04);
        assertEquals(1, count(list));
        assertEquals(R.drawable.common_filter1, drawn(list.findViewById(R.id.mainlist_5)));
        choose(R.id.mainlist_filter_03);
        assertEquals(37, count(list));
        choose(R.id.mainlist_filter_02);
        assertEquals(36, count(list));
        choose(R.id.mainlist_filter_00);

        list.findViewById(R.id.mainlist_catg).performClick();
        // The third category holds three items, and item 27 is its first.
        choose(R.id.conquer_selectcatg_03);
        assertEquals(3, count(list));
        assertEquals(common.getItemName(27), name(list, 0));
        choose(R.id.conquer_selectcatg_all);
        assertEquals(38, count(list));

        // With the search field set to "passive" the list narrows to 3 rows, and the second search
        // call brings back all 38.
        list.search(null);
        ((TextView) list.findViewById(R.id.mainlist_7)).setText("passive");
        assertEquals(3, count(list));
        list.search(null);
        assertEquals(38, count(list));

        // starring a row of a list sorted by title stars that row's item
        list.findViewById(R.id.mainlist_4).performClick();
        choose(R.id.mainlist_sort_01);
        // Under title order row 0 is item 3 (as the sort test shows), so its star must set
        // character index 3 of star.txt and no other.
        row(list, R.id.mainlist_lv, 0).findViewById(R.id.lvitem_2).performClick();
        assertEquals("0001", read("star.txt").substring(0, 4));
        assertEquals(1, read("star.txt").replace("0", "").length());
        // mainlist_6 shows only starred rows, leaving just item 3; starring that row a second time
        // clears star.txt back to all zeros.
        list.findViewById(R.id.mainlist_6).performClick();
        assertEquals(1, count(list));
        assertEquals(common.getItemName(3), name(list, 0));
        row(list, R.id.mainlist_lv, 0).findViewById(R.id.lvitem_2).performClick();
        assertEquals(0, read("star.txt").replace("0", "").length());
    }

    @Test
    public void cheerDialogRowsAndButtonsOpenTheirScreens() {
        main_list list = start(main_list.class);
        // Starting the list pops a cheer dialog whose message is one of three strings, so the
        // check accepts any of them.
        AlertDialog cheer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(cheer.isShowing());
        String message = ((TextView) cheer.findViewById(R.id.boxchar_3)).getText() + "";
        assertTrue(message, message.equals(app.getString(R.string.cheer_msg00)) || message.equals(app.getString(R.string.cheer_msg01))
                || message.equals(app.getString(R.string.cheer_msg02)));
        cheer.findViewById(R.id.boxchar_2).performClick();
        assertEquals(char_list.class.getName(), next(list).getComponent().getClassName());

        // Tapping a row opens item_main, and the row's position passes as itemID because default
        // order matches item ids.
        row(list, R.id.mainlist_lv, 7).findViewById(R.id.lvitem_layout).performClick();
        Intent item = next(list);
        assertEquals(item_main.class.getName(), item.getComponent().getClassName());
        assertEquals(7, item.getIntExtra("itemID", -1));

        list.settings(null);
        assertEquals(settings.class.getName(), next(list).getComponent().getClassName());
        list.gotoConquer(null);
        assertEquals(conquer.class.getName(), next(list).getComponent().getClassName());
        list.gotoQuizLog(null);
        assertEquals(summary_list.class.getName(), next(list).getComponent().getClassName());
        list.gotoCharList(null);
        assertEquals(char_list.class.getName(), next(list).getComponent().getClassName());
        list.vipUser(null);
        assertEquals(vipuser.class.getName(), next(list).getComponent().getClassName());
        // Sharing wraps a text intent carrying share_appinfo inside a chooser, so the test unwraps
        // EXTRA_INTENT to read the text.
        list.shareApp(null);
        Intent chooser = next(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share_appinfo),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // with no character shown or chosen, the list opens without a cheer dialog
        write("char.txt", "1000000000");
        // Even a direct displayCheerMsg call makes no new dialog: the latest dialog is still the
        // one from the first start.
        start(main_list.class).displayCheerMsg(null);
        assertSame(cheer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void summaryQuizMenuOpensRandomModeAndAiModeOnlyPastTheVipCheck() {
        main_list list = start(main_list.class);
        list.findViewById(R.id.goSummaryQuiz).performClick();
        // Random mode opens item_quiz with type 2 and the item id 10000, which matches no single
        // item.
        choose(R.id.summaryquiz_type_00);
        Intent random = next(list);
        assertEquals(item_quiz.class.getName(), random.getComponent().getClassName());
        assertEquals(2, random.getIntExtra("type", -1));
        assertEquals(10000, random.getIntExtra("itemID", -1));

        // AI mode without VIP starts nothing and shows the quiz_mode_ai_notVIP toast instead.
        choose(R.id.summaryquiz_type_01);
        assertNull(next(list));
        assertEquals(app.getString(R.string.quiz_mode_ai_notVIP), ShadowToast.getTextOfLatestToast());

        // Setting the middle field of isVIP.txt to 1 (first run writes 0) passes the check, and AI
        // mode then starts with type 1.
        write("isVIP.txt", today + " 1 0");
        choose(R.id.summaryquiz_type_01);
        assertEquals(1, next(list).getIntExtra("type", -1));
    }
}
