/*
 * Helper methods for the app's screens, all built around one Android Context. They read and write
 * plain-text files in a given directory, open share sheets, dialogs and popups, do yyyyMMdd date
 * arithmetic, and hold a hard-coded bank of English grammar quiz rows in 38 groups. Dated study
 * records in study.txt flow through getScore, which turns them into per-item scores that fade over
 * time, and getTotalScore adds those scores up. charHavingUpdate compares that total with the
 * getNeededScore thresholds and rewrites the per-character digits in char.txt, which setCheerIcon
 * then reads. Nearly every method catches its own exceptions and reports failure only through
 * null, -1, 0 or by doing nothing, so callers must check those values.
 */
package belmenex.enggrammarkingdom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;

//クラスの宣言
public class _common
{
    //メンバ変数の宣言
    private Context context ; //コンテキスト

    //コンストラクタ
    public _common(Context context)
    {
        // The stored Context backs every getString lookup in the class and also owns the dialogs,
        // popup menus and share chooser that the methods below create.
        this.context = context ; //コンストラクタの引数からメンバ変数にコンテキストを代入
    }

    //ファイル読込
    public String readFile(String strDir, String strFileName)
    {
        // The result is built by appending each line plus "\n", so an empty file ends the loop at
        // once and comes back as an empty string, while a file that cannot be opened or read comes
        // back as null from the catch.
        String strReturn = "" ; //戻すための文字列の変数
        try
        {
            // The directory and name are joined by File, whereas writeToFile joins them with a
            // literal "/" separator; both forms name the same file for an ordinary directory path.
            File file = new File(strDir, strFileName) ; //ディレクトリとファイル名からFileオブジェクトを取得
            BufferedReader br
                    = new BufferedReader(new FileReader(file)) ; //ファイル読み込み中のBufferedReader
            // readLine strips any line terminator, so CRLF, CR and LF endings all come back joined
            // by a single "\n" in the returned text.
            while (true)
            {
                String strLine = br.readLine() ;
                if (strLine == null) { break ; }
                strReturn = strReturn + strLine + "\n" ;
            }
            br.close() ;
            // Only the final "\n" added by the loop is removed. For example, lines "a" and "b"
            // build "a\nb\n", which is trimmed to "a\nb". A file whose last line ends with a
            // newline therefore reads back without that trailing newline, and writing the result
            // back out drops it.
            if (strReturn.length() > 0)
            {
                strReturn = strReturn.substring(0, strReturn.length() - 1) ; //最後の改行を削除
            }
            return strReturn ; //strReturnを返す
        }
        catch (Exception e)
        {
            //エラーの場合nullを返す
            return null ;
        }
    }

    //ファイル書込
    public void writeToFile(String strDir, String strFileName, String strText)
    {
        // FileWriter is opened with append set to false, so each call replaces the whole file with
        // strText. Any failure, such as a missing directory, is swallowed by the empty catch, and
        // the caller cannot tell that nothing was written.
        try
        {
            BufferedWriter writer
                    = new BufferedWriter(new FileWriter(strDir + "/" + strFileName, false)) ;
            // The finally block closes the writer even when write throws, so the buffered text is
            // flushed on success and the file handle is released in both cases.
            try { writer.write(strText) ; }
            finally { writer.close() ; }
        }
        catch (Exception e) { }
    }

    //共有画面を表示するメソッド
    public void share(String strTitle, String strText)
    {
        try
        {
            // ACTION_SEND with a text/plain type and the text in EXTRA_TEXT lets any app that
            // accepts shared plain text appear in the chooser. strTitle is only the chooser's
            // heading, not part of the shared content.
            Intent intent = new Intent(Intent.ACTION_SEND) ; //共有画面を開くためのintent
            intent.setType("text/plain") ; //タイプをTEXTに設定
            intent.putExtra(Intent.EXTRA_TEXT, strText) ;
            // createChooser wraps the intent so the system shows the app picker every time. If no
            // activity can be started, the exception is swallowed and no screen opens.
            this.context.startActivity(Intent.createChooser(intent, strTitle));
        }
        catch (Exception e) { }
    }

    //ダイアログを表示するメソッド
    public void showDialog(String strTitle, String strMessage,
                           String strButtonMessage, final DialogInterface.OnClickListener listener)
    {
        try
        {
            // The builder uses the stored Context as the dialog's owner. Title, message and a
            // single positive button are the only parts that are set.
            AlertDialog.Builder ad = new AlertDialog.Builder(context) ;
            ad.setTitle(strTitle) ; //ダイアログのタイトルを設定
            ad.setMessage(strMessage) ; //ダイアログのメッセージを設定
            // With a null listener a do-nothing listener is installed instead, so the button is
            // still shown and tapping it only closes the dialog. Passing null to setPositiveButton
            // would also work, but the code chooses the explicit no-op.
            if (listener == null)
            {
                ad.setPositiveButton(strButtonMessage, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //何もせず終了
                    }
                }) ;
            }
            else
            {
                // A caller-supplied listener runs on the positive button, and the dialog still
                // closes after it returns because AlertDialog buttons dismiss by default.
                ad.setPositiveButton(strButtonMessage, listener) ;
            }
            // show() both creates and displays the dialog. Any failure here, such as a Context
            // that cannot host windows, is swallowed and nothing appears.
            ad.show() ;
        }
        catch (Exception e) { }
    }

    //簡易的なポップアップメニューを設定するメソッド
    public void setSimplePopup(View view, final int menuId, final TextView tv)
    {
        // The popup is anchored to view, and its menu is inflated from the resource menuId. The
        // same view then gets a click listener that opens the popup, so each call replaces any
        // click listener already set on that view.
        try
        {
            //ポップアップメニュー
            //指定されたViewにセットすることができる
            final PopupMenu popup = new PopupMenu(context, view) ;
            //ポップアップメニューにメニューをセット
            popup.getMenuInflater().inflate(menuId, popup.getMenu()) ;

            //メニューアイテムがクリックされた時の処理
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                // When an item is picked, its title text is copied into tv, which makes the
                // TextView show the current choice.
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    try
                    {
                        // getTitle().toString() throws if the item has no title. The inner catch
                        // keeps that from escaping the menu callback, and tv then keeps its old
                        // text.
                        tv.setText(item.getTitle().toString()) ;
                    }
                    catch (Exception e1) { }
                    // Returning false reports the click as not consumed. The text update above has
                    // already happened by then, so this value only affects further dispatch.
                    return false ;
                }
            });

            //Viewがクリックされたらポップアップメニューを表示
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try
                    {
                        // The popup object is created once per setSimplePopup call and shown again
                        // on every click of the anchor view.
                        popup.show() ;
                    }
                    catch (Exception e1) { }
                }
            });
        }
        catch (Exception e) { }
    }

    //日付の差を日単位で求めるメソッド
    public int getDateDif(String strDate1, String strDate2)
    {
        // 0 is both the answer for equal dates and the value left in place when parsing fails.
        // Input shorter than eight characters or with non-digits therefore reads as no gap at all.
        int intReturn = 0 ; //戻り値 エラー時は0とする

        try
        {
            //strDate1の年・月・日を抽出
            int intYearF = Integer.parseInt(strDate1.substring(0, 4)) ;
            int intMonthF = Integer.parseInt(strDate1.substring(4, 6)) ;
            int intDayF = Integer.parseInt(strDate1.substring(6, 8)) ;
            //strDate2の年・月・日を抽出
            int intYearL = Integer.parseInt(strDate2.substring(0, 4)) ;
            int intMonthL = Integer.parseInt(strDate2.substring(4, 6)) ;
            int intDayL = Integer.parseInt(strDate2.substring(6, 8)) ;
            //それぞれの日付のCalendarを準備
            Calendar calF = Calendar.getInstance() ;
            // Calendar months are zero-based, so the parsed month is lowered by one. set()
            // replaces only year, month and day, so both calendars keep the time of day they had
            // from getInstance.
            calF.set(intYearF, intMonthF - 1, intDayF) ;
            Calendar calL = Calendar.getInstance() ;
            calL.set(intYearL, intMonthL - 1, intDayL) ;
            //ミリ秒に変換
            long lngTimeF = calF.getTimeInMillis() ;
            // The millisecond gap is divided by 86400000 and its sign is dropped, so argument
            // order does not matter. For two inputs three days apart, the gap is 259200000 ms and
            // the result is 3; any leftover fraction of a day is discarded by the integer
            // division.
            long lngTimeL = calL.getTimeInMillis() ;
            //差は時刻の差を日単位(60*60*24*1000)で割った絶対値
            intReturn = (int)(Math.abs((lngTimeL - lngTimeF) / (60 * 60 * 24 * 1000))) ;
        }
        catch (Exception e) { }

        //戻す
        return intReturn ;
    }

    //今日の日付を返すメソッド
    public String getNowDate()
    {
        try
        {
            // The current time is read once and fed to a Calendar in the default time zone, so
            // "today" follows the device's local date.
            long lngMills = System.currentTimeMillis() ; //mSecondsの取得
            Calendar cal = Calendar.getInstance() ; //カレンダーの取得
            cal.setTime(new Date(lngMills)) ; //カレンダーにmSecondsを設定
            int intYear = cal.get(Calendar.YEAR) ; //calから年を取得
            // Calendar.MONTH is zero-based, which is why one is added back when the number is
            // assembled below.
            int intMonth = cal.get(Calendar.MONTH) ; //calから月を取得
            int intDate = cal.get(Calendar.DATE) ; //calから日を取得
            // The date is packed arithmetically, which pads month and day to two digits on its
            // own. For year Y, month index 2 and day 5, the value is Y*10000 + 3*100 + 5, so the
            // string ends in "0305". This is the same yyyyMMdd form that getDateDif, nextDate and
            // getScore parse.
            int intReturn = intYear * 10000 + (intMonth + 1) * 100 + intDate; //yyyyMMddを作成

            //intReturnを返す
            return String.valueOf(intReturn) ;
        }
        catch (Exception e)
        {
            //エラーが出た場合null
            return null ;
        }
    }

    //strDateのintDays日後の日付を返すメソッド
    public int nextDate(String strDate, int intDays)
    {
        // The input must be all digits in yyyyMMdd form, and the result comes back as an int in
        // the same layout rather than a String. Unparseable input ends in the catch, which returns
        // -1.
        try
        {
            //yyyyMMddを変換する
            int intBeforeDate = Integer.parseInt(strDate) ;

            //UNIXタイムに変換してintDays日を足し、yyyyMMddに戻す
            int intYear = intBeforeDate / 10000 ; //年
            // The digits are split by arithmetic. The remainder of division by 10000 leaves MMdd,
            // and dividing that by 100 gives the month; the remainder of division by 100 gives the
            // day.
            int intMonth = intBeforeDate % 10000 / 100 ; //月
            int intDay = intBeforeDate % 100 ; //日
            // The Date constructor takes the year minus 1900 and a 0-based month. Starting at
            // noon keeps a daylight saving shift of an hour from changing the day.
            Date dteDate1 = new Date(intYear - 1900, intMonth - 1, intDay, 12, 0) ; //Dateの作成
            // intDays may be negative, which moves the date backwards by the same whole-day steps.
            long lngTime = dteDate1.getTime() ; //時刻の取得
            // The product 86400000 fits in an int, but it is then multiplied by intDays inside a
            // long expression, so large day counts do not overflow.
            long lngOneDay = 1000 * 60 * 60 * 24 ; //1日分のミリ秒が入った変数
            lngTime = lngTime + lngOneDay * intDays ; //intDays日足す
            Date dteDate2 = new Date(lngTime) ; //新しいDateの作成
            // The result is packed back into yyyyMMdd the same way getNowDate does. For example, a
            // date ending in 1231 plus one day gives the next year with 0101, because the Date
            // built from the new millisecond value rolls over both the month and the year.
            int intAfterDate = (dteDate2.getYear() + 1900) * 10000 //yyyyMMdd
                    + 100 * (dteDate2.getMonth() + 1) + dteDate2.getDate() ;

            //戻す
            return intAfterDate ;
        }
        catch (Exception e)
        {
            //エラーが出た場合-1
            return -1 ;
        }
    }

    //count個の数をシャッフルした整数配列を返すメソッド
    public int[] shuffle(int count)
    {
        // Returns the numbers 0 to count-1 in random order. A count of 0 gives an empty array, and
        // a negative count fails when the array is created, so the catch returns null.
        try
        {
            Random random = new Random() ;
            ArrayList<Integer> xRandomList = new ArrayList<>(); //乱数用ArrayList

            //0-count-1のリストを乱数*1000+iとして格納
            for (int i = 0 ; i < count ; i++)
            {
                // Each key holds a random value in its upper part and the original index in its
                // last three decimal digits. The largest key is 1999999*1000+999 = 1999999999,
                // which is still below Integer.MAX_VALUE, so the product cannot overflow.
                int j = random.nextInt(2000000) * 1000 + i ;
                // Two equal random parts are ordered by their index digits, so sorting the keys
                // never merges two entries.
                xRandomList.add(j) ;
            }
            //ソート
            Collections.sort(xRandomList) ;

            // Sorting by key orders the entries by their random part, which is what scrambles the
            // indexes.
            int[] intReturn = new int[count] ; //シャッフルしたリスト用配列

            //1000で割った余り(元の番号)として戻す
            for (int i = 0 ; i < count ; i++)
            {
                // % 1000 removes the random part and leaves the original index, which holds for
                // count values up to 1000. For example, random parts 5, 1 and 3 for indexes 0, 1
                // and 2 give keys 5000, 1001 and 3002; sorted, these are 1001, 3002 and 5000,
                // which yields 1, 2, 0.
                intReturn[i] = xRandomList.get(i) % 1000 ;
            }

            //リストを返す
            return intReturn ;
        }
        catch (Exception e)
        {
            //エラーの場合null
            return null ;
        }
    }

    //レベルに必要な得点を返すメソッド
    public int getNeededScore(int intLevel)
    {
        try
        {
            // The table has ten thresholds, indexed by level 0 to 9. For example, level 4 needs a
            // total of 500. charHavingUpdate uses the position of each character in char.txt as
            // the level.
            int[] intNeededScore = {0, 50, 150, 300, 500, 700, 1000, 1300, 1800, 3000} ;
            // A level outside 0 to 9 throws ArrayIndexOutOfBoundsException, which the catch
            // absorbs, so such levels reach the final return -1.
            return intNeededScore[intLevel] ;
        }
        catch(Exception e) { }
        return -1 ;
    }

    //得点を求めるメソッド
    public int[] getScore(String strDir, String strDate)
    {
        // The result has one score per quiz item, each from 0 to 100, measured as of strDate. A
        // missing study.txt, a malformed record or an out-of-range item number anywhere in the
        // file makes the whole call return null rather than a partial array.
        try
        {
            //study.txtを読み込み\t\tで区切って1件ずつ得点を判定する
            String[] strSplit = readFile(strDir, "study.txt").split("\t\t") ;

            //項目数
            int intItems = Integer.parseInt(context.getString(R.string.items)) ;
            //得点用の整数配列
            int[] intScore = new int[intItems] ;
            //その項目で全問正解した回数
            int[] intStudyTimes = new int[intItems] ;
            //得点が切れる日を事前設定
            int[] intScoreCutoff = new int[intItems] ;
            // Each item starts with the same fixed cutoff date in yyyyMMdd form. That value is
            // replaced only by a later date from a record scoring at least 70 percent.
            for (int i = 0 ; i < intScoreCutoff.length ; i++)
            {
                intScoreCutoff[i] = 20200101 ;
            }

            //1件ずつチェック
            for (int i = 0 ; i < strSplit.length ; i++)
            {
                //strSplitが""でなく、未消去の場合
                if (!strSplit[i].equals("") && strSplit[i].split("\t")[5].equals("0"))
                {
                    //strSplitを\tで区切る
                    String[] strPartition = strSplit[i].split("\t") ;
                    // Records are separated by "\t\t" and fields by "\t". The code reads field 0
                    // as the date added, field 1 as the item index, field 3 as the number correct,
                    // field 4 as the number of questions and field 5 as a flag that must be "0"
                    // for the record to count. Empty pieces, such as the single "" from an empty
                    // file, are skipped before any field is read. A non-empty record with fewer
                    // than six fields throws, which fails the whole call.
                    String strDateAdded = strPartition[0] ; //追加日(YYYYMMDD)
                    // Despite its name, this value indexes the per-item arrays, so it must lie
                    // between 0 and the items resource count minus one.
                    int intCatgNo = Integer.parseInt(strPartition[1]) ; //項目No.
                    int intCorrect = Integer.parseInt(strPartition[3]) ; //正解数
                    // The percentage is computed by integer division. 9 of 10 gives 90 and adds
                    // 15, 8 gives 80 and adds 10, 7 gives 70 and adds 5, and 6 gives 60 and adds
                    // nothing. A zero question count throws ArithmeticException and fails the
                    // whole call. Only records dated on or before strDate are counted, and a
                    // perfect record also raises that item's count of perfect runs.
                    int intQuestions = Integer.parseInt(strPartition[4]) ; //問題数

                    //判定対象が指定日以前の場合
                    if (Integer.parseInt(strDateAdded) <= Integer.parseInt(strDate))
                    {
                        //全問正解の場合回数を1加算する
                        if (intCorrect == intQuestions) { intStudyTimes[intCatgNo]++ ; }
                        //正解数からスコアを足す
                        if (intCorrect * 100 / intQuestions >= 90) { intScore[intCatgNo] += 15 ; }
                        else if (intCorrect * 100 / intQuestions >= 80) { intScore[intCatgNo] += 10 ; }
                        else if (intCorrect * 100 / intQuestions >= 70) { intScore[intCatgNo] += 5 ; }
                        //7割以上正解の場合、得点が切れる日を更新
                        if (intCorrect * 100 / intQuestions >= 70
                                && intScoreCutoff[intCatgNo] < Integer.parseInt(strDateAdded))
                        {
                            // The cutoff keeps the latest qualifying date. After the loop, each
                            // score is capped at 100, then lowered by the days between cutoff and
                            // strDate times max(3 - perfect runs, 0), then floored at 0. For
                            // example, a raw 40 with one perfect run and a cutoff five days
                            // earlier gives 40 - 5*2 = 30, while three or more perfect runs stop
                            // the decay completely.
                            intScoreCutoff[intCatgNo] = Integer.parseInt(strDateAdded) ;
                        }
                    }
                }
            }

            //各項目の点数を調整
            for (int i = 0 ; i < intItems ; i++)
            {
                //100点以上の得点はない
                intScore[i] = Math.min(intScore[i], 100) ;
                //時が経てば点が下がる（1日につき最大3点、全問正解の回数が多ければ下がる点数が少ない）
                intScore[i] = intScore[i]
                        - getDateDif(intScoreCutoff[i] + "", strDate) * Math.max(3 - intStudyTimes[i], 0) ;
                //0点以下はない
                intScore[i] = Math.max(intScore[i], 0) ;
            }

            //戻す
            return intScore ;
        }
        catch (Exception e)
        {
            //エラーが出た場合nullを戻す
            return null ;
        }
    }

    //合計得点のintが返されるメソッド
    public int getTotalScore(String strDir, String strDate)
    {
        // Adds up the per-item scores from getScore for the given date.
        try
        {
            //得点を集計
            int[] intScores = getScore(strDir, strDate) ;
            // When getScore returns null, reading length throws and the catch returns 0. A failed
            // read is therefore indistinguishable from a real total of zero.
            int intReturn = 0 ;
            for (int i = 0 ; i < intScores.length ; i++)
            {
                // Each item contributes at most 100, so the total is bounded by 100 times the
                // items resource count and cannot go negative.
                intReturn += intScores[i] ;
            }

            //戻す
            return intReturn ;
        }
        catch (Exception e)
        {
            //エラーが出た場合0
            return 0 ;
        }
    }

    //合計得点が戻るメソッド（今日の日付）
    public int getTotalScoreToday(String strDir)
    {
        // Today's date from getNowDate is passed through as the scoring date. If that date is
        // null, parsing it inside getScore fails, and the chain ends in a total of 0.
        return getTotalScore(strDir, getNowDate()) ;
    }

    //応援メッセージを返すメソッド
    public String getCheerMessage(int intCheerCharNo)
    {
        // All 30 messages are fetched from resources on every call. Row n belongs to character n,
        // and each row has three alternatives.
        try
        {
            //メッセージのリスト
            String[][] strMessages = {{context.getString(R.string.cheer_msg00), context.getString(R.string.cheer_msg01), context.getString(R.string.cheer_msg02)},
                    {context.getString(R.string.cheer_msg10), context.getString(R.string.cheer_msg11), context.getString(R.string.cheer_msg12)},
                    {context.getString(R.string.cheer_msg20), context.getString(R.string.cheer_msg21), context.getString(R.string.cheer_msg22)},
                    {context.getString(R.string.cheer_msg30), context.getString(R.string.cheer_msg31), context.getString(R.string.cheer_msg32)},
                    {context.getString(R.string.cheer_msg40), context.getString(R.string.cheer_msg41), context.getString(R.string.cheer_msg42)},
                    {context.getString(R.string.cheer_msg50), context.getString(R.string.cheer_msg51), context.getString(R.string.cheer_msg52)},
                    {context.getString(R.string.cheer_msg60), context.getString(R.string.cheer_msg61), context.getString(R.string.cheer_msg62)},
                    {context.getString(R.string.cheer_msg70), context.getString(R.string.cheer_msg71), context.getString(R.string.cheer_msg72)},
                    {context.getString(R.string.cheer_msg80), context.getString(R.string.cheer_msg81), context.getString(R.string.cheer_msg82)},
                    {context.getString(R.string.cheer_msg90), context.getString(R.string.cheer_msg91), context.getString(R.string.cheer_msg92)}} ;

            //ランダムで1つ抽出
            Random random = new Random() ;
            // nextInt(3) picks one of the row's three messages with equal chance. A character
            // number outside 0 to 9 indexes past the table, and the catch returns null.
            String strReturn = strMessages[intCheerCharNo][random.nextInt(strMessages[intCheerCharNo].length)] ;

            //戻す
            return strReturn ;
        }
        catch (Exception e)
        {
            //エラーが出た場合null
            return null ;
        }
    }

    //応援キャラのデータを返すメソッド
    public String getCheerDetail(int intCheerCharNo)
    {
        // Maps character numbers 0 to 9 to their detail resource strings, the same range that
        // getCheerMessage, getCheerIcon and getCheerName accept. Any other number returns null.
        try
        {
            //キャラの番数とデータの対応表
            if (intCheerCharNo == 0) { return context.getString(R.string.cheer_detail0) ; }
            else if (intCheerCharNo == 1) { return context.getString(R.string.cheer_detail1) ; }
            else if (intCheerCharNo == 2) { return context.getString(R.string.cheer_detail2) ; }
            else if (intCheerCharNo == 3) { return context.getString(R.string.cheer_detail3) ; }
            else if (intCheerCharNo == 4) { return context.getString(R.string.cheer_detail4) ; }
            else if (intCheerCharNo == 5) { return context.getString(R.string.cheer_detail5) ; }
            else if (intCheerCharNo == 6) { return context.getString(R.string.cheer_detail6) ; }
            else if (intCheerCharNo == 7) { return context.getString(R.string.cheer_detail7) ; }
            else if (intCheerCharNo == 8) { return context.getString(R.string.cheer_detail8) ; }
            else if (intCheerCharNo == 9) { return context.getString(R.string.cheer_detail9) ; }
            else { return null ; }
        }
        catch(Exception e)
        {
            //エラーが出た場合null
            return null ;
        }
    }

    //おうえんキャラの所持状況の更新メソッド(0:未所持 1:所持中 3:選択中)
    public void charHavingUpdate(String strDir)
    {
        // char.txt holds one digit per character, where 0 means not owned, 1 means owned and 3
        // means the selected character. This method rebuilds that string from today's total score
        // and writes it back to the file.
        try
        {
            //本日の得点
            int intTotalScoreToday = getTotalScoreToday(strDir) ;
            //現在の所持キャラ状況
            String strCharHaving = readFile(strDir, "char.txt") ;

            //現時点で獲得しているキャラが未所持の場合、所持中に指定
            String strTemp = "" ;
            // The loop runs over the current file length, so the file decides how many characters
            // exist. A missing file gives null here, the length call throws, and the catch leaves
            // the file untouched.
            for (int i = 0 ; i < strCharHaving.length() ; i++)
            {
                //得点がまだ達していない場合0
                if (intTotalScoreToday < getNeededScore(i))
                {
                    // A character whose threshold is above today's total is reset to 0 even if it
                    // was owned or selected before. A drop in the score can therefore take
                    // characters away.
                    strTemp += "0" ;
                }
                else
                {
                    //既に所持している場合はそのまま
                    if (strCharHaving.charAt(i) != '0')
                    {
                        // A character that is already 1 or 3 keeps its digit, so the current
                        // selection survives as long as the score still meets its threshold.
                        strTemp += strCharHaving.charAt(i) ;
                    }
                    else
                    {
                        // A character that was 0 and has now reached its threshold becomes owned
                        // but not selected. For example, a total of 160 with "3100000000" meets
                        // the thresholds for 0, 50 and 150, giving "3110000000".
                        strTemp += "1" ;
                    }
                }
            }

            //3が選択されていない場合に最初のキャラを選択中に変更
            if (strTemp.replaceAll("3", "").equals(strTemp))
            {
                // If no character holds 3, the first character becomes selected. Its threshold is
                // 0 and the total is never negative, so index 0 has always just been set to 1 or
                // kept as owned. An empty char.txt gives an empty string here, substring(1)
                // throws, and nothing is written.
                strTemp = "3" + strTemp.substring(1) ;
            }

            //書き込み
            writeToFile(strDir, "char.txt", strTemp) ;
        }
        catch (Exception e) { }
    }

    //_common()内のgetCheerIcon()を使用し、現在のおうえんアイコンを更新するメソッド
    public void setCheerIcon(String strDir, ImageView iv, boolean blnSquare)
    {
        // The icon is changed only when char.txt exists and holds a 3. Otherwise the ImageView
        // keeps whatever image it already had.
        try
        {
            //3が設定されているキャラを選択する
            String strCharHaving = readFile(strDir, "char.txt") ;
            // Every position is scanned, not just up to the first match, so if several characters
            // held 3, the last one would set the image.
            for (int i = 0 ; i < strCharHaving.length() ; i++)
            {
                if (strCharHaving.charAt(i) == '3')
                {
                    // The character's position in the file is its character number, and blnSquare
                    // picks between the two icon sets in getCheerIcon. A position above 9 yields
                    // -1 as the resource id, and the exception from setImageResource, if any, is
                    // swallowed.
                    iv.setImageResource(getCheerIcon(i, blnSquare)) ;
                }
            }
        }
        catch (Exception e) { }
    }

    //指定分類番号の分類名を取得するメソッド
    public String getCatgNameForCatgNo(int catgNo)
    {
        // Maps category numbers 0 to 5, the range that getCatg produces, to their localized names.
        try
        {
            if (catgNo == 0) { return context.getString(R.string.common_catg00) ; }
            else if (catgNo == 1) { return context.getString(R.string.common_catg01) ; }
            else if (catgNo == 2) { return context.getString(R.string.common_catg02) ; }
            else if (catgNo == 3) { return context.getString(R.string.common_catg03) ; }
            else if (catgNo == 4) { return context.getString(R.string.common_catg04) ; }
            else if (catgNo == 5) { return context.getString(R.string.common_catg05) ; }
        }
        catch (Exception e) { }
        // Any category number outside 0 to 5 falls through the chain to this null, as does a
        // failing getString.
        return null ;
    }

    //指定番を含む分類の分類名を返すメソッド
    public String getCatgName(int item)
    {
        try
        {
            // Converts an item index to its category with getCatg's fixed ranges and then to the
            // category name. Because getCatg maps every int into 0 to 5, this only returns null if
            // the resource lookup fails.
            return getCatgNameForCatgNo(getCatg(item)) ;
        }
        catch(Exception e) { }
        return null ;
    }

    //分類名で分類番号を返すメソッド
    public int getCatgNo(String strCatg)
    {
        try
        {
            // The name is compared against the current localized strings, so only names produced
            // by getCatgNameForCatgNo in the same locale are matched. This is the reverse of that
            // method.
            if (strCatg.equals(context.getString(R.string.common_catg00))) { return 0 ; }
            else if (strCatg.equals(context.getString(R.string.common_catg01))) { return 1 ; }
            else if (strCatg.equals(context.getString(R.string.common_catg02))) { return 2 ; }
            else if (strCatg.equals(context.getString(R.string.common_catg03))) { return 3 ; }
            else if (strCatg.equals(context.getString(R.string.common_catg04))) { return 4 ; }
            else if (strCatg.equals(context.getString(R.string.common_catg05))) { return 5 ; }
        }
        catch (Exception e) { }
        // An unmatched name gives -1, and so does a null argument, whose equals call throws and is
        // caught.
        return -1 ;
    }

    //指定番数の項目名を返すメソッド
    public String getItemName(int intNo)
    {
        try
        {
            // Item indexes 0 to 37 match the 38 groups returned by getQuiz and the ranges used by
            // getCatg. Any other index returns null.
            if (intNo == 0) { return context.getString(R.string.common_item000) ; }
            else if (intNo == 1) { return context.getString(R.string.common_item001) ; }
            else if (intNo == 2) { return context.getString(R.string.common_item002) ; }
            else if (intNo == 3) { return context.getString(R.string.common_item003) ; }
            else if (intNo == 4) { return context.getString(R.string.common_item004) ; }
            else if (intNo == 5) { return context.getString(R.string.common_item005) ; }
            else if (intNo == 6) { return context.getString(R.string.common_item006) ; }
            else if (intNo == 7) { return context.getString(R.string.common_item007) ; }
            else if (intNo == 8) { return context.getString(R.string.common_item008) ; }
            else if (intNo == 9) { return context.getString(R.string.common_item009) ; }
            else if (intNo == 10) { return context.getString(R.string.common_item010) ; }
            else if (intNo == 11) { return context.getString(R.string.common_item011) ; }
            else if (intNo == 12) { return context.getString(R.string.common_item012) ; }
            else if (intNo == 13) { return context.getString(R.string.common_item013) ; }
            else if (intNo == 14) { return context.getString(R.string.common_item014) ; }
            else if (intNo == 15) { return context.getString(R.string.common_item015) ; }
            else if (intNo == 16) { return context.getString(R.string.common_item016) ; }
            else if (intNo == 17) { return context.getString(R.string.common_item017) ; }
            else if (intNo == 18) { return context.getString(R.string.common_item018) ; }
            else if (intNo == 19) { return context.getString(R.string.common_item019) ; }
            else if (intNo == 20) { return context.getString(R.string.common_item020) ; }
            else if (intNo == 21) { return context.getString(R.string.common_item021) ; }
            else if (intNo == 22) { return context.getString(R.string.common_item022) ; }
            else if (intNo == 23) { return context.getString(R.string.common_item023) ; }
            else if (intNo == 24) { return context.getString(R.string.common_item024) ; }
            else if (intNo == 25) { return context.getString(R.string.common_item025) ; }
            else if (intNo == 26) { return context.getString(R.string.common_item026) ; }
            else if (intNo == 27) { return context.getString(R.string.common_item027) ; }
            else if (intNo == 28) { return context.getString(R.string.common_item028) ; }
            else if (intNo == 29) { return context.getString(R.string.common_item029) ; }
            else if (intNo == 30) { return context.getString(R.string.common_item030) ; }
            else if (intNo == 31) { return context.getString(R.string.common_item031) ; }
            else if (intNo == 32) { return context.getString(R.string.common_item032) ; }
            else if (intNo == 33) { return context.getString(R.string.common_item033) ; }
            else if (intNo == 34) { return context.getString(R.string.common_item034) ; }
            else if (intNo == 35) { return context.getString(R.string.common_item035) ; }
            else if (intNo == 36) { return context.getString(R.string.common_item036) ; }
            else if (intNo == 37) { return context.getString(R.string.common_item037) ; }
            else { return null ; }
        }
        catch (Exception e) { }
        return null ;
    }

    //クイズを提供する
    //クイズの型は
    //{問題文，選択肢1，選択肢2，選択肢3，選択肢4，解説}.
    public String[][] getQuiz(int intNo)
    {
        // Each call builds the full table again and returns only the group for intNo. Every row
        // holds six strings: the question text, four choices and a sixth entry whose form differs
        // from group to group. Any intNo outside 0 to 37 makes the final index throw, and the
        // catch returns null.
        try
        {
            //配置する問題をString[int][6]に格納する
            String[] quiz00 = {
                    "_____ boy is drinking water.\n" + context.getString(R.string.quiz00_00_mean),
                    "A", "An", "The", "This", "[1]",
            } ;
            // The comma after the last element is allowed by Java array initializers and adds no
            // extra element, so each row keeps its six strings.
            String[] quiz01 = {
                    "_____ girl is reading a book.\n" + context.getString(R.string.quiz00_01_mean),
                    "The", "A", "An", "One", "[1]",
            } ;
            String[] quiz02 = {
                    "There are _____ on the desk.\n" + context.getString(R.string.quiz00_02_mean),
                    "books", "book", "a book", "a books", "[2]",
            } ;
            String[] quiz03 = {
                    "_____ are going to school.\n" + context.getString(R.string.quiz00_03_mean),
                    "Children", "Childs", "Child", "A child", "[2]",
            } ;
            String[] quiz04 = {
                    "Have _____ coffee.\n" + context.getString(R.string.quiz00_04_mean),
                    "a cup of", "a", "cup of", "an", "[4]",
            } ;
            String[] quiz05 = {
                    "This is _____ cup.\n" + context.getString(R.string.quiz00_05_mean),
                    "Tom's", "Tom", "a Tom", "the Tom", "[6]",
            } ;
            String[] quiz06 = {
                    "There is _____ apple.\n" + context.getString(R.string.quiz00_06_mean),
                    "an", "a", "the", "this", "[1]",
            } ;
            String[] quiz07 = {
                    "The _____ move the _____.\n" + context.getString(R.string.quiz00_07_mean),
                    "mice, boxes", "mouse, box", "mouses, boxs", "a mouse, a box", "[2]",
            } ;
            // Group 0 has eight rows and getCatg places it in category 0. Its question lines alone
            // carry a localized gloss from a quiz00_xx_mean resource after a "\n", so anything
            // that displays the question must allow for two lines.
            String[][] quiz00Detail = {quiz00, quiz01, quiz02, quiz03, quiz04, quiz05, quiz06, quiz07} ;

            // From here on, most questions are bare English sentences with a "_____" blank and no
            // localized text.
            String[] quiz10 = {
                    "_____ car is very nice.", "Her", "She", "Hers", "Herself", "<1>",
            } ;
            String[] quiz11 = {
                    "Be kind to _____.", "me", "I", "my", "mine", "<1>",
            } ;
            String[] quiz12 = {
                    "_____ mother is very good.", "Your", "You're", "You", "Yours", "<1>",
            } ;
            String[] quiz13 = {
                    "_____ makes a lot of money.", "He", "His", "Him", "Himself", "<1>",
            } ;
            String[] quiz14 = {
                    "Love _____.", "yourself", "your", "our", "its", "<5>",
            } ;
            String[] quiz15 = {
                    "This pencil is _____.", "hers", "her", "she", "herself", "<3>",
            } ;
            String[] quiz16 = {
                    "I wake up at 8 every _____.", "morning", "mornings", "one", "all", "<4>",
            } ;
            String[] quiz17 = {
                    "All _____ should learn a musical instrument.", "students", "student", "a student", "the student", "<4>",
            } ;
            String[] quiz18 = {
                    "_____ company has grown rapidly this year.", "Their", "Theirs", "They", "Them", "<1>",
            } ;
            String[] quiz19 = {
                    "This cultural heritage is _____.", "ours", "our", "we", "us", "<3>",
            } ;
            // Group 1 has ten rows and category 0. It is the first group whose sixth entries use
            // angle brackets instead of square brackets.
            String[][] quiz10Detail = {quiz10, quiz11, quiz12, quiz13, quiz14, quiz15, quiz16, quiz17, quiz18, quiz19} ;

            String[] quiz20 = {
                    "I _____ hungry.", "am", "is", "are", "do", "[1]",
            } ;
            String[] quiz21 = {
                    "They _____ football players.", "are", "is", "am", "does", "[1]",
            } ;
            String[] quiz22 = {
                    "You _____ a new member of our group.", "are", "am", "is", "do", "[1]",
            } ;
            String[] quiz23 = {
                    "He _____ no longer a boy.", "is", "am", "are", "does", "[1]",
            } ;
            String[] quiz24 = {
                    "Painting _____ my hobby.", "is", "am", "are", "do", "[1]",
            } ;
            String[] quiz25 = {
                    "She _____ this bag.", "loves", "love", "is", "are", "[3]",
            } ;
            String[] quiz26 = {
                    "He _____ a loud voice.", "has", "haves", "have", "is", "[3]",
            } ;
            String[] quiz27 = {
                    "They _____ me Superman.", "call", "calls", "is", "are", "[2]",
            } ;
            String[] quiz28 = {
                    "I _____ you to eat this bread.", "want", "wants", "am", "are", "[2]",
            } ;
            // Group 2 has nine rows and category 0. Several subjects and verbs are shared between
            // its rows, but each row stands alone and the choices are not shared.
            String[][] quiz20Detail = {quiz20, quiz21, quiz22, quiz23, quiz24, quiz25, quiz26, quiz27, quiz28} ;

            String[] quiz30 = {
                    "He is _____.", "a nice boy", "a boy nice", "nice a boy", "boy a nice", "[1]",
            } ;
            String[] quiz31 = {
                    "This spacecraft is _____ the light.", "as fast as", "fast", "as fast", "faster as", "[2]",
            } ;
            String[] quiz32 = {
                    "She is _____ Wendy.", "prettier than", "pretty as", "pretty than", "most prettier", "[3]",
            } ;
            String[] quiz33 = {
                    "This is the _____ weapon in the universe.", "most powerful", "as powerful as", "powerful than", "more powerful than", "[4]",
            } ;
            String[] quiz34 = {
                    "I think tomorrow will be _____.", "better", "better than", "good than", "gooder", "[3]",
            } ;
            String[] quiz35 = {
                    "That is the _____ case.", "worst", "badest", "badder", "most baddest", "[4]",
            } ;
            String[] quiz36 = {
                    "She is _____ than him.", "taller", "tall", "more taller", "the most taller", "[3]",
            } ;
            String[] quiz37 = {
                    "'Sorry' seems to be _____ word.", "the hardest", "as harder as", "as hard", "as harder", "[4]",
            } ;
            // Group 3 has eight rows and category 0. Its blanks take multi-word choices such as
            // "as fast as", so any display of the choices must allow for whole phrases.
            String[][] quiz30Detail = {quiz30, quiz31, quiz32, quiz33, quiz34, quiz35, quiz36, quiz37} ;

            String[] quiz40 = {
                    "I very _____ recommend it.", "highly", "high", "higher", "higher than", "[2]",
            } ;
            String[] quiz41 = {
                    "He did this _____.", "easily", "easier", "easiest", "ease", "[2]",
            } ;
            String[] quiz42 = {
                    "_____, you won the game.", "Luckily", "Lucky", "Luck", "Luckier", "[2]",
            } ;
            String[] quiz43 = {
                    "They are studying English _____.", "very hard", "very", "hard very", "as hard as", "[1]",
            } ;
            String[] quiz44 = {
                    "It's _____ expensive.", "too", "better", "very too", "worse", "[1]",
            } ;
            String[] quiz45 = {
                    "He can do this _____.", "skillfully", "skillful", "skillfuller", "more skillful", "[2]",
            } ;
            // Group 4 has six rows and category 0.
            String[][] quiz40Detail = {quiz40, quiz41, quiz42, quiz43, quiz44, quiz45} ;

            String[] quiz50 = {
                    "Cookies are _____ the desk.", "on", "in", "at on", "at", "[2]",
            } ;
            String[] quiz51 = {
                    "This tower is _____ London.", "in", "at", "on", "under", "[2]",
            } ;
            String[] quiz52 = {
                    "Take this medicine _____ 3 o'clock.", "at", "on", "in", "under", "[2]",
            } ;
            String[] quiz53 = {
                    "I spend time with my family _____ Christmas Day.", "on", "in", "under", "at", "[2]",
            } ;
            String[] quiz54 = {
                    "Snow falls in this area even _____ summer.", "in", "on", "at", "under", "[2]",
            } ;
            String[] quiz55 = {
                    "We spent a week _____ America.", "in", "under", "on", "at", "[2]",
            } ;
            // Group 5 has six rows and category 0. This is the last group in the first category,
            // because getCatg switches to category 1 at index 8.
            String[][] quiz50Detail = {quiz50, quiz51, quiz52, quiz53, quiz54, quiz55} ;

            // The sixth entries in this group combine a bracketed part and an angle-bracket part
            // joined by " - ", and they are kept exactly as written.
            String[] quiz60 = {
                    "_____ he was sick today, he couldn't go to school.", "Because", "So", "When", "Why", "[1] - <3>",
            } ;
            String[] quiz61 = {
                    "Ann _____ Bob have a good relationship.", "and", "or", "but", "because", "[1] - <1>",
            } ;
            String[] quiz62 = {
                    "Reading books _____ playing the piano are my hobbies.", "and", "so", "when", "or", "[1] - <1>",
            } ;
            String[] quiz63 = {
                    "He was handsome, _____ I was attracted to him.", "so", "because", "when", "while", "[1] - <3>",
            } ;
            String[] quiz64 = {
                    "I feel good _____ she smiles.", "when", "but", "or", "nor", "[1] - <4>",
            } ;
            String[] quiz65 = {
                    "You can get there by bus _____ subway.", "or", "and", "so", "while", "[1] - <1>",
            } ;
            String[] quiz66 = {
                    "_____ they sleep, I read a book.", "While", "And", "Or", "But", "[1] - <4>",
            } ;
            // Group 6 has seven rows and category 0.
            String[][] quiz60Detail = {quiz60, quiz61, quiz62, quiz63, quiz64, quiz65, quiz66} ;

            // In this group the sixth entry repeats the text of the first choice word for word
            // rather than using a bracketed form.
            String[] quiz70 = {
                    "_____! You did a great job!", "Wow", "Oops", "Ouch", "Uh-oh", "Wow",
            } ;
            String[] quiz71 = {
                    "_____! I was stabbed by a thorn!", "Ouch", "Wow", "Yeah", "Amazing", "Ouch",
            } ;
            String[] quiz72 = {
                    "_____, you are right.", "Yes", "Oops", "Ouch", "No", "Yes",
            } ;
            // Group 7 has three rows and is the last group that getCatg places in category 0.
            String[][] quiz70Detail = {quiz70, quiz71, quiz72} ;

            String[] quiz80 = {
                    "You make _____.", "me happy", "me", "happy", "happy me", "<1>, <3>",
            } ;
            String[] quiz81 = {
                    "She is _____ a pizza with cheese.", "making", "makes", "make", "made", "<3>",
            } ;
            String[] quiz82 = {
                    "His ideas _____ great.", "are always", "always", "almost", "almost always", "<2>",
            } ;
            String[] quiz83 = {
                    "He _____ new employee.", "is an insightful", "an insightful", "insightful", "more insightful than", "<2>, <3>",
            } ;
            String[] quiz84 = {
                    "We learned English, but _____ difficult.", "speaking English is", "speak English is", "speaking English", "speak English", "<1>, <2>",
            } ;
            // Group 8 has five rows and is the first group in category 1. Some of its sixth
            // entries list two angle-bracket parts separated by ", ".
            String[][] quiz80Detail = {quiz80, quiz81, quiz82, quiz83, quiz84} ;

            // The question text is built at call time from a shared localized prefix plus an
            // English sentence whose parts are numbered in parentheses. The choices refer to those
            // part numbers, and the sixth entry also comes from a resource.
            String[] quiz90 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)She (2)walks (3)[towards the forest].",
                    "(3)", "(1),(3)", "(2),(3)", "(1),(2)", context.getString(R.string.quiz_type1_omit)
            } ;
            String[] quiz91 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)Frank (2)[yells out] (3)loud.",
                    "(3)", "(1)", "(1),(2)", "(2),(3)", context.getString(R.string.quiz_type1_omit)
            } ;
            String[] quiz92 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)I (2)go (3)[to school] (4)[at 7:30].",
                    "(3),(4)", "(1),(3)", "(3)", "(4)", context.getString(R.string.quiz_type1_omit)
            } ;
            // Rows with the quiz_common_S prefix use whole phrases from the sentence as choices,
            // and their sixth entry is a plain "-".
            String[] quiz93 = {
                    context.getString(R.string.quiz_common_S) + "\nThose hungry animals went to a forest full of trees.",
                    "Those hungry animals", "went to", "a forest", "full of trees", "-"
            } ;
            String[] quiz94 = {
                    context.getString(R.string.quiz_common_S) + "\nThey sing nicely on this stage.",
                    "They", "sing", "nicely", "this stage", "-"
            } ;
            String[] quiz95 = {
                    context.getString(R.string.quiz_common_S) + "\nThis little white rabbit runs towards the top of the mountain.",
                    "This", "This little white rabbit", "the top", "the top of the mountain", "-"
            } ;
            // Group 9 has six rows and category 1. It holds three numbered-part rows that end with
            // quiz_type1_omit, followed by three quiz_common_S rows.
            String[][] quiz90Detail = {quiz90, quiz91, quiz92, quiz93, quiz94, quiz95} ;

            String[] quiz100 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)He (2)is (3)so (4)cute.",
                    "(3)", "(3),(4)", "(2)", "(2),(3),(4)", context.getString(R.string.quiz_type2_omit)
            } ;
            String[] quiz101 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)[This magnificent architecture] (2)is (3)[the symbol] (4)[of the region.]",
                    "(4)", "(3),(4)", "(2),(4)", "(2),(3)", context.getString(R.string.quiz_type2_omit)
            } ;
            String[] quiz102 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)They (2)are (3)very (4)pretty (5)girls.",
                    "(3),(4)", "(3),(4),(5)", "(2)", "(3)", context.getString(R.string.quiz_type2_omit)
            } ;
            String[] quiz103 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)[In autumn,] (2)[this flower] (3)turns (4)red.",
                    "(1)", "(1),(4)", "(3)", "(4)", context.getString(R.string.quiz_type2_omit)
            } ;
            String[] quiz104 = {
                    context.getString(R.string.quiz_common_S) + "\nShe looks so beautiful.",
                    "She", "looks", "so", "beautiful", "-"
            } ;
            String[] quiz105 = {
                    context.getString(R.string.quiz_common_S) + "\nThey are all students.",
                    "They", "are", "all", "students", "-"
            } ;
            String[] quiz106 = {
                    context.getString(R.string.quiz_common_S) + "\nThe red flowers in those fields look like beautiful women.",
                    "The red flowers", "in those fields", "look", "beautiful women", "-"
            } ;
            // The quiz_common_C prefix first appears here and follows the same phrase-choice
            // pattern, with "-" as the sixth entry.
            String[] quiz107 = {
                    context.getString(R.string.quiz_common_C) + "\nThose clouds in the sky look like balloons.",
                    "like balloons", "balloons", "Those clouds", "in the sky", "-"
            } ;
            String[] quiz108 = {
                    context.getString(R.string.quiz_common_C) + "\nMy dream is to become an English teacher.",
                    "to become an English teacher", "an English teacher", "My dream", "is", "-"
            } ;
            String[] quiz109 = {
                    context.getString(R.string.quiz_common_C) + "\nHappiness is a rainbow in the sky.",
                    "a rainbow", "Happiness", "in the sky", "the sky", "-"
            } ;
            // Group 10 has ten rows and category 1. It has four rows ending with quiz_type2_omit,
            // three with the quiz_common_S prefix and three with the quiz_common_C prefix.
            String[][] quiz100Detail = {quiz100, quiz101, quiz102, quiz103, quiz104, quiz105, quiz106, quiz107, quiz108, quiz109} ;

            String[] quiz110 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)I (2)eat (3)breakfast (4)[at 9 o'clock] (5)[every day].",
                    "(4),(5)", "(3)", "(4)", "(5)", context.getString(R.string.quiz_type3_omit)
            } ;
            String[] quiz111 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)[The robot] (2)guided (3)her (4)here.",
                    "(4)", "(3),(4)", "(3)", "(2),(3)", context.getString(R.string.quiz_type3_omit)
            } ;
            String[] quiz112 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)They (2)use (3)[artificial intelligence] (4)[to make money].",
                    "(4)", "(3)", "(3),(4)", "(2)", context.getString(R.string.quiz_type3_omit)
            } ;
            String[] quiz113 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)She (2)loves (3)[this genre] (4)of (5)music.",
                    "(3),(4)", "(3)", "(5)", "(3),(4),(5)", context.getString(R.string.quiz_type3_omit)
            } ;
            String[] quiz114 = {
                    context.getString(R.string.quiz_common_S) + "\nHe likes her new album.",
                    "He", "likes", "her", "her new album", "-"
            } ;
            String[] quiz115 = {
                    context.getString(R.string.quiz_common_S) + "\nA very cute boy visited the house.",
                    "A very cute boy", "A very cute", "A very", "the house", "-"
            } ;
            String[] quiz116 = {
                    context.getString(R.string.quiz_common_S) + "\nThe sun emits a tremendous amount of energy per second.",
                    "The sun", "a tremendous amount", "energy", "per second", "-"
            } ;
            // The quiz_common_O prefix joins the other prompt prefixes here, again with phrase
            // choices and "-" as the sixth entry.
            String[] quiz117 = {
                    context.getString(R.string.quiz_common_O) + "\nThe ensuing discussion exhausted us.",
                    "us", "The ensuing discussion", "ensuing", "exhausted", "-"
            } ;
            String[] quiz118 = {
                    context.getString(R.string.quiz_common_O) + "\nThey overpowered their opponents with tremendous power.",
                    "their opponents", "They", "overpowered", "tremendous power", "-"
            } ;
            String[] quiz119 = {
                    context.getString(R.string.quiz_common_O) + "\nThe king kept his necklace in a gold box.",
                    "his necklace", "The king", "a gold box", "in a gold box", "-"
            } ;
            // Group 11 has ten rows and category 1. It has four rows ending with quiz_type3_omit,
            // three with the S prefix and three with the O prefix.
            String[][] quiz110Detail = {quiz110, quiz111, quiz112, quiz113, quiz114, quiz115, quiz116, quiz117, quiz118, quiz119} ;

            String[] quiz120 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)He (2)gave (3)her (4)a (5)pretty (6)ring.",
                    "(5)", "(4),(5),(6)", "(3)", "(3),(4),(5),(6)", context.getString(R.string.quiz_type4_omit)
            } ;
            String[] quiz121 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)Eventually (2)they (3)told (4)her (5)[the truth] (6)[of the case].",
                    "(1),(6)", "(1)", "(1),(5),(6)", "(1),(4)", context.getString(R.string.quiz_type4_omit)
            } ;
            String[] quiz122 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)[The robot] (2)shows (3)us (4)[the way] (5)[to the destination].",
                    "(5)", "(3),(5)", "(4)", "(3)", context.getString(R.string.quiz_type4_omit)
            } ;
            String[] quiz123 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)William (2)teaches (3)us (4)English (5)[very well].",
                    "(5)", "(3),(5)", "(4),(5)", "(3),(4),(5)", context.getString(R.string.quiz_type4_omit)
            } ;
            String[] quiz124 = {
                    context.getString(R.string.quiz_common_S) + "\nHe sent me an email.",
                    "He", "sent", "me", "an email", "-"
            } ;
            String[] quiz125 = {
                    context.getString(R.string.quiz_common_O) + "\nHe calls me a superhero.",
                    "me, superhero", "me", "superhero", "calls, superhero", "-"
            } ;
            // Group 12 has six rows and category 1. It has four rows ending with quiz_type4_omit,
            // then one S row and one O row; its O row names two phrases in each choice.
            String[][] quiz120Detail = {quiz120, quiz121, quiz122, quiz123, quiz124, quiz125} ;

            String[] quiz130 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)They (2)made (3)[this place] (4)even (5)better.",
                    "(4)", "(3),(4)", "(3)", "(3),(5)", context.getString(R.string.quiz_type5_omit)
            } ;
            String[] quiz131 = {
                    context.getString(R.string.quiz_common_omit) + "\n(1)They (2)call (3)this (4)huge (5)building (6)KingBuilding.",
                    "(4)", "(6)", "(3),(5)", "(3),(4),(5)", context.getString(R.string.quiz_type5_omit)
            } ;
            String[] quiz132 = {
                    context.getString(R.string.quiz_common_S) + "\nThey helped him make the cake.",
                    "They", "him", "make the cake", "the cake", "-"
            } ;
            String[] quiz133 = {
                    context.getString(R.string.quiz_common_S) + "\nI watched them carry the luggage.",
                    "I", "them", "carry the luggage", "the luggage", "-"
            } ;
            String[] quiz134 = {
                    context.getString(R.string.quiz_common_C) + "\nYou make me better.",
                    "better", "You", "make", "me", "-"
            } ;
            String[] quiz135 = {
                    context.getString(R.string.quiz_common_C) + "\nJessica considered him a fool.",
                    "a fool", "Jessica", "him", "him a fool", "-"
            } ;
            String[] quiz136 = {
                    context.getString(R.string.quiz_common_O) + "\nThey allowed him to take on this task.",
                    "him", "They", "to take on this task", "this task", "-"
            };
            String[] quiz137 = {
                    context.getString(R.string.quiz_common_O) + "\nHe wanted her to try her best.",
                    "her", "to try her best", "her best", "He", "-"
            };
            // Group 13 has eight rows and category 1. It has two rows ending with quiz_type5_omit,
            // then two rows each with the S, C and O prefixes. It is the last group to use the
            // numbered-part layout.
            String[][] quiz130Detail = {quiz130, quiz131, quiz132, quiz133, quiz134, quiz135, quiz136, quiz137} ;

            String[] quiz140 = {
                    "She _____ pretty.", "is not", "not is", "do not", "does not", "[1]",
            } ;
            String[] quiz141 = {
                    "The trees in this park _____ tall.", "are not", "not are", "do not", "not do", "[1]",
            } ;
            String[] quiz142 = {
                    "This candy _____ sweet.", "is not", "not is", "not", "does not", "[1]",
            } ;
            String[] quiz143 = {
                    "They _____ study English.", "don't", "doesn't", "aren't", "isn't", "[2]",
            } ;
            String[] quiz144 = {
                    "They _____ enough skills to do this.", "don't have", "doesn't have", "aren't have", "have not", "[2]",
            } ;
            String[] quiz145 = {
                    "This building _____ enough space to accommodate them.", "does not have", "do not have", "has not", "is not have", "[2]",
            } ;
            // Group 14 has six rows and category 1. From here on the rows go back to the plain
            // blank-filling layout with bracketed sixth entries.
            String[][] quiz140Detail = {quiz140, quiz141, quiz142, quiz143, quiz144, quiz145} ;

            String[] quiz150 = {
                    "_____ a student?", "Is he", "He is", "Does he", "He does", "[1]",
            } ;
            String[] quiz151 = {
                    "_____ strong enough to carry the luggage?", "Is Jason", "Jason is", "Does Jason", "Jason does", "[1]",
            } ;
            String[] quiz152 = {
                    "_____ know this?", "Does he", "Do he", "Is he", "He is", "[2]",
            } ;
            String[] quiz153 = {
                    "_____ exercise 3 or more times a week?", "Does she do ", "She does", "Does do she", "Do she", "[2]",
            } ;
            String[] quiz154 = {
                    "_____ your favorite color?", "What is", "Is", "What", "What are", "[3]",
            } ;
            String[] quiz155 = {
                    "_____ they arrive?", "When do", "When", "Do when", "When does", "[3]",
            } ;
            String[] quiz156 = {
                    "_____ you like?", "What color do", "What color", "What do color", "Do what color", "[3]",
            } ;
            String[] quiz157 = {
                    "I wonder _____ this.", "how he cooks", "how does he cook", "how cooks he", "how do he cook", "[4]",
            } ;
            String[] quiz158 = {
                    "This building is very beautiful, _____?", "isn't it", "is it", "it isn't", "it is", "[5]",
            } ;
            String[] quiz159 = {
                    "He doesn't have a good car, _____?", "does he", "doesn't he", "he does", "he doesn't", "[5]",
            } ;
            // Group 15 has ten rows and category 1. Some of its choices end in a space, and that
            // text is kept exactly as stored.
            String[][] quiz150Detail = {quiz150, quiz151, quiz152, quiz153, quiz154, quiz155, quiz156, quiz157, quiz158, quiz159} ;

            String[] quiz160 = {
                    "_____ the rainbow is!", "How beautiful", "Beautiful", "What beautiful", "What a beautiful", "<1>",
            } ;
            String[] quiz161 = {
                    "_____ the bridge is!", "How long", "Long", "What long", "What a long", "<1>",
            } ;
            String[] quiz162 = {
                    "_____ a thick book _____!", "What, it is", "What, is it", "How, it is", "How, is it", "<2>",
            } ;
            String[] quiz163 = {
                    "_____ a tall boy _____!", "What, he is", "What, is he", "How, he is", "How, is he", "<2>",
            } ;
            String[] quiz164 = {
                    "What a _____!", "strong man he is", "strong he is", "strong man is he", "strong is he", "<2>",
            } ;
            String[] quiz165 = {
                    "How _____!", "strong he is", "strong man he is", "strong is he", "strong man is he", "<1>",
            } ;
            // Group 16 has six rows and category 1. In its rows with two blanks, each choice fills
            // both blanks in order, separated by ", ".
            String[][] quiz160Detail = {quiz160, quiz161, quiz162, quiz163, quiz164, quiz165} ;

            String[] quiz170 = {
                    "_____ hard for your dreams.", "Work", "Works", "Work do", "Working do", "[1]",
            } ;
            String[] quiz171 = {
                    "Work hard, _____ you will be succeed.", "and", "or", "but", "because", "[2]",
            } ;
            String[] quiz172 = {
                    "Study hard, _____ you will fail the exam.", "or", "and", "but", "so", "[3]",
            } ;
            String[] quiz173 = {
                    "Try to make your dreams come true, _____ your dreams come true.", "and", "or", "but", "when", "[2]",
            } ;
            String[] quiz174 = {
                    "_____ it.", "Don't touch", "Doesn't touch", "Not touch", "Touch not", "[4]",
            } ;
            String[] quiz175 = {
                    "_____ your dreams.", "Don't give up", "Doesn't give up", "Not give up", "give not up", "[4]",
            } ;
            // Group 17 has six rows and is the last group in category 1, because getCatg moves to
            // category 2 at index 18.
            String[][] quiz170Detail = {quiz170, quiz171, quiz172, quiz173, quiz174, quiz175} ;

            String[] quiz180 = {
                    "_____ about 100 people in the park.", "There are", "There is", "There", "It is", "[1]",
            } ;
            String[] quiz181 = {
                    "_____ an apple on the desk.", "There is", "There are", "There", "It is", "[1]",
            } ;
            String[] quiz182 = {
                    "_____ just one thing i need", "There is", "There are", "There", "It is", "[1]",
            } ;
            String[] quiz183 = {
                    "_____ several buildings visible.", "There are", "There is", "There", "It is", "[1]",
            } ;
            String[] quiz184 = {
                    "_____ cloudy today.", "It is", "There is", "There are", "They are", "[2]",
            } ;
            String[] quiz185 = {
                    "_____ time to work.", "It is", "There is", "They are", "It be", "[2]",
            } ;
            // Group 18 has six rows and is the first group in category 2.
            String[][] quiz180Detail = {quiz180, quiz181, quiz182, quiz183, quiz184, quiz185} ;

            String[] quiz190 = {
                    "When I _____ young, I played soccer well.", "was", "am", "be", "were", "[1]",
            } ;
            String[] quiz191 = {
                    "He _____ a calendar using a computer program yesterday.", "made", "maked", "makes", "make", "[1]",
            } ;
            String[] quiz192 = {
                    "She _____ her English homework yesterday.", "did", "doed", "does", "do", "[1]",
            } ;
            String[] quiz193 = {
                    "_____ soccer yesterday?", "Did they play", "Played they", "They played", "They did play", "[1]",
            } ;
            String[] quiz194 = {
                    "I _____ the ballad music.", "didn't listen to", "not listened to", "didn't listened to", "don't listened to", "[1]",
            } ;
            String[] quiz195 = {
                    "I _____ a friend this Christmas.", "will meet", "meet will", "do will meet", "will met", "[3]",
            } ;
            String[] quiz196 = {
                    "I _____ this weekend.", "will not go out", "am not will go out", "will go out not", "do not will go out", "[3]",
            } ;
            String[] quiz197 = {
                    "_____ this plan?", "Will they postpone", "They will postpone", "Will postpone they", "Do they will postpone", "[3]",
            } ;
            String[] quiz198 = {
                    "_____ again?", "When will we meet", "When we will meet", "Will when we meet", "Will we meet when", "[3]",
            } ;
            String[] quiz199 = {
                    "Those aliens will have a friendly relationship with us, _____?", "won't they", "will they", "they won't", "they will", "[3]",
            } ;
            // Group 19 has ten rows and category 2.
            String[][] quiz190Detail = {quiz190, quiz191, quiz192, quiz193, quiz194, quiz195, quiz196, quiz197, quiz198, quiz199} ;

            String[] quiz200 = {
                    "We _____ cookies now.", "are making", "are make", "making", "being make", "[1]",
            } ;
            String[] quiz201 = {
                    "We _____ cookies yesterday evening.", "were making", "were make", "making", "being made", "[1]",
            } ;
            String[] quiz202 = {
                    "We _____ cookies tomorrow morning.", "will be making", "will be make", "will making", "will being make", "[1]",
            } ;
            String[] quiz203 = {
                    "_____ studying?", "Are you", "You are", "Do you", "Are you do", "[1]",
            } ;
            String[] quiz204 = {
                    "You _____ studying English.", "are not", "not are", "do not", "not do", "[1]",
            } ;
            String[] quiz205 = {
                    "She _____ all the ice cream.", "has eaten", "have eaten", "has eat", "has ate", "[2]",
            } ;
            String[] quiz206 = {
                    "I _____ to Europe once.", "have been", "have be", "have am", "have beed", "[2]",
            } ;
            String[] quiz207 = {
                    "_____ ever been to America?", "Have you", "Do you have", "You have", "Have you do", "[3]",
            } ;
            String[] quiz208 = {
                    "I _____ that movie.", "have not seen", "not have seen", "do not have seen", "do not seen", "[3]",
            } ;
            String[] quiz209 = {
                    "_____ ever played this game?", "Haven't you", "Not have you", "You haven't", "Have you not", "[3]",
            } ;
            // Group 20 has ten rows and category 2.
            String[][] quiz200Detail = {quiz200, quiz201, quiz202, quiz203, quiz204, quiz205, quiz206, quiz207, quiz208, quiz209} ;

            String[] quiz210 = {
                    "This book _____ by her.", "was written", "was write", "was wrote", "is wrote", "[1]",
            } ;
            String[] quiz211 = {
                    "He _____ the police.", "was arrested by", "was arrest by", "is arrest by", "arrested by", "[1]",
            } ;
            String[] quiz212 = {
                    "Reading books _____ a good habit.", "is considered", "is consider", "considered", "is considered by", "[1]",
            } ;
            // The "=> _____ (same meaning)" rows use whole sentences as choices, so these are the
            // longest choice strings in the table.
            String[] quiz213 = {
                    "He is loved by her. => _____ (same meaning)", "She loves him.", "He loves her.", "Loving is done by him.", "Loving is done by her.", "[2]",
            } ;
            String[] quiz214 = {
                    "She wrote this letter. => _____ (same meaning)", "This letter is written by her.", "This letter is written by someone who loves her.", "The letter is for her.", "The letter contains information about her.", "[2]",
            } ;
            String[] quiz215 = {
                    "She gave him a chocolate candy. => _____ (same meaning)", "A chocolate candy was given to him by her.", "A chocolate candy was given to her by him", "She was given a chocolate candy by him.", "A chocolate candy is for her.", "[2]",
            } ;
            // Group 21 has six rows and category 2. Its last three rows follow the same-meaning
            // sentence pattern.
            String[][] quiz210Detail = {quiz210, quiz211, quiz212, quiz213, quiz214, quiz215} ;

            String[] quiz220 = {
                    "We _____ for 5 years.", "have been married", "have been marry", "have married been", "have marry been", "[1]",
            } ;
            String[] quiz221 = {
                    "He _____ as the head of the soccer team.", "has been chosen", "has been choose", "has chosen been", "has choose been", "[1]",
            } ;
            String[] quiz222 = {
                    "We _____ by the musical.", "will have been moved", "have will been moved", "will been moved", "will have moved", "[3]",
            } ;
            String[] quiz223 = {
                    "I have learned that. => _____ (same meaning)", "That has been learned by me.", "I have been learned that.", "I have been learned by that.", "That has learned by me.", "[1]",
            } ;
            String[] quiz224 = {
                    "You have been kicked by an admin. => _____ (same meaning)", "An admin has kicked you.", "An admin has been kicked by you.", "You have kicked an admin.", "An admin has kicked by you.", "[1]",
            } ;
            String[] quiz225 = {
                    "The meeting had been planned for last Monday. => _____ (same meaning)", "Someone had planned the meeting for last Monday.", "Someone had been planned the meeting for last Monday.", "Last monday had planned for the meeting.", "Someone had planned the meeting by last Monday.", "[2]",
            } ;
            // Group 22 has six rows and category 2. Half of its rows are same-meaning sentence
            // rows.
            String[][] quiz220Detail = {quiz220, quiz221, quiz222, quiz223, quiz224, quiz225} ;

            String[] quiz230 = {
                    "The cake _____ by her.", "is being cut", "is cutting", "being cut", "is being cutting", "[1]",
            } ;
            String[] quiz231 = {
                    "Dinner with chicken _____.", "was being served", "was serving", "being served", "is being serving", "[2]",
            } ;
            String[] quiz232 = {
                    "The game _____.", "will be being played", "will played", "will being played", "will be playing", "[3]",
            } ;
            String[] quiz233 = {
                    "The baggage is being carried by him. => _____ (same meaning)", "He is carrying the baggage.", "He is being carried the baggage.", "He is been carrying the baggage.", "He is being carried by the baggage.", "[1]",
            } ;
            String[] quiz234 = {
                    "They are playing basketball. => _____ (same meaning)", "Basketball is being played by them.", "Basketball is been played by them.", "Basketball is played by them.", "Basketball is being playing by them.", "[1]",
            } ;
            // Group 23 has five rows and category 2.
            String[][] quiz230Detail = {quiz230, quiz231, quiz232, quiz233, quiz234} ;

            String[] quiz240 = {
                    "I want _____ basketball.", "to play", "play", "to playing", "to played", "[1],[2]",
            } ;
            String[] quiz241 = {
                    "Nice _____ you!", "to meet", "meet", "meeting", "to meeting", "[1],[2]",
            } ;
            String[] quiz242 = {
                    "Go to the house _____ her.", "to see", "seeing", "to seeing", "to be seen", "[1],[2]",
            } ;
            // Group 24 has three rows and category 2. Each of its sixth entries lists two
            // bracketed parts separated by a comma.
            String[][] quiz240Detail = {quiz240, quiz241, quiz242} ;

            String[] quiz250 = {
                    "My hobby is _____ tennis.", "playing", "to play", "to playing", "play", "[1]",
            } ;
            String[] quiz251 = {
                    "_____ math is not fun.", "Studying", "To study", "Study", "To studying", "[1]",
            } ;
            String[] quiz252 = {
                    "He finished _____ artificial intelligence.", "collecting data for learning", "collect data for learning", "to collect data for learn", "collect data for to learn", "[1]",
            } ;
            String[] quiz253 = {
                    "I will never forget _____ you here 3 years ago.", "meeting", "to meet", "meet", "met", "[2]",
            } ;
            String[] quiz254 = {
                    "I forgot _____ the app before the online meeting.", "to download", "downloading", "download", "downloaded", "[2]",
            } ;
            String[] quiz255 = {
                    "I won't forget _____ you.", "to meet", "meeting", "meet", "met", "[2]",
            } ;
            // Group 25 has six rows and category 2.
            String[][] quiz250Detail = {quiz250, quiz251, quiz252, quiz253, quiz254, quiz255} ;

            String[] quiz260 = {
                    "He _____ it.", "should know", "know should", "should knows", "shoulds know", "[1],[4]",
            } ;
            String[] quiz261 = {
                    "He _____ 100m in 15 seconds.", "can run", "run can", "can runs", "cans run", "[1],[4]",
            } ;
            String[] quiz262 = {
                    "_____ Chinese?", "Can you speak", "You can speak", "Do you can speak", "Can do you speak", "[2]",
            } ;
            String[] quiz263 = {
                    "You _____ when taking the test.", "must not cheat", "must cheat not", "not must cheak", "must do not cheat", "[3]",
            } ;
            String[] quiz264 = {
                    "She _____ the ball.", "could catch", "can caught", "can catched", "could caught", "[5]",
            } ;
            String[] quiz265 = {
                    "To get up early tomorrow, you _____ sleep early today.", "should", "could", "must not", "cannot", "[4]",
            } ;
            // Group 26 has six rows and is the last group in category 2, because getCatg moves to
            // category 3 at index 27.
            String[][] quiz260Detail = {quiz260, quiz261, quiz262, quiz263, quiz264, quiz265} ;

            String[] quiz270 = {
                    "Not _____ us but _____ they like the singer.", "only, also", "also, only", "only, too", "also, too", "[3]",
            } ;
            String[] quiz271 = {
                    "_____ the sun _____ the moon are shining in the sky.", "Both, and", "Both, or", "Also, only", "Also, or", "[3]",
            } ;
            String[] quiz272 = {
                    "Turn left when you _____ the light.", "see", "will see", "will have to see", "will have seen", "[5]",
            } ;
            String[] quiz273 = {
                    "If the switch _____ on when I _____, turn it off.", "is, return", "will be, return", "is, will return", "will be, will return", "[5]",
            } ;
            String[] quiz274 = {
                    "_____ you _____ I have traveled there, so we all have been there.", "Not only, but also", "either, or", "neither, nor", "both, or", "[3]",
            } ;
            // Group 27 has five rows and is the first of the three groups in category 3.
            String[][] quiz270Detail = {quiz270, quiz271, quiz272, quiz273, quiz274} ;

            String[] quiz280 = {
                    "I like the boy _____ plays the guitar.", "who", "which", "what", "when", "[2],[7]",
            } ;
            String[] quiz281 = {
                    "I like the guitar _____ the boy plays.", "which", "who", "what", "where", "[3],[7]",
            } ;
            String[] quiz282 = {
                    "I was attracted to that girl _____ reading a book.", "who is", "who", "that", "which is", "[2],[7]",
            } ;
            String[] quiz283 = {
                    "She became the English teacher _____ she dreamed of.", "who", "which", "what", "who is", "[3],[7]",
            } ;
            String[] quiz284 = {
                    "Jack, _____ hobby is blogging, is the biggest contributor to the project.", "whose", "who", "what", "that", "[5]",
            } ;
            String[] quiz285 = {
                    "He lives in Seoul _____ there is a tall tower.", "in which", "whose", "which", "which in", "[6]",
            } ;
            String[] quiz286 = {
                    "I have that book _____ written by John.", "which was", "who was", "what was", "whom was", "[2],[7]",
            } ;
            String[] quiz287 = {
                    "_____ you see is fake.", "What", "Which", "That", "Whose", "[8]",
            } ;
            // These last two rows reuse the quiz_common_omit prefix with a full sentence rather
            // than numbered parts, and, unlike groups 9 to 13, they keep a bracketed sixth entry.
            String[] quiz288 = {
                    context.getString(R.string.quiz_common_omit) + "\nHe likes the actor whom my friends like.",
                    "whom", "like", "likes", "the actor", "[9]"
            } ;
            String[] quiz289 = {
                    context.getString(R.string.quiz_common_omit) + "\nI fell in love with him who is holding a bouquet.",
                    "who is", "who", "is", "him who is", "[9]"
            } ;
            // Group 28 has ten rows and category 3.
            String[][] quiz280Detail = {quiz280, quiz281, quiz282, quiz283, quiz284, quiz285, quiz286, quiz287, quiz288, quiz289} ;

            // This question repeats the sentence of group 28's sixth row, but with a different set
            // of choices. The two rows stay separate entries in separate groups.
            String[] quiz290 = {
                    "He lives in Seoul _____ there is a tall tower.", "where", "that", "what", "whose", "[2]",
            } ;
            String[] quiz291 = {
                    "I remember the day _____ I first met Michael.", "when", "that", "whose", "where", "[2]",
            } ;
            String[] quiz292 = {
                    "I now know _____ our body systems work.", "how", "the way how", "however", "whatever", "[3]",
            } ;
            String[] quiz293 = {
                    "That's _____ I was late.", "why", "how can", "the reason where", "where", "[2]",
            } ;
            String[] quiz294 = {
                    "Come _____ you want to take something.", "whenever", "no matter which", "ever", "no matter whenever", "[4]",
            } ;
            String[] quiz295 = {
                    "Sit _____ you like.", "wherever", "whoever", "whenever", "however", "[4]",
            } ;
            // Group 29 has six rows and is the last group in category 3.
            String[][] quiz290Detail = {quiz290, quiz291, quiz292, quiz293, quiz294, quiz295} ;

            // The localized hint is put in parentheses after the English sentence, all on one
            // line, unlike group 0's gloss, which goes on a new line.
            String[] quiz300 = {
                    "_____ people are exercising. (" + context.getString(R.string.quiz30_0) + ")",
                    "A few", "Few", "A little", "Little", "[1]",
            } ;
            String[] quiz301 = {
                    "There are _____ people on the street. (" + context.getString(R.string.quiz30_1) + ")",
                    "few", "a few", "a little", "little", "[1]",
            } ;
            String[] quiz302 = {
                    "There is _____ ice cream in the bucket. (" + context.getString(R.string.quiz30_0) + ")",
                    "a little", "few", "a few", "little", "[1]",
            } ;
            String[] quiz303 = {
                    "There is _____ water in this lake. (" + context.getString(R.string.quiz30_1) + ")",
                    "little", "a little", "few", "a few", "[1]",
            } ;
            String[] quiz304 = {
                    "Too _____ information",
                    "much", "many", "a little", "a few", "[2]",
            } ;
            String[] quiz305 = {
                    "_____ people use smartphones.",
                    "A number of", "The number of", "A little", "A lots of", "[4]",
            } ;
            // Group 30 has six rows and is the first group in category 4. Rows 0 and 2 add the
            // hint from quiz30_0 and rows 1 and 3 add the hint from quiz30_1; the last two rows
            // have no hint.
            String[][] quiz300Detail = {quiz300, quiz301, quiz302, quiz303, quiz304, quiz305} ;

            String[] quiz310 = {
                    "_____ the event, I'll buy you a present.",
                    "If I win", "If I won", "If I will", "If win I", "[1]"
            } ;
            String[] quiz311 = {
                    "_____ a coin _____ thrown and the head _____ out, it goes 2 spaces forward.",
                    "If, is, comes", "If, is, will come", "If, will be, comes", "If, will be, will come", "[1]"
            } ;
            String[] quiz312 = {
                    "Do it _____ not a matter that violates someone's right.",
                    "if it's", "if it will be", "if it was", "if it will", "[1]"
            } ;
            // Group 31 has three rows and category 4.
            String[][] quiz310Detail = {quiz310, quiz311, quiz312} ;

            String[] quiz320 = {
                    "_____ a goddess of luck, I _____ be lucky.",
                    "If there was, would", "If there is, would", "If there was, will", "If there was, can", "[1]"
            } ;
            String[] quiz321 = {
                    "If _____ the god, I _____ have created the world this way.",
                    "I were, would", "I am, would", "I were, can", "I was, will", "[1]"
            } ;
            String[] quiz322 = {
                    "If I _____ the Olympics, I will be famous.",
                    "were to win", "should to win", "was to win", "were to won", "[2],[3]"
            } ;
            // Group 32 has three rows and category 4.
            String[][] quiz320Detail = {quiz320, quiz321, quiz322} ;

            String[] quiz330 = {
                    "If I _____ a lot when I was a kid, I _____ ignorant as I am now.",
                    "had read, wouldn't have been", "had read, couldn't have been", "have read, wouldn't have been", "have read, couldn't have been", "[1],[2]"
            } ;
            String[] quiz331 = {
                    "If I _____ hard when I was young, I _____ a lot of muscles.",
                    "had worked, would have had", "had worked, could have had", "have worked, would have had", "have worked, could have had", "[1],[2]"
            } ;
            // Group 33 has only two rows, the fewest of any group, and is in category 4.
            String[][] quiz330Detail = {quiz330, quiz331} ;

            String[] quiz340 = {
                    "Both building skills and expanding relationships _____ important.",
                    "are", "is", "am", "were", "[1]"
            } ;
            String[] quiz341 = {
                    "Neither them nor Wilson _____ been to the park, and neither Andy nor I _____ ever taken this train.",
                    "has, have", "has, has", "have, has", "have, have", "[1]"
            } ;
            String[] quiz342 = {
                    "The food company and the marketing company _____ a mutually collaborative relationship.",
                    "have", "has", "is", "was", "[2]"
            } ;
            String[] quiz343 = {
                    "One of the goals that physics _____ that.",
                    "pursues is", "pursues are", "pursue is", "pursue are", "[2]"
            } ;
            String[] quiz344 = {
                    "Deleting those files _____ the usable capacity of the device and _____ up the device.",
                    "increases, speeds", "increase, speeds", "increases, speed", "increase, speed", "[2]"
            } ;
            // This row's question and choices are much longer than average but follow the same
            // six-string layout.
            String[] quiz345 = {
                    "The United States and the United Kingdom _____ representative English-speaking countries, and the fact that they do not speak English well _____ difficulties in communicating with the people of that country.",
                    "are, suggests", "are, suggest", "is, suggests", "is, suggest", "[2]"
            } ;
            // Group 34 has six rows and category 4.
            String[][] quiz340Detail = {quiz340, quiz341, quiz342, quiz343, quiz344, quiz345} ;

            String[] quiz350 = {
                    "This weekend, we can _____ there or _____ at home.",
                    "go, relax", "going, relaxing", "go, relaxing", "go, to relax", "[1]"
            } ;
            String[] quiz351 = {
                    "Real success is achieving one's dream or _____ a light to society.",
                    "being", "to be", "to become", "be", "[1]"
            } ;
            String[] quiz352 = {
                    "Bella, _____ ran there.",
                    "Chris and I", "beautiful and I", "Chris, I and", "Chris because I", "[3]"
            } ;
            String[] quiz353 = {
                    "He is nice and _____ instruments well.",
                    "plays", "play", "played", "have played", "[2]"
            } ;
            String[] quiz354 = {
                    "She has excellent skills _____ a lot.",
                    ", so she is loved", "and is loved", "and loved", "and love", "[2]"
            } ;
            String[] quiz355 = {
                    "I want to swim, _____ mountains, and _____ soccer.",
                    "climb, play", "climbing, playing", "to climb, playing", "climbs, plays", "[1],[3]"
            };
            // Group 35 has six rows and is the last group that getCatg places in category 4.
            String[][] quiz350Detail = {quiz350, quiz351, quiz352, quiz353, quiz354, quiz355} ;

            String[] quiz360 = {
                    "She _____ study in college.",
                    "is eager to", "is willing to", "will to", "is eager", "[1]"
            } ;
            String[] quiz361 = {
                    "He _____ help me.",
                    "is willing to", "is eager to", "is will to", "is eager", "[2]"
            } ;
            String[] quiz362 = {
                    "I still don't know _____ use this device.",
                    "how to", "what to", "how", "to what", "[3]"
            } ;
            String[] quiz363 = {
                    "I am not sure _____.",
                    "what to do", "to do", "that to do", "what do", "[3]"
            } ;
            String[] quiz364 = {
                    "It was decided _____ take the English test.",
                    "when to", "when", "to when", "what when", "[3]"
            } ;
            // Group 36 has five rows and is the first of the two groups in category 5.
            String[][] quiz360Detail = {quiz360, quiz361, quiz362, quiz363, quiz364} ;

            String[] quiz370 = {
                    "We _____ leave this place tomorrow morning.",
                    "are going to", "will to", "are going", "were going to", "[1]"
            } ;
            String[] quiz371 = {
                    "_____ 5 minutes to get to the nearest bus stop.",
                    "It takes", "You are", "It is", "It becomes", "[2]"
            } ;
            String[] quiz372 = {
                    "_____ a month to practice that dance.",
                    "It takes", "You take", "It is", "It becomes", "[2]"
            } ;
            // Group 37 has three rows and is the last entry in the group table, so valid intNo
            // values stop at 37. getCatg's final else maps it to category 5.
            String[][] quiz370Detail = {quiz370, quiz371, quiz372} ;

            //quizDetail[項目番号(0-37)][問題番号]の形で配列に大きな配列を格納
            String[][][] quizDetail = {
                    quiz00Detail, quiz10Detail, quiz20Detail, quiz30Detail, quiz40Detail, //0-4
                    quiz50Detail, quiz60Detail, quiz70Detail, quiz80Detail, quiz90Detail, //5-9
                    quiz100Detail, quiz110Detail, quiz120Detail, quiz130Detail, quiz140Detail, //10-14
                    quiz150Detail, quiz160Detail, quiz170Detail, quiz180Detail, quiz190Detail, //15-19
                    quiz200Detail, quiz210Detail, quiz220Detail, quiz230Detail, quiz240Detail, //20-24
                    quiz250Detail, quiz260Detail, quiz270Detail, quiz280Detail, quiz290Detail, //25-29
                    quiz300Detail, quiz310Detail, quiz320Detail, quiz330Detail, quiz340Detail, //30-34
                    quiz350Detail, quiz360Detail, quiz370Detail, //35-37
            } ;
            //quizDetail[intNoの項目の番号][問題番号]を送る
            return quizDetail[intNo] ;
        }
        catch (Exception e)
        {
            //エラーが出たらnullを戻す
            return null ;
        }
    }

    //全項目からまんべんなく出すためのクイズを戻すメソッド
    public String[][] getSummaryQuiz(boolean blnChecked)
    {
        // Builds one list of rows from every group. When blnChecked is true it returns them all in
        // group order; otherwise it returns 30 rows picked at random. Any failure, including fewer
        // than 30 rows in total, returns null.
        try
        {
            //全項目の問題を順に並べ、通し番号を7列目に、項目番号を8列目に加える
            ArrayList<String[]> xRows = new ArrayList<>() ;
            // The number of groups read comes from the items resource. Each index from 0 up to
            // that count must be one that getQuiz accepts, otherwise the for-each loop meets a
            // null group and the call fails.
            int intItems = Integer.parseInt(context.getString(R.string.items)) ; //項目数
            for (int n = 0 ; n < intItems ; n++)
            {
                // getQuiz rebuilds its whole table on each of these calls, and only the requested
                // group is kept.
                for (String[] xRow : getQuiz(n))
                {
                    // Arrays.copyOf pads the six-string row to eight slots. The two added slots
                    // are filled right away, so the group's own array is left unchanged.
                    String[] xNumbered = Arrays.copyOf(xRow, 8) ;
                    // The running number is the list size before adding, so numbers start at 0 and
                    // rise by one. Group 0 has eight rows, so its rows get 0 to 7 and the first
                    // row of group 1 gets 8.
                    xNumbered[6] = xRows.size() + "" ;
                    // The group index is stored as text so that a caller can use it with
                    // getItemName or getCatg.
                    xNumbered[7] = n + "" ;
                    xRows.add(xNumbered) ;
                }
            }
            // The running numbers match positions in this array, so row k is stored at index k.
            String[][] xRandomList = xRows.toArray(new String[0][]) ;
            Random random = new Random() ; //ランダムジェネレータ

            //String[]でReturnした場合配列の中に配列が入ることになるので，String[][]で扱う
            ArrayList<int[]> xProblemList = new ArrayList<>() ;
            for (int i = 0 ; i < xRandomList.length ; i++)
            {
                // Each pair holds a row position and a random key drawn from the full int range.
                // The key is used only for ordering in the random-pick branch.
                int[] xLineNo = { i, random.nextInt() } ;
                xProblemList.add(xLineNo) ;
            }

            //すべて表示対象であったら全問を戻す
            if (blnChecked) { return xRandomList ; }
            else
            {
                // The comparator puts larger keys first. The order is random either way, since the
                // keys themselves are random.
                Collections.sort(xProblemList, new Comparator<int[]>(){
                    @Override
                    public int compare(int[] o1, int[] o2)
                    {
                        try
                        {
                            // Equal keys compare as 0, and Collections.sort is stable, so tied
                            // rows stay in position order.
                            if (o1[1] < o2[1]) { return 1 ; }
                            else if (o1[1] > o2[1]) { return -1 ; }
                        }
                        catch(Exception e) { }
                        return 0 ;
                    }
                });
                // Exactly 30 rows are returned. Each position appears once in the sorted list, so
                // no row is picked twice.
                String[][] xReturn = new String[30][] ;
                for (int i = 0 ; i < xReturn.length ; i++)
                {
                    // The first 30 sorted pairs name the rows to return. The returned rows are the
                    // numbered eight-slot copies, so slots 6 and 7 tell the caller where each row
                    // came from.
                    int intItemNo = xProblemList.get(i)[0] ;
                    xReturn[i] = xRandomList[intItemNo] ;
                }
                return xReturn ;
            }
        }
        catch (Exception e) { }
        // Reached only through the catch, for example when fewer than 30 rows exist or a group
        // lookup fails.
        return null ;
    }

    //指定番が属する分類の分類番号を返す(0-5)
    public int getCatg(int item)
    {
        // The upper bounds are exclusive. Items 0 to 7 map to 0, 8 to 17 to 1, 18 to 26 to 2, 27
        // to 29 to 3, 30 to 35 to 4, and everything above that to 5. For example, item 27 fails
        // the first three tests and returns 3. Negative input returns 0.
        if (item < 8) { return 0 ; }
        else if (item < 18) { return 1 ; }
        else if (item < 27) { return 2 ; }
        else if (item < 30) { return 3 ; }
        else if (item < 36) { return 4 ; }
        else { return 5 ; }
    }

    //アイコンをintNo(0-9)の番数に対応するものを出してくれる
    //blnSquareの値で2種類のアイコンを切り替える
    public int getCheerIcon(int intNo, boolean blnSquare)
    {
        // Character n maps to drawable cheer_00n when blnSquare is true and to cheer_10n
        // otherwise. Numbers outside 0 to 9 give -1, which is not a valid resource id.
        if (intNo == 0) { return blnSquare ? R.drawable.cheer_000 : R.drawable.cheer_100 ; }
        else if (intNo == 1) { return blnSquare ? R.drawable.cheer_001 : R.drawable.cheer_101 ; }
        else if (intNo == 2) { return blnSquare ? R.drawable.cheer_002 : R.drawable.cheer_102 ; }
        else if (intNo == 3) { return blnSquare ? R.drawable.cheer_003 : R.drawable.cheer_103 ; }
        else if (intNo == 4) { return blnSquare ? R.drawable.cheer_004 : R.drawable.cheer_104 ; }
        else if (intNo == 5) { return blnSquare ? R.drawable.cheer_005 : R.drawable.cheer_105 ; }
        else if (intNo == 6) { return blnSquare ? R.drawable.cheer_006 : R.drawable.cheer_106 ; }
        else if (intNo == 7) { return blnSquare ? R.drawable.cheer_007 : R.drawable.cheer_107 ; }
        else if (intNo == 8) { return blnSquare ? R.drawable.cheer_008 : R.drawable.cheer_108 ; }
        else if (intNo == 9) { return blnSquare ? R.drawable.cheer_009 : R.drawable.cheer_109 ; }
        else { return -1 ; }
    }

    //番数に対応する応援キャラの名前を戻す
    public String getCheerName(int intNo)
    {
        try
        {
            // Unlike the messages and details, these names are fixed strings rather than
            // resources, so they stay the same in every locale. The valid range is 0 to 9, and any
            // other number returns null.
            if (intNo == 0) { return "Softy" ; }
            else if (intNo == 1) { return "Waboy" ; }
            else if (intNo == 2) { return "Anna" ; }
            else if (intNo == 3) { return "William" ; }
            else if (intNo == 4) { return "Delimint" ; }
            else if (intNo == 5) { return "Passion S" ; }
            else if (intNo == 6) { return "Petalin" ; }
            else if (intNo == 7) { return "Grapid" ; }
            else if (intNo == 8) { return "Dreamer" ; }
            else if (intNo == 9) { return "K.O.G." ; }
            else { return null ; }
        }
        catch (Exception e) { }
        return null ;
    }
}
