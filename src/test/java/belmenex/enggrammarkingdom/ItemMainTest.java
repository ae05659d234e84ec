/*
 * Drives the item screen through its item number. It checks that the header shows the item's
 * score, that three sections are filled from tab-separated tagged text, and that the quiz opens
 * only when the item has no quiz today. It also checks how addToLayout turns each tag into a
 * heading, a numbered line, a caution or a speakable example. Further tests cover unlocking tips
 * by today's total and sharing one section or the whole item with tags stripped. Each test opens
 * its own activity after firstRun has created the data files.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The item screen: header, the three tagged sections, examples, tips, sharing and the quiz. */
public class ItemMainTest extends Harness {

    @Before
    public void data() {
        firstRun();
    }

    item_main open(int item) {
        // item_main takes the item to show from the itemID extra.
        return start(item_main.class, new Intent(app, item_main.class).putExtra("itemID", item));
    }

    static String text(View v) {
        return ((TextView) v).getText() + "";
    }

    @Test
    public void showsTheItemWithItsThreeSectionsAndOpensTheQuizOnceADay() {
        // A 9/10 quiz taken today scores 15 for item 1 and marks item 1 alone as quizzed today.
        write("study.txt", record(0, 1, 0, 9, 10, 0));
        item_main item = open(0);
        assertEquals(common.getItemName(0), text(item.findViewById(R.id.itemmain_0)));
        assertEquals(common.getCatgName(0), text(item.findViewById(R.id.itemmain_1)));
        assertEquals("0%", text(item.findViewById(R.id.itemmain_2)));
        for (int id : new int[]{R.id.itemmain_content0, R.id.itemmain_content1, R.id.itemmain_content2}) {
            LinearLayout section = item.findViewById(id);
            assertTrue(section.getChildCount() >= 4);
            // The tag that opens each section's first entry must not show in its text.
            assertFalse(text(section.getChildAt(0)).startsWith("["));
        }
        // the rules section numbers the six points that item 0's quiz cites
        LinearLayout rules = item.findViewById(R.id.itemmain_content1);
        int numbered = 0;
        for (int i = 0; i < rules.getChildCount(); i++) {
            if (rules.getChildAt(i) instanceof TextView && text(rules.getChildAt(i)).startsWith("[" + (numbered + 1) + "] ")) numbered++;
        }
        assertTrue(numbered >= 6);

        // Item 0 has no quiz today, so the quiz screen starts as type 0 (item quiz) for item 0.
        item.gotoQuiz(null);
        Intent quiz = next(item);
        assertEquals(item_quiz.class.getName(), quiz.getComponent().getClassName());
        assertEquals(0, quiz.getIntExtra("type", -1));
        assertEquals(0, quiz.getIntExtra("itemID", -1));

        item = open(1);
        // Item 1's 9/10 record gives 15%. The same record blocks a second quiz today: gotoQuiz
        // starts nothing and shows quiz_cannot.
        assertEquals("15%", text(item.findViewById(R.id.itemmain_2)));
        assertEquals(R.drawable.mark_up0, drawn(item.findViewById(R.id.itemmain_3)));
        item.gotoQuiz(null);
        assertNull(next(item));
        assertEquals(app.getString(R.string.quiz_cannot), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tagsBecomeHeadingsNumberedLinesCautionsAndExamples() {
        item_main item = open(0);
        LinearLayout layout = new LinearLayout(item);
        // Entries are separated by tabs. [0] gives a heading with the tag removed, [2] gives a
        // numbered line, and [3] gives a caution with its own counter in angle brackets. [1] gives
        // an example whose '##' splits the sentence from its translation.
        item.addToLayout("[0] Head\t[2] one\t[3] careful\t[2] two\t[1] ( The boy ) ( is drinking ) ( water ).##meaning"
                + "\t[1] no translation\t[2] lost", layout);
        // The last two entries add no view, so seven entries give five children.
        assertEquals(5, layout.getChildCount());
        assertEquals("Head", text(layout.getChildAt(0)));
        assertEquals("[1] one", text(layout.getChildAt(1)));
        assertEquals("<1> careful", text(layout.getChildAt(2)));
        assertEquals("[2] two", text(layout.getChildAt(3)));
        View example = layout.getChildAt(4);
        TextView sentence = example.findViewById(R.id.content_engtext);
        assertEquals("( The boy ) ( is drinking ) ( water ).", sentence.getText() + "");
        assertEquals("meaning", text(example.findViewById(R.id.content_translation)));

        // The binding button switches between the marked sentence and the sentence without marks,
        // and its icon turns to the off image.
        example.findViewById(R.id.content_binding).performClick();
        assertEquals("The boy is drinking water.", sentence.getText() + "");
        assertEquals(R.drawable.mark_bindwords_off, drawn(example.findViewById(R.id.content_binding)));
        // With the marks hidden, the speech engine receives the plain sentence.
        example.findViewById(R.id.content_listen).performClick();
        assertEquals("The boy is drinking water.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        example.findViewById(R.id.content_binding).performClick();
        assertEquals("( The boy ) ( is drinking ) ( water ).", sentence.getText() + "");

        // an example given no engine makes its own and speaks once that one is ready
        item_main_example marks = new item_main_example(item, "( I ) ( go ).", "", null, dir);
        // Given a null engine, initLayout appends the example as the sixth child, index 5.
        marks.initLayout(null, layout);
        layout.getChildAt(5).findViewById(R.id.content_listen).performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Nothing is spoken until the engine reports success. The onInit call then speaks the
        // waiting sentence.
        assertNull(engine.getLastSpokenText());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("I go.", engine.getLastSpokenText());
        // removeMarks drops only parentheses written with an inner space, '( ' and ' )', and keeps
        // tight ones such as '(this)'.
        assertEquals("I go to school.", marks.removeMarks("( I ) ( go ) ( to school )."));
        assertEquals("keep (this) mark", marks.removeMarks("keep (this) mark"));
    }

    @Test
    public void tipsUnlockByTodaysTotal() {
        item_main item = open(2);
        // With no records, today's total is 0, so no tip is unlocked: the menu is empty and a
        // toast says so.
        item.selectCheerTip(item.findViewById(R.id.itemmain_5));
        assertEquals(app.getString(R.string.menu_noItem), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());

        String study = "";
        // Every item reaches the 100 cap, which is enough to unlock all three of item 2's tips.
        for (int i = 0; i < 10; i++) for (int k = 0; k < 7; k++) study += record(0, i, 0, 10, 10, 0);
        write("study.txt", study); // 10 items at 100: 1000
        item.selectCheerTip(item.findViewById(R.id.itemmain_5));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(3, menu.getMenu().size());
        // choose looks up the menu item by id, so 0, 1 and 2 pick the three tip kinds. Each choice
        // opens a dialog showing that tip's first text.
        choose(0);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.content_002_de0), text(tip.findViewById(R.id.boxchar_3)));
        // A tip dialog hides the character setting part.
        assertEquals(View.GONE, tip.findViewById(R.id.boxchar_charsettinglayout).getVisibility());
        choose(1);
        tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.content_002_pa0), text(tip.findViewById(R.id.boxchar_3)));
        // Tapping the extra text line toasts the tip's second text.
        tip.findViewById(R.id.boxchar_additionalText).performClick();
        assertEquals(app.getString(R.string.content_002_pa1), ShadowToast.getTextOfLatestToast());
        choose(2);
        assertEquals(app.getString(R.string.content_002_pe0), text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.boxchar_3)));

        // Item 37 offers a single tip, and its menu id is 1, so choose(1) finds it.
        item = open(37);
        item.selectCheerTip(item.findViewById(R.id.itemmain_5));
        assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        choose(1);
        assertEquals(app.getString(R.string.content_037_pa0), text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.boxchar_3)));
    }

    @Test
    public void sharesASectionOrTheWholeItemWithoutTags() {
        item_main item = open(36);
        // share0 sends one section through a chooser. The wrapped text has its tabs, tags and '##'
        // removed and ends with the app link.
        item.share0(null);
        String section = ((Intent) next(item).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertFalse(section.contains("\t") || section.contains("[0]") || section.contains("##"));
        assertTrue(section.endsWith(app.getString(R.string.share_applink)));
        // shareItem joins every section, each headed by its title inside '< >'.
        item.shareItem(null);
        Intent chooser = next(item);
        String all = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(all.startsWith("< " + app.getString(R.string.item_00) + " >"));
        assertTrue(all.contains("< " + app.getString(R.string.item_02) + " >"));
        assertFalse(all.contains("[1]") || all.contains("##"));
    }
}
