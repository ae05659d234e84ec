/*
 * Feeds a list view with lv_char_content rows and keeps each row's star level in step with
 * char.txt. That file is a string of digits read and written through _common under the row's FP
 * folder, and the digit at index i belongs to list position i. getView binds a row and attaches
 * its click handlers. Tapping the star moves it one level along a cycle and calls modifyCharFile,
 * which rewrites the digit string, refreshes every entry's star drawable from it and saves it. The
 * field cx is only assigned in getView, so modifyCharFile and the handlers use the context of the
 * last bound row's parent.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class lv_char_adap extends BaseAdapter {
    private LayoutInflater inf;
    private ArrayList<lv_char_content> lv_char_list;
    Context cx;

    public lv_char_adap(Context cx, ArrayList<lv_char_content> lv_char_list){
        this.lv_char_list=lv_char_list;
    }

    @Override
    public int getCount() {
        return lv_char_list.size();
    }

    @Override
    public Object getItem(int position) {
        return lv_char_list.get(position);
    }

    /**
     * Writes newContent as the digit at index lineNumber, then maps each of the first getCount()
     * digits to a star drawable: '0' or '1' give mark_star0, '2' gives mark_star1 and '3' gives
     * mark_star2, while any other character leaves that entry unchanged. Any exception ends the
     * method silently before the write.
     */
    public void modifyCharFile(String FP, int lineNumber, int newContent) {
        try {
            _common common = new _common(cx);
            String charStar = common.readFile(FP, "char.txt");

            // Turning every existing 3 into 2 before placing the new one leaves a single 3 in the
            // string; for example "2321" with lineNumber 2 becomes "2221" and then "2231".
            if(newContent==3) //reset
                charStar=charStar.replaceAll("3", "2");

            // Exactly one character is replaced, so lineNumber must be below the string length;
            // newContent is appended as decimal text, which is one digit for the values 1 to 3
            // passed by getView.
            charStar = charStar.substring(0, lineNumber) + newContent + charStar.substring(lineNumber + 1);

            for(int i=0; i<lv_char_list.size(); i++) {
                //update UI
                if (charStar.charAt(i) == '1' || charStar.charAt(i) == '0')
                    lv_char_list.get(i).setStarImg(R.drawable.mark_star0);
                else if (charStar.charAt(i) == '2')
                    lv_char_list.get(i).setStarImg(R.drawable.mark_star1);
                else if (charStar.charAt(i) == '3')
                    lv_char_list.get(i).setStarImg(R.drawable.mark_star2);
            }

            // The list entries are updated before this save; the caller's notifyDataSetChanged
            // then redraws the rows from those entries.
            common.writeToFile(FP, "char.txt", charStar);

        }catch (Exception ex){
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final int id;
        final int img;
        final int starImg;
        final String name;
        final boolean having;
        final String detail;
        final String FP;

        cx = parent.getContext();

        if (v == null){
            inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.lv_char_layout, parent, false);
        }
        try{
            id = ((lv_char_content)getItem(position)).getId();
            img = ((lv_char_content)getItem(position)).getImg();
            starImg = ((lv_char_content)getItem(position)).getStarImg();
            name = ((lv_char_content)getItem(position)).getName();
            having = ((lv_char_content)getItem(position)).isHaving();
            detail = ((lv_char_content)getItem(position)).getDetail();
            FP = ((lv_char_content)getItem(position)).getFP();

            ImageView lvchar_0 = v.findViewById(R.id.lvchar_0);
            TextView lvchar_1 = v.findViewById(R.id.lvchar_1);
            final ImageView lvchar_2 = v.findViewById(R.id.lvchar_2);
            TextView lvchar_3 = v.findViewById(R.id.lvchar_3);
            TextView lvchar_4 = v.findViewById(R.id.lvchar_4);
            LinearLayout lvchar_layout = v.findViewById(R.id.lvchar_layout);

            if(having)
                lvchar_layout.setBackgroundResource(R.drawable.roundrectbox_dark); //box mau than mai thi color thanh mau den
            else
                lvchar_layout.setBackgroundResource(R.drawable.roundrectbox_gray);

            _common common = new _common(cx);
            int needPoint = common.getNeededScore(id);

            lvchar_0.setImageResource(img);

            lvchar_1.setText(name);

            lvchar_2.setImageResource(starImg);

            // For an entry not yet owned, the row shows the shortfall against today's total:
            // needPoint 10 and getTotalScoreToday 8 give "2% " followed by the cheer_need string.
            if(!having)
                lvchar_3.setText(needPoint - common.getTotalScoreToday(FP) + "% " + cx.getString(R.string.cheer_need)); //need 2%
            else
                lvchar_3.setText(cx.getString(R.string.cheer_having));

            lvchar_4.setText(detail);

            // Tapping the status text shows the cheer_having_msg toast for an owned entry.
            lvchar_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!having) {

                        } else {
                            Toast.makeText(cx, cx.getString(R.string.cheer_having_msg), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception ex){
                    }
                }
            });

            // Star taps on entries not owned are refused with a toast. Owned entries cycle
            // mark_star0 → mark_star1 → mark_star2 → mark_star0, storing 2, 3 and 1 in char.txt.
            // Position 0 cannot leave mark_star2, so the first entry stays at the top level once
            // it gets there.
            lvchar_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if (!having) { //not have
                            Toast.makeText(cx, cx.getString(R.string.cheer_having_notmsg), Toast.LENGTH_SHORT).show();
                            return;

                        } else {  //having
                            // starImg was captured when the row was bound, so each tap decides
                            // from that snapshot; the notifyDataSetChanged at the end rebinds the
                            // row, so the next tap sees the new level.
                            if(starImg == R.drawable.mark_star0){ //from 1 to 2
                                lvchar_2.setImageResource(R.drawable.mark_star1);
                                lv_char_list.get(position).setStarImg(R.drawable.mark_star1); //truoc khi modify da chay den

                                modifyCharFile(FP, position, 2);
                                Toast.makeText(cx, cx.getString(R.string.cheer_change_1to2), Toast.LENGTH_SHORT).show();

                            }else if(starImg == R.drawable.mark_star1){ //from 2 to 3
                                lvchar_2.setImageResource(R.drawable.mark_star2);
                                lv_char_list.get(position).setStarImg(R.drawable.mark_star2); //truoc khi modify da chay den

                                // Storing 3 also lowers whichever other entry held 3 to 2 inside
                                // modifyCharFile, so that row drops to mark_star1 on the redraw.
                                modifyCharFile(FP, position, 3);
                                Toast.makeText(cx, cx.getString(R.string.cheer_change_2to3), Toast.LENGTH_SHORT).show();

                            }else if(starImg == R.drawable.mark_star2){
                                if(position==0){ //truong hop dac biet dau tien
                                    Toast.makeText(cx, cx.getString(R.string.cheer_change_3to1_for0), Toast.LENGTH_SHORT).show();
                                    return;

                                }else { //from 3 to 1
                                    lvchar_2.setImageResource(R.drawable.mark_star0);
                                    lv_char_list.get(position).setStarImg(R.drawable.mark_star0);

                                    modifyCharFile(FP, position, 1);
                                    Toast.makeText(cx, cx.getString(R.string.cheer_change_3to1), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }catch(Exception ex){
                    }
                }
            });

        }catch (Exception ex){
        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
