/*
 * Shows a multiple-choice quiz either as a new attempt or as the stored results of a past one, and
 * onResume picks the mode by whether the intent carries a quizID. A new attempt lists each
 * question with its four options shuffled and keeps the picks in finalAnswer, one character per
 * question. submitAnswer then scores them and appends one summary record to study.txt and one
 * record per question to quiz.txt. Results mode reads those quiz.txt records back for the given
 * quizID and date, rebuilds each shown option order from them, and marks the chosen and correct
 * options. Both modes index the shared question table thisQuiz, whose row layout the writer and
 * the reader both rely on.
 */
package belmenex.enggrammarkingdom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class item_quiz extends AppCompatActivity {

    /**
     * Item whose questions are shown; summary quizzes force it to 10000, and submitAnswer
     * multiplies it by 10000 into each stored question id.
     */
    int itemID;
    int type; // 0: item quiz, 1: summary quiz (ai mode), other: summary quiz (random mode)
    /**
     * -1 from the intent means a new quiz; submitAnswer overwrites it with the next free id before
     * saving.
     */
    int quizID;
    /**
     * Together with quizID it selects the stored records in results mode, so it must match the
     * date text submitAnswer wrote with them.
     */
    int quizDate;
    boolean progress; // check if the quiz is in-progress
    /**
     * Each row holds [0] question, [1] right answer, [1]-[4] the four options with the right one
     * first, [5] reference, and for summary quizzes [6] the id saved with the answer and [7] the
     * source item.
     */
    String[][] thisQuiz; // all questions
    /**
     * One character per question, '-' until answered; submitAnswer reads '0'-'3' as the index of
     * the shown option picked. Its length must equal thisQuiz.length, because submitAnswer calls
     * charAt for every question.
     */
    String finalAnswer; // all choices

    // for results checking && calculating score.
    ArrayList<String[]> thisQuiz_;

    // data content on listview
    ArrayList<lv_quiz_content> items;
    /**
     * Shows correct over total; results mode fills in the score, while a new quiz shows 0 over the
     * question count.
     */
    TextView answered;

    /**
     * Only hides the action bar and sets the layout; all data is loaded in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_item_quiz);

    }

    /**
     * Runs on every return to the foreground, so the question list, the option shuffle and
     * finalAnswer are rebuilt each time. Any exception ends the method silently with the screen
     * only partly filled.
     */
    @Override
    public void onResume() {

        super.onResume();

        try {

            final _common common = new _common(item_quiz.this);
            final Intent thisIntent = getIntent();

            // get itemID (-1: error)
            itemID = thisIntent.getIntExtra("itemID", -1);
            // Stays -1 when the intent has no quizID, and that is what marks a new attempt below.
            quizID = thisIntent.getIntExtra("quizID", -1);
            type = thisIntent.getIntExtra("type", -1);
            // Summary quizzes store their answers under item 10000, so a stored id becomes 10000 *
            // 10000 plus the question id, e.g. 100000042 for id 42, which still fits in an int.
            if (type != 0) {
                itemID = 10000;
            }

            // get quiz date
            quizDate = thisIntent.getIntExtra("quizDate", Integer.parseInt(common.getNowDate()));

            // to assign the boolean property "progress", use it for further processing
            progress = quizID == -1;

            // assign the title and category labels
            TextView mTitle = findViewById(R.id.itemquiz_0);
            TextView mCatg = findViewById(R.id.itemquiz_1);
            answered = findViewById(R.id.itemquiz_2);
            // An item quiz takes its title and category from the item; summary quizzes show a
            // fixed title and the mode name.
            if (type == 0) {
                mTitle.setText(common.getItemName(itemID));
                mCatg.setText(common.getCatgName(itemID));
                thisQuiz = common.getQuiz(itemID);
            } else {
                mTitle.setText(getString(R.string.quiz_type_summary));
                if (type == 1) {
                    mCatg.setText(getString(R.string.quiz_mode_ai));
                    thisQuiz = common.getSummaryQuiz(true);
                } else {
                    mCatg.setText(getString(R.string.quiz_mode_random));
                    // stored results look their question ids up in the full list
                    thisQuiz = common.getSummaryQuiz(!progress);
                }
            }

            // show the message label only for certain items
            TextView mMsg = findViewById(R.id.itemquiz_msg);
            // Summary quizzes never match here because their itemID is 10000, so they always hide
            // the message.
            if (
                itemID == 6 || itemID == 17
                        || itemID == 25 || itemID == 26 || itemID == 27 || itemID == 29
                        || itemID == 30 || itemID == 31
                        || itemID == 36 || itemID == 37
            ) {
                // keep the message label visible
            } else {
                mMsg.setVisibility(View.GONE);
            }

            // prepare something special(by different quiz-states (progress & results))
            if (progress) {

                // here fill out all the answers with "-" first, one per question,
                // and it'll get edited bit-by-bit with user inputting its answer.
                finalAnswer = "";
                // Example: five questions give "-----" and the label "0/5".
                for (int i = 0; i < thisQuiz.length; i ++) {
                    finalAnswer = finalAnswer + "-";
                }
                answered.setText("0/" + thisQuiz.length);

            } else {

                // stored questions of this quiz
                thisQuiz_ = new ArrayList<>();

                // hide the score label
                TextView mScore = findViewById(R.id.itemquiz_3);
                mScore.setVisibility(View.GONE);

                // load the stored entries of the quiz with the given quizID and date
                final String[] quiz = common
                        .readFile(getFilesDir() + "", "quiz.txt")
                        .split("\t\t");
                // quiz.txt holds records separated by a double tab, each with tab-separated
                // fields: quizID, date, stored question id, chosen choice, then the original
                // option index behind each of the four shown choices. Only records matching both
                // quizID and quizDate belong to this attempt.
                for (int i = 0; i < quiz.length; i ++) {
                    if (quiz[i].split("\t")[0].equals(quizID + "")
                        && quiz[i].split("\t")[1].equals(quizDate + "")
                    ) {
                        // you get its each ID/question/correct-answer/choice
                        String[] quizDetail = quiz[i].split("\t");
                        // The stored id is itemID * 10000 plus the question's index, so the
                        // remainder recovers the row: 50003 gives row 3 for item 5. For summary
                        // quizzes it is the id from column 6, used as a row index into the full
                        // summary list loaded above.
                        int idIndex = Integer.parseInt(quizDetail[2]);
                        String question = thisQuiz[idIndex % 10000][0];
                        String rightAnswer = thisQuiz[idIndex % 10000][1];
                        // Fields 4-7 give the original option index behind each shown choice, and
                        // +1 maps it to columns 1-4, so the options come back in the order they
                        // were shown; with order 2,0,3,1, shown choice 0 is column 3.
                        String answer0 = thisQuiz[idIndex % 10000][Integer.parseInt(quizDetail[4]) + 1];
                        String answer1 = thisQuiz[idIndex % 10000][Integer.parseInt(quizDetail[5]) + 1];
                        String answer2 = thisQuiz[idIndex % 10000][Integer.parseInt(quizDetail[6]) + 1];
                        String answer3 = thisQuiz[idIndex % 10000][Integer.parseInt(quizDetail[7]) + 1];
                        String ref = thisQuiz[idIndex % 10000][5];
                        // '0'-'3' for the shown choice picked, or '-' when the question was left
                        // unanswered.
                        String chosen = quizDetail[3];
                        String item = itemOf(thisQuiz[idIndex % 10000]) + "";
                        // Stored row layout: question, right answer, four options in shown order,
                        // reference, chosen, item; the list-building loop below reads these
                        // positions.
                        thisQuiz_.add(new String[]{
                                question, rightAnswer,
                                answer0, answer1, answer2, answer3, ref, chosen, item
                        });
                    }
                }

            }

            // get this listview and set its adapter
            ListView lv = findViewById(R.id.itemquiz_lv);
            // items goes to the adapter while still empty; notifyDataSetChanged after the loop
            // makes the filled rows appear.
            items = new ArrayList<>();
            final lv_quiz_adap quizAdapter = new lv_quiz_adap(item_quiz.this, items);
            lv.setAdapter(quizAdapter);

            // put questions into this listview
            int correct = 0;
            // In result mode the rows are the stored ones of this quiz.
            int rows = progress ? thisQuiz.length : thisQuiz_.size();
            for (int i = 0; i < rows; i ++) {

                // whether the stored choice is correct
                boolean thisIsCorrect = false;

                lv_quiz_content tempItem = new lv_quiz_content();
                // shuffle(4) supplies the display order of the four options for a new quiz; its
                // values get +1 below because column 0 holds the question.
                int shuffleTemp[] = common.shuffle(4); // order of the choices for a new quiz

                // give its parent variable, so it can call back the method from this activity
                tempItem.setProgress(progress);
                tempItem.setParent(item_quiz.this);

                // set the "choice icon" first
                tempItem.setAnswer0icon(R.drawable.quiz_answer0);
                tempItem.setAnswer1icon(R.drawable.quiz_answer0);
                tempItem.setAnswer2icon(R.drawable.quiz_answer0);
                tempItem.setAnswer3icon(R.drawable.quiz_answer0);

                // The neutral icons set above stay on every option of a new quiz; results mode
                // overwrites only the chosen and correct options.
                if (progress) { // a new quiz in progress

                    // put 4 shuffled options
                    tempItem.setAnswer0(thisQuiz[i][shuffleTemp[0] + 1]);
                    tempItem.setAnswer1(thisQuiz[i][shuffleTemp[1] + 1]);
                    tempItem.setAnswer2(thisQuiz[i][shuffleTemp[2] + 1]);
                    tempItem.setAnswer3(thisQuiz[i][shuffleTemp[3] + 1]);

                    // put question content
                    tempItem.setQuestion(thisQuiz[i][0]);

                    // put correct answer
                    tempItem.setRightAnswer(thisQuiz[i][1]);

                    // show refs
                    tempItem.setRef(thisQuiz[i][5]);
                    // Summary questions take their item from column 7 of the row.
                    tempItem.setItemID(itemOf(thisQuiz[i]));

                } else {

                    // put question content
                    tempItem.setQuestion(thisQuiz_.get(i)[0]);

                    // put correct answer
                    tempItem.setRightAnswer(thisQuiz_.get(i)[1]);

                    // put 4 options
                    tempItem.setAnswer0(thisQuiz_.get(i)[2]);
                    tempItem.setAnswer1(thisQuiz_.get(i)[3]);
                    tempItem.setAnswer2(thisQuiz_.get(i)[4]);
                    tempItem.setAnswer3(thisQuiz_.get(i)[5]);

                    // show refs
                    tempItem.setRef(thisQuiz_.get(i)[6]);
                    // Column 8 holds the item id that the loading loop saved as text.
                    tempItem.setItemID(Integer.parseInt(thisQuiz_.get(i)[8]));

                    // check choices
                    String chosen = thisQuiz_.get(i)[7];
                    // Each branch compares the right answer with the text of the chosen shown
                    // option: a match gets the selected-correct icon and counts toward the score,
                    // otherwise the chosen option gets the cross. A '-' matches no branch, so an
                    // unanswered question counts as wrong.
                    if (chosen.equals("0")) {
                        if (!thisQuiz_
                                .get(i)[1]  // correct answer
                                .equals(
                                        thisQuiz_.get(i)[2]) // i-th option
                        ) {
                            tempItem.setAnswer0icon(R.drawable.quiz_answerx);
                        } else {
                            tempItem.setAnswer0icon(R.drawable.quiz_answerselectedo);
                            correct ++;
                            thisIsCorrect = true;
                        }
                    } else if (chosen.equals("1")) {
                        if (!thisQuiz_
                                .get(i)[1]
                                .equals(
                                        thisQuiz_.get(i)[3])
                        ) {
                            tempItem.setAnswer1icon(R.drawable.quiz_answerx);
                        } else {
                            tempItem.setAnswer1icon(R.drawable.quiz_answerselectedo);
                            correct ++;
                            thisIsCorrect = true;
                        }
                    } else if (chosen.equals("2")) {

                        if (!thisQuiz_
                                .get(i)[1]
                                .equals(
                                        thisQuiz_.get(i)[4])
                        ) {
                                tempItem.setAnswer2icon(R.drawable.quiz_answerx);
                        } else {
                                tempItem.setAnswer2icon(R.drawable.quiz_answerselectedo);
                                correct ++;
                                thisIsCorrect = true;
                            }

                    } else if (chosen.equals("3")) {
                        if (!thisQuiz_
                                .get(i)[1]
                                .equals(
                                        thisQuiz_.get(i)[5])
                        ) {
                            tempItem.setAnswer3icon(R.drawable.quiz_answerx);
                        } else {
                            tempItem.setAnswer3icon(R.drawable.quiz_answerselectedo);
                            correct ++;
                            thisIsCorrect = true;
                        }
                    }

                    // when the choice is not correct, mark the correct answer
                    if (thisIsCorrect == false) {
                        // The first option whose text equals the right answer gets the plain
                        // correct icon, so a wrong or skipped question shows the right answer too;
                        // e.g. a wrong pick of '2' with the right answer in shown slot 0 puts the
                        // cross on slot 2 and the correct icon on slot 0.
                        if (thisQuiz_
                                .get(i)[1]
                                .equals(
                                        thisQuiz_.get(i)[2])
                        ) {
                            tempItem.setAnswer0icon(R.drawable.quiz_answero);
                        } else if (thisQuiz_
                                .get(i)[1]
                                .equals(
                                        thisQuiz_.get(i)[3])
                        ) {
                            tempItem.setAnswer1icon(R.drawable.quiz_answero);
                        } else if (thisQuiz_
                                .get(i)[1]
                                .equals(
                                        thisQuiz_.get(i)[4])
                        ) {
                            tempItem.setAnswer2icon(R.drawable.quiz_answero);
                        } else if (thisQuiz_
                                .get(i)[1]
                                .equals(
                                        thisQuiz_.get(i)[5])
                        ) {
                            tempItem.setAnswer3icon(R.drawable.quiz_answero);
                        }
                    }

                }

                // add this question to this listview
                items.add(tempItem);

            }

            // refresh this listview
            quizAdapter.notifyDataSetChanged();

            // check if it's an in-progress quiz or a finished one
            final TextView mDetail = findViewById(R.id.itemquiz_2info);
            // Only finished quizzes switch the detail label to the answered-correctly text.
            if (!progress) {
                mDetail.setText(getString(R.string.quiz_answered_correctly));
            }
            // In a new quiz correct stays 0, so this repeats 0/N; in results mode it is the score
            // over the stored rows.
            answered.setText(correct + "/" + rows);

        } catch (Exception err) {}

    }

    // the item a question row comes from: summary rows carry it in column 7
    int itemOf(String[] row) {
        // Relies on type having been set from the intent in onResume.
        return type == 0 ? itemID : Integer.parseInt(row[7]);
    }

    // submit the answers after confirmation
    public void submitAnswer(View view) {

        try {

            // - submit answers
            if (progress == false) {
                // Results mode has nothing to save, so the button does nothing there.
                return;
            }

            final _common common = new _common(item_quiz.this);

            // calculate quiz-id for this new one.
            final item_quiz activity = this;
            // study.txt holds one record per finished quiz, double-tab separated, with the quiz id
            // in field 2. The new id is one more than the largest found, e.g. ids 0, 4, 2 give 5.
            // It is computed before the dialog opens, and the confirm handler saves with this
            // value.
            String[] getQID = common
                    .readFile(getFilesDir() + "", "study.txt")
                    .split("\t\t");
            quizID = 0;
            for (int i = 0; i < getQID.length; i ++) {
                // An empty file splits into one empty string, which has no fields to read.
                if (getQID[i].equals("")) {
                    continue;
                }
                int quizID_ = Integer.parseInt(getQID[i].split("\t")[2]);
                if (quizID_ >= quizID) quizID = quizID_ + 1;
            }

            // popup alert dialog to confirm this action
            AlertDialog.Builder builder = new AlertDialog.Builder(item_quiz.this);
            builder.setTitle(getString(R.string.quiz_submit));
            builder.setMessage(getString(R.string.quiz_submit_confirm));
            // The confirming "yes" action is registered as the negative button and "no" as the
            // positive one.
            builder.setNegativeButton(getString(R.string.common_yes),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            try {

                                // count score, and prepare the study value to be updated
                                int total = 0;
                                // The character for question i picks one shown option of row i in
                                // items, which was filled in the same order as thisQuiz, and that
                                // text is compared with the right answer in column 1; a '-' leaves
                                // finalAns empty.
                                for (int i = 0; i < thisQuiz.length; i ++) {
                                    String finalAns = "";
                                    if (finalAnswer.charAt(i) == '0') {
                                        finalAns = items.get(i).getAnswer0();
                                    } else if (finalAnswer.charAt(i) == '1') {
                                        finalAns = items.get(i).getAnswer1();
                                    } else if (finalAnswer.charAt(i) == '2') {
                                        finalAns = items.get(i).getAnswer2();
                                    } else if (finalAnswer.charAt(i) == '3') {
                                        finalAns = items.get(i).getAnswer3();
                                    }
                                    if (
                                            finalAns.equals(thisQuiz[i][1])
                                    ) total ++;
                                }
                                // Summary record: date, item, quiz id, score, question count and
                                // type, closed by a double tab; field 2 is what the id scan above
                                // reads.
                                String updatedStudyTemp = (
                                        common.getNowDate() + "\t"
                                        + itemID + "\t"
                                        + quizID + "\t"
                                        + total + "\t"
                                        + thisQuiz.length + "\t"
                                        + type
                                        + "\t\t"
                                );

                                // prepare the content for 'quiz.txt'
                                String updatedQuizTemp = "";
                                for (int i = 0; i < thisQuiz.length; i ++) {

                                    // prepare items
                                    lv_quiz_content temp = items.get(i);
                                    // Texts of the four options in the order they were shown for
                                    // question i.
                                    String[] all = new String[4];
                                    all[0] = temp.getAnswer0();
                                    all[1] = temp.getAnswer1();
                                    all[2] = temp.getAnswer2();
                                    all[3] = temp.getAnswer3();
                                    int order[] = {-1, -1, -1, -1};

                                    // find out the choice arrangement for this question:
                                    // order[b] is the original index of the b-th shown choice
                                    for (int a = 0; a < 4; a ++) { // original answer 0-3
                                        for (int b = 0; b < 4; b ++) { // shown choice 0-3
                                            // Matching is by option text, and the search for each
                                            // original option stops at the first shown choice with
                                            // equal text.
                                            if (thisQuiz[i][a + 1].equals(all[b])) {
                                                order[b] = a;
                                                break;
                                            }
                                        }
                                    }

                                    // addup again.
                                    int itemIDForDisplay = i;
                                    // Item quizzes store the row index; summary quizzes store the
                                    // id from column 6, which the results loader uses as a row
                                    // index into the full summary list.
                                    if (type != 0) {
                                        itemIDForDisplay = Integer.parseInt(thisQuiz[i][6]);
                                    }
                                    // Per-question record in the layout onResume parses: quiz id,
                                    // date, item * 10000 + id, chosen character, then
                                    // order[0]-order[3].
                                    updatedQuizTemp += (
                                            quizID + "\t"
                                            + common.getNowDate() + "\t"
                                            + (itemID * 10000 + itemIDForDisplay) + "\t"
                                            + (finalAnswer.charAt(i)) + "\t" // the final answer of [i]-th question
                                            + order[0] + "\t"
                                            + order[1] + "\t"
                                            + order[2] + "\t"
                                            + order[3]
                                            + "\t\t"
                                    );

                                }

                                // read and write content to files every single time
                                String originStudy = common.readFile(getFilesDir() + "", "study.txt");
                                String originQuiz = common.readFile(getFilesDir() + "", "quiz.txt");
                                // Each file is read whole and rewritten with the new records
                                // appended; study.txt is written before quiz.txt.
                                common.writeToFile(
                                        getFilesDir() + "", "study.txt", originStudy + updatedStudyTemp);
                                common.writeToFile(
                                        getFilesDir() + "", "quiz.txt", originQuiz + updatedQuizTemp);
                                common.charHavingUpdate(getFilesDir() + "");

                                // open another: summary of this quiz-study.
                                Intent summaryIntent = new Intent(activity, summary_list.class);
                                summaryIntent.putExtra("allSummary", false);
                                // The summary screen is started first, then this activity closes,
                                // so the user lands on the summary.
                                activity.startActivity(summaryIntent);

                                // close this activity
                                finish();

                            } catch (Exception err) {}

                        }

                    });

            // - the "no" button just closes the dialog
            builder.setPositiveButton(getString(R.string.common_no),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // it will quit this layout automatically, so do nothing.

                        }

                    });

            // - build this dialog
            builder.show();

        } catch (Exception err) {}

    }

}
