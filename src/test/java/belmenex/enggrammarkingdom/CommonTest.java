package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The scoring, character and date rules in _common that every screen rests on. */
public class CommonTest extends Harness {

    int score(int item, String study) {
        write("study.txt", study);
        return common.getScore(dir, today)[item];
    }

    @Test
    public void scoreBandsCapAndOtherTypes() {
        // One quiz today: 90% gives 15, 80% gives 10, 70% gives 5, and below 70% gives 0.
        assertEquals(15, score(1, record(0, 1, 0, 9, 10, 0)));
        assertEquals(10, score(1, record(0, 1, 0, 8, 10, 0)));
        assertEquals(5, score(1, record(0, 1, 0, 7, 10, 0)));
        assertEquals(0, score(1, record(0, 1, 0, 6, 10, 0)));
        String many = "";
        // Eight full-mark quizzes would pass 100; the score is capped at 100.
        for (int i = 0; i < 8; i++) many += record(0, 2, i, 10, 10, 0);
        assertEquals(100, score(2, many));
        // summary quiz records (types 1 and 2) and records after the asked date count for nothing
        assertEquals(0, score(3, record(0, 3, 0, 10, 10, 2) + record(0, 3, 1, 10, 10, 1)));
        write("study.txt", record(0, 4, 0, 10, 10, 0));
        assertEquals(0, common.getScore(dir, "" + common.nextDate(today, -1))[4]);
    }

    @Test
    public void scoreFadesFromTheLastGoodQuizAndFullMarksSlowIt() {
        // 90% two days ago: 15 - 2 days * 3
        assertEquals(9, score(5, record(2, 5, 0, 9, 10, 0)));
        // full marks once: 2 a day
        assertEquals(11, score(5, record(2, 5, 0, 10, 10, 0)));
        // a later result under 70% does not move the day the fading starts from
        assertEquals(9, score(5, record(2, 5, 0, 9, 10, 0) + record(0, 5, 1, 1, 10, 0)));
        // three full marks stop the fading
        assertEquals(45, score(5, record(9, 5, 0, 10, 10, 0) + record(9, 5, 1, 10, 10, 0) + record(9, 5, 2, 10, 10, 0)));
        // never below zero
        assertEquals(0, score(5, record(30, 5, 0, 9, 10, 0)));
        // Item 5 at 90% today gives 15. Item 6 had full marks two days ago and fades 2 a day, 15 -
        // 2 * 2 = 11. The total is the sum, 26.
        write("study.txt", record(0, 5, 0, 9, 10, 0) + record(2, 6, 1, 10, 10, 0));
        assertEquals(15 + 11, common.getTotalScore(dir, today));
    }

    @Test
    public void charactersUnlockByTotalKeepTheirStateAndOneIsSelected() {
        String study = "";
        for (int i = 0; i < 4; i++) study += record(0, i, i, 10, 10, 0); // total 60
        write("study.txt", study);
        write("char.txt", "2200220000");
        common.charHavingUpdate(dir);
        // 0 and 1 unlocked and kept as shown (2); the rest need more; no 3 left, so the first is selected
        assertEquals("3200000000", read("char.txt"));
        // a selected character that the total no longer reaches is lost, and the first is selected
        write("char.txt", "2030000000");
        common.charHavingUpdate(dir);
        assertEquals("3100000000", read("char.txt"));
        write("char.txt", "3000000000");
        write("study.txt", study + record(0, 4, 4, 10, 10, 0) + record(0, 5, 5, 10, 10, 0) + record(0, 6, 6, 10, 10, 0)
                + record(0, 7, 7, 10, 10, 0) + record(0, 8, 8, 10, 10, 0) + record(0, 9, 9, 10, 10, 0)); // total 150
        common.charHavingUpdate(dir);
        assertEquals("3110000000", read("char.txt"));
    }

    @Test
    public void readingAFileReleasesIt() {
        write("study.txt", record(0, 1, 0, 9, 10, 0));
        // /proc/self/fd lists this process's open descriptors, so the check needs a Linux file
        // system. 500 reads must not leave 500 files open.
        java.io.File fds = new java.io.File("/proc/self/fd");
        int open = fds.list().length;
        for (int i = 0; i < 500; i++) common.readFile(dir, "study.txt");
        assertTrue(fds.list().length < open + 100);
    }

    @Test
    public void datesAcrossMonthAndYearEnds() {
        // nextDate returns yyyyMMdd as an int. 2024 is a leap year, so the day before March 1 is
        // February 29.
        assertEquals(20240101, common.nextDate("20231231", 1));
        assertEquals(20240229, common.nextDate("20240301", -1));
        assertEquals(1, common.getDateDif("20231231", "20240101"));
        // An unparsable date gives a difference of 0 and a next date of -1.
        assertEquals(0, common.getDateDif("bad", "20250101"));
        assertEquals(-1, common.nextDate("bad", 1));
    }

    @Test
    public void summaryQuizNumbersEveryQuestionInOrder() {
        String[][] all = common.getSummaryQuiz(true);
        // Items 0 to 37 hold 243 questions in all. The full quiz keeps their order and puts each
        // one's running index in column 6.
        assertEquals(243, all.length);
        int k = 0;
        for (int n = 0; n < 38; n++) {
            for (String[] row : common.getQuiz(n)) {
                assertEquals(row[0], all[k][0]);
                assertEquals(k + "", all[k][6]);
                k++;
            }
        }
        String[][] random = common.getSummaryQuiz(false);
        // The random mode draws 30 distinct questions; each keeps its column-6 index into the full
        // list.
        assertEquals(30, random.length);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (String[] row : random) {
            ids.add(row[6]);
            assertEquals(all[Integer.parseInt(row[6])][0], row[0]);
        }
        assertEquals(30, ids.size());
        // another random quiz draws other questions
        java.util.Set<String> again = new java.util.HashSet<>();
        for (String[] row : common.getSummaryQuiz(false)) again.add(row[6]);
        // Two draws of 30 from 243 could match only by a very unlikely chance.
        assertNotEquals(ids, again);
        // Items run from 0 to 37, so item 38 has no quiz.
        assertNull(common.getQuiz(38));
    }
}
