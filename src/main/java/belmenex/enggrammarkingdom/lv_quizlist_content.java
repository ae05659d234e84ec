package belmenex.enggrammarkingdom;

/**
 * Data for one row of lv_quizlist_adap, read from one study.txt record.
 */
public class lv_quizlist_content {
    int itemID;
    /**
     * The quiz's id in study.txt; passing it back as quizID reopens that stored result.
     */
    int quizID;
    /**
     * 0: item quiz, 1: summary quiz (ai mode), 2: summary quiz (random mode).
     */
    int type;
    /**
     * correct out of total questions, e.g. 9 of 10 is 90%.
     */
    int correct;
    int total;
    /**
     * yyyyMMdd, e.g. 20240315.
     */
    int date;

    public int getItemID() {
        return itemID;
    }

    public int getQuizID() {
        return quizID;
    }

    public int getType() {
        return type;
    }

    public int getCorrect() {
        return correct;
    }

    public int getTotal() {
        return total;
    }

    public int getDate() {
        return date;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setQuizID(int quizID) {
        this.quizID = quizID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDate(int date) {
        this.date = date;
    }
}
