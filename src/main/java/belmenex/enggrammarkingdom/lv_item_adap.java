/*
 * Binds lv_item_content rows into item list rows that show name, category, star, rate and an
 * up/down image. Tapping the row, name or category opens item_main with the entry's item id as the
 * "itemID" extra. Tapping the star toggles it between two drawables and saves the change through
 * modifyStar. Unlike the character list, the digit written is indexed by item id rather than list
 * position, so list order need not match file order. cx is assigned in getView and used by
 * modifyStar and the click handlers.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the item list; each row's star mirrors one digit of star.txt at the row's item id.
 */
public class lv_item_adap extends BaseAdapter {
    private LayoutInflater inf;
    private ArrayList<lv_item_content> lv_item_list;
    Context cx;

    public lv_item_adap(Context cx, ArrayList<lv_item_content> lv_item_list){
        this.lv_item_list=lv_item_list;
    }

    @Override
    public int getCount() {
        return lv_item_list.size();
    }

    @Override
    public Object getItem(int position) {
        return lv_item_list.get(position);
    }

    /**
     * Replaces the single character at index pos with "1" or "0" and writes the string back; for
     * example "0100" with pos 2 and bFav true becomes "0110". If pos lies outside the string, the
     * exception is swallowed and nothing is written.
     */
    public void modifyStar(String fp, int pos, boolean bFav) {
        try {
            _common common = new _common(cx);
            String favStar = common.readFile(fp, "star.txt");
            favStar = favStar.substring(0, pos) + (bFav ? "1" : "0") + favStar.substring(pos + 1);

            common.writeToFile(fp, "star.txt", favStar);

        }catch (Exception ex){
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final String catg;
        final String name;
        final int starImg;
        final int rate;
        final int updownImg;
        final String FP;

        cx = parent.getContext();

        if (v == null){
            inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.lv_item_layout, parent, false);
        }
        try{
            catg = ((lv_item_content)getItem(position)).getCatg();
            name = ((lv_item_content)getItem(position)).getName();
            starImg = ((lv_item_content)getItem(position)).getStarImg();
            rate = ((lv_item_content)getItem(position)).getRate();
            updownImg = ((lv_item_content)getItem(position)).getUpdownImg();
            FP = ((lv_item_content)getItem(position)).getFP();

            LinearLayout lvitem_layout = v.findViewById(R.id.lvitem_layout);
            TextView lvitem_0 = v.findViewById(R.id.lvitem_0);
            TextView lvitem_1 = v.findViewById(R.id.lvitem_1);
            final ImageView lvitem_2 = v.findViewById(R.id.lvitem_2);
            TextView lvitem_3 = v.findViewById(R.id.lvitem_3);
            ImageView lvitem_4 = v.findViewById(R.id.lvitem_4);

            //set data
            lvitem_0.setText(name);
            lvitem_1.setText(catg);
            lvitem_2.setImageResource(starImg);
            lvitem_3.setText(rate + "%");
            lvitem_4.setImageResource(updownImg);

            final int id = ((lv_item_content)getItem(position)).getItemID();
            // One listener is shared by three views, so any of them starts item_main for the same
            // id; id is fixed at bind time, and each bind replaces the listener on a recycled row.
            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent=new Intent(cx, item_main.class);
                        intent.putExtra("itemID", id);
                        cx.startActivity(intent);
                    }catch(Exception ex) {
                    }
                }
            };
            lvitem_layout.setOnClickListener(ocl);
            lvitem_1.setOnClickListener(ocl);
            lvitem_0.setOnClickListener(ocl);

            lvitem_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                            // Decides from the starImg captured at bind time; a drawable other
                            // than mark_star0 or mark_star1 changes nothing, but the list is still
                            // refreshed.
                            if (starImg == R.drawable.mark_star0) { //from false to true
                                lvitem_2.setImageResource(R.drawable.mark_star1);
                                lv_item_list.get(position).setStarImg(R.drawable.mark_star1); //truoc khi modify da chay den

                                modifyStar(FP, id, true);

                            } else if (starImg == R.drawable.mark_star1) { //from true to false
                                lvitem_2.setImageResource(R.drawable.mark_star0);
                                lv_item_list.get(position).setStarImg(R.drawable.mark_star0);

                                modifyStar(FP, id, false);
                            }
                            // Rebinding lets the next tap read the updated starImg from the list
                            // entry.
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
