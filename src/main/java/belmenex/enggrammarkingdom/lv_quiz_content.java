/*
 * Holds the data for one quiz row: the question, its right answer, four choice texts each paired
 * with an icon, a reference line, the item the question comes from, a progress flag and the quiz
 * screen the row belongs to. Every field is package-visible and is set and read through plain
 * accessors. Nothing here is checked or derived, so whatever the caller stores is what the row
 * shows.
 */
package belmenex.enggrammarkingdom;

/**
 * Data for one question row of lv_quiz_adap; the answerNicon fields hold drawable ids.
 */
public class lv_quiz_content {
    String question;
    String rightAnswer;
    /**
     * In the quiz screen the four choices are columns 1 to 4 of a getQuiz row in shuffled order,
     * as ItemQuizTest checks, so the right answer's slot among answer0 to answer3 changes from row
     * to row.
     */
    String answer0;
    String answer1;
    String answer2;
    String answer3;
    /**
     * The tests see quiz_answerselected on a tapped choice and, in a stored result, quiz_answero
     * on the right choice and quiz_answerx on a wrongly chosen one.
     */
    int answer0icon;
    int answer1icon;
    int answer2icon;
    int answer3icon;
    String ref;
    /**
     * The item the question comes from, named in the reference line.
     */
    int itemID;
    boolean progress;
    /**
     * The quiz screen that holds finalAnswer and the answered count.
     */
    item_quiz parent;

    public String getQuestion() {
        return question;
    }

    public String getAnswer0() {
        return answer0;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public int getAnswer0icon() {
        return answer0icon;
    }

    public int getAnswer1icon() {
        return answer1icon;
    }

    public int getAnswer2icon() {
        return answer2icon;
    }

    public int getAnswer3icon() {
        return answer3icon;
    }

    public String getRef() {
        return ref;
    }

    public int getItemID() {
        return itemID;
    }

    public boolean isProgress() {
        return progress;
    }

    public item_quiz getParent() {
        return parent;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setAnswer0(String answer0) {
        this.answer0 = answer0;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public void setAnswer0icon(int answer0icon) {
        this.answer0icon = answer0icon;
    }

    public void setAnswer1icon(int answer1icon) {
        this.answer1icon = answer1icon;
    }

    public void setAnswer2icon(int answer2icon) {
        this.answer2icon = answer2icon;
    }

    public void setAnswer3icon(int answer3icon) {
        this.answer3icon = answer3icon;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setProgress(boolean progress) {
        this.progress = progress;
    }

    public void setParent(item_quiz parent) {
        this.parent = parent;
    }
}
