/*
 * Checks the character list screen against a fixed study.txt and char.txt: the header rate and
 * owned count, the row texts and backgrounds, and how tapping a row's star steps that row's digit
 * in char.txt. The star taps run as one sequence, so each expected string depends on the taps
 * before it.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The character list: today's rate, owned count, the ten rows and the star cycle in char.txt. */
public class CharListTest extends Harness {

    @Before
    public void data() {
        firstRun();
        // Each 9/10 item quiz scores 15 on its day, so four of them give today's total of 4 × 15 =
        // 60, which the header shows as 60%.
        write("study.txt", record(0, 0, 0, 9, 10, 0) + record(0, 1, 1, 9, 10, 0) + record(0, 2, 2, 9, 10, 0)
                + record(0, 3, 3, 9, 10, 0)); // 60
        // One digit per character in row order: 3 is the selected one, 1 and 2 are other owned
        // ones and 0 is locked, so two nonzero digits give 2/10.
        write("char.txt", "3100000000");
    }

    static void tapStar(char_list list, int position) {
        // The row is built afresh through the adapter on each call, so each click goes to the
        // handler bound for the current state.
        row(list, R.id.charlist_lv, position).findViewById(R.id.lvchar_2).performClick();
    }

    @Test
    public void showsTheCharactersAndCyclesTheShownOne() {
        char_list list = start(char_list.class);
        assertEquals("60%", ((TextView) list.findViewById(R.id.charlist_0)).getText() + "");
        assertEquals(app.getString(R.string.cheer_have) + ": 2/10", ((TextView) list.findViewById(R.id.charlist_1)).getText() + "");
        assertEquals(10, ((ListView) list.findViewById(R.id.charlist_lv)).getAdapter().getCount());
        View locked = row(list, R.id.charlist_lv, 2);
        assertEquals("Anna", text(locked, R.id.lvchar_1));
        // Row 2's 90% threshold is above today's 60%, so it stays locked, shows what it needs and
        // gets the gray box.
        assertEquals("90% " + app.getString(R.string.cheer_need), text(locked, R.id.lvchar_3));
        Drawable box = locked.findViewById(R.id.lvchar_layout).getBackground();
        assertEquals(R.drawable.roundrectbox_gray, shadowOf(box).getCreatedFromResId());
        assertEquals(app.getString(R.string.cheer_having), text(row(list, R.id.charlist_lv, 1), R.id.lvchar_3));
        assertEquals(R.drawable.mark_star2, drawn(row(list, R.id.charlist_lv, 0).findViewById(R.id.lvchar_2)));

        // Row 1 steps 1 → 2 → 3 → 1. When it becomes 3, row 0 drops from 3 to 2, and when it
        // leaves 3 no other digit changes.
        tapStar(list, 1);
        assertEquals("3200000000", read("char.txt"));
        assertEquals(app.getString(R.string.cheer_change_1to2), ShadowToast.getTextOfLatestToast());
        tapStar(list, 1);
        assertEquals("2300000000", read("char.txt"));
        assertEquals(R.drawable.mark_star1, drawn(row(list, R.id.charlist_lv, 0).findViewById(R.id.lvchar_2)));
        tapStar(list, 1);
        assertEquals("2100000000", read("char.txt"));
        assertEquals(app.getString(R.string.cheer_change_3to1), ShadowToast.getTextOfLatestToast());

        // The first tap raises row 0 from 2 to 3. Later taps would take row 0 out of 3, but they
        // are refused with a row-0 toast and the file stays as it is.
        tapStar(list, 0);
        tapStar(list, 0);
        assertEquals("3100000000", read("char.txt"));
        tapStar(list, 0);
        assertEquals("3100000000", read("char.txt"));
        assertEquals(app.getString(R.string.cheer_change_3to1_for0), ShadowToast.getTextOfLatestToast());
        // A locked row only shows a toast.
        tapStar(list, 2);
        assertEquals("3100000000", read("char.txt"));
        assertEquals(app.getString(R.string.cheer_having_notmsg), ShadowToast.getTextOfLatestToast());

        list.gotoConquer(null);
        assertEquals(conquer.class.getName(), next(list).getComponent().getClassName());
    }
}
