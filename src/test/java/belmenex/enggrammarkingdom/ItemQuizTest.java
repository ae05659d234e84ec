/*
 * Drives the quiz screen by intent extras: the item, the quiz type, and a quiz id that is -1 for a
 * new quiz or the id of a stored one to view. answerAll and submit answer every row through the
 * row views and confirm the submit dialog. After submitting, study.txt, quiz.txt and char.txt are
 * read back. The stored quiz is then reopened to check the result marks and the reference lines.
 * Item quizzes use item numbers below 10000, and summary quizzes use 10000 with type 1 for all
 * questions or type 2 for a random 30.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Quizzes: shuffled choices, answering, submitting to the files, and the stored result view. */
public class ItemQuizTest extends Harness {

    /**
     * Views for the four choice texts and the four choice icons; index k in one array is the same
     * choice as index k in the other.
     */
    static final int[] TEXTS = {R.id.lvquiz_answer0_1, R.id.lvquiz_answer1_1, R.id.lvquiz_answer2_1, R.id.lvquiz_answer3_1};
    static final int[] ICONS = {R.id.lvquiz_answer0_0, R.id.lvquiz_answer1_0, R.id.lvquiz_answer2_0, R.id.lvquiz_answer3_0};

    @Before
    public void data() {
        firstRun();
    }

    item_quiz open(int item, int type, int quizID) {
        // quizDate carries today as a yyyyMMdd int.
        return start(item_quiz.class, new Intent(app, item_quiz.class).putExtra("itemID", item).putExtra("type", type)
                .putExtra("quizID", quizID).putExtra("quizDate", Integer.parseInt(today)));
    }

    static int rows(item_quiz quiz) {
        return ((ListView) quiz.findViewById(R.id.itemquiz_lv)).getAdapter().getCount();
    }

    static String answered(item_quiz quiz) {
        return ((TextView) quiz.findViewById(R.id.itemquiz_2)).getText() + "";
    }

    /** Taps, in every row, the shown choice that is the right answer, or a wrong one for the rows in wrong. */
    static void answerAll(item_quiz quiz, int... wrong) {
        for (int i = 0; i < rows(quiz); i++) {
            View row = row(quiz, R.id.itemquiz_lv, i);
            for (int k = 0; k < 4; k++) {
                // Column 1 of a quiz row is the right answer. Because the choices are shuffled, it
                // is matched by text rather than by position.
                boolean right = (((TextView) row.findViewById(TEXTS[k])).getText() + "").equals(quiz.thisQuiz[i][1]);
                // Rows not in wrong get the right choice. Rows in wrong get the first choice that
                // is not right.
                if (right != contains(wrong, i)) {
                    row.findViewById(TEXTS[k]).performClick();
                    break;
                }
            }
        }
    }

    static boolean contains(int[] values, int value) {
        return Arrays.stream(values).anyMatch(v -> v == value);
    }

    static void submit(item_quiz quiz) {
        quiz.submitAnswer(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button confirms the submit dialog. idle lets the main-thread work it queues
        // run before the files are read.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void itemQuizIsAnsweredSubmittedAndReopened() {
        write("char.txt", "3000000000");
        // Three 9/10 quizzes give today's total of 45 and use quiz ids 0 to 2, so the new quiz is
        // expected to get id 3.
        String before = record(0, 2, 0, 9, 10, 0) + record(0, 3, 1, 9, 10, 0) + record(0, 4, 2, 9, 10, 0);
        write("study.txt", before);
        item_quiz quiz = open(1, 0, -1);
        String[][] rows = common.getQuiz(1);
        assertEquals(rows.length, rows(quiz));
        assertEquals("0/10", answered(quiz));
        View first = row(quiz, R.id.itemquiz_lv, 0);
        assertEquals(rows[0][0], ((TextView) first.findViewById(R.id.lvquiz_0)).getText() + "");
        String[] shown = new String[4];
        for (int k = 0; k < 4; k++) shown[k] = ((TextView) first.findViewById(TEXTS[k])).getText() + "";
        String[] choices = Arrays.copyOfRange(rows[0], 1, 5);
        Arrays.sort(shown);
        Arrays.sort(choices);
        // Sorting both arrays checks that the four shown choices are columns 1 to 4 of the row in
        // some order.
        assertEquals(Arrays.asList(choices), Arrays.asList(shown));

        // Tapping a choice's icon also answers the row.
        first.findViewById(ICONS[2]).performClick();
        assertEquals("1/10", answered(quiz));
        assertEquals(R.drawable.quiz_answerselected, drawn(row(quiz, R.id.itemquiz_lv, 0).findViewById(ICONS[2])));

        // answerAll answers row 0 again through its text, and answers row 4 wrongly, giving 9/10.
        answerAll(quiz, 4);
        submit(quiz);
        // The appended record holds today, item 1, quiz id 3, 9 of 10 and type 0.
        assertEquals(before + today + "\t1\t3\t9\t10\t0\t\t", read("study.txt"));
        String[] stored = read("quiz.txt").split("\t\t");
        // quiz.txt holds one entry per question. Entry 3 starts with quiz id 3, the date and
        // 10003, which is 1 × 10000 + 3.
        assertEquals(10, stored.length);
        assertTrue(stored[3].startsWith("3\t" + today + "\t10003\t"));
        // the total passed 50, so the second character is owned now
        assertEquals("3100000000", read("char.txt"));
        assertEquals(summary_list.class.getName(), next(quiz).getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        // Reopening quiz id 3 shows the stored result: 9/10 with itemquiz_3 hidden.
        item_quiz result = open(1, 0, 3);
        assertEquals("9/10", answered(result));
        assertEquals(View.GONE, result.findViewById(R.id.itemquiz_3).getVisibility());
        View wrong = row(result, R.id.itemquiz_lv, 4);
        // x ends at the choice marked wrong and o at the choice marked right.
        int x = -1, o = -1;
        for (int k = 0; k < 4; k++) {
            int icon = drawn(wrong.findViewById(ICONS[k]));
            if (icon == R.drawable.quiz_answerx) x = k;
            if (icon == R.drawable.quiz_answero) o = k;
        }
        assertEquals(rows[4][1], ((TextView) wrong.findViewById(TEXTS[o])).getText() + "");
        assertTrue(x >= 0 && x != o);
        // a row drawn for the quiz in progress and reused for a result shows the reference again
        ListView lv = result.findViewById(R.id.itemquiz_lv);
        // The view drawn for the quiz in progress is passed in as convertView.
        View reused = lv.getAdapter().getView(4, row(quiz, R.id.itemquiz_lv, 4), lv);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.lvquiz_2).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.lvquiz_2_ref).getVisibility());
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // On a result, submitAnswer opens no new dialog.
        result.submitAnswer(null);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void summaryQuizzesAskEveryItemAndReopenWithTheirScore() {
        // Type 1 asks all 243 questions; type 2 draws 30 of them.
        assertEquals(243, rows(open(10000, 1, -1)));
        item_quiz random = open(10000, 2, -1);
        assertEquals(30, rows(random));
        answerAll(random);
        submit(random);
        // Thirty right answers append item 10000, quiz id 0, 30 of 30 and type 2.
        assertEquals(today + "\t10000\t0\t30\t30\t2\t\t", read("study.txt"));
        String[] first = read("quiz.txt").split("\t\t")[0].split("\t");
        // A summary question is stored as 100000000 plus its overall index from column 6.
        assertEquals(100000000 + Integer.parseInt(random.thisQuiz[0][6]), Integer.parseInt(first[2]));

        item_quiz result = open(10000, 2, 0);
        assertEquals(30, rows(result));
        assertEquals("30/30", answered(result));
        // each row's reference line names the item its question comes from
        java.util.List<Integer> itemOf = new java.util.ArrayList<>();
        // getQuiz is walked in item order, the same order getSummaryQuiz uses for numbering, so
        // each overall index maps to its item.
        for (int n = 0; n < 38; n++) for (String[] q : common.getQuiz(n)) itemOf.add(n);
        java.util.Set<Integer> items = new java.util.HashSet<>();
        for (int i = 0; i < 30; i++) {
            View row = row(result, R.id.itemquiz_lv, i);
            assertEquals(random.thisQuiz[i][0], text(row, R.id.lvquiz_0));
            int item = itemOf.get(Integer.parseInt(random.thisQuiz[i][6]));
            items.add(item);
            assertEquals(common.getCatgName(item) + " - " + common.getItemName(item) + " - " + random.thisQuiz[i][5], text(row, R.id.lvquiz_2));
        }
        // The random draw mixes questions from more than one item.
        assertTrue(items.size() > 1);

        // a stored AI quiz: its first question comes from the first item
        write("quiz.txt", "1\t" + today + "\t100000000\t0\t0\t1\t2\t3\t\t");
        // Field 2 of the stored entry is 100000000 + 0, the overall index of item 0's first
        // question.
        View ai = row(open(10000, 1, 1), R.id.itemquiz_lv, 0);
        assertEquals(common.getCatgName(0) + " - " + common.getItemName(0) + " - " + common.getQuiz(0)[0][5], text(ai, R.id.lvquiz_2));
    }
}
