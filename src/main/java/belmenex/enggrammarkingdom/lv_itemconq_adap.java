/*
 * Read-only adapter for a list of lv_item_content rows, showing each item's name, its rate with a
 * percent sign, an up/down image and the size of the rate change. It attaches no click handlers
 * and writes nothing, so rows change only when the backing list is changed and the list view
 * redraws.
 */
package belmenex.enggrammarkingdom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class lv_itemconq_adap extends BaseAdapter {
    private LayoutInflater inf;
    private ArrayList<lv_item_content> lv_itemconq_list;
    Context cx;

    public lv_itemconq_adap(Context cx, ArrayList<lv_item_content> lv_itemconq_list){
        this.lv_itemconq_list=lv_itemconq_list;
    }

    @Override
    public int getCount() {
        return lv_itemconq_list.size();
    }

    @Override
    public Object getItem(int position) {
        return lv_itemconq_list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final String name;
        final int rate;
        final int rateChange, rateChangeColor;
        final int updownImg;

        cx = parent.getContext();

        if (v == null){
            inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.lv_itemconq_layout, parent, false);
        }
        try{
            name = ((lv_item_content)getItem(position)).getName();
            rate = ((lv_item_content)getItem(position)).getRate();
            rateChange = ((lv_item_content)getItem(position)).getRateChange();
            rateChangeColor = ((lv_item_content)getItem(position)).getRateChangeColor();
            updownImg = ((lv_item_content)getItem(position)).getUpdownImg();

            TextView lvitemconq_0 = v.findViewById(R.id.lvitemconq_0);
            TextView lvitemconq_1 = v.findViewById(R.id.lvitemconq_1);
            ImageView lvitemconq_2 = v.findViewById(R.id.lvitemconq_2);
            TextView lvitemconq_3 = v.findViewById(R.id.lvitemconq_3);

            //set data
            lvitemconq_0.setText(name);
            lvitemconq_1.setText(rate +"%");
            lvitemconq_2.setImageResource(updownImg);
            // The sign of rateChange is dropped here, so direction comes only from updownImg and
            // the text color: 0 shows "-", while both -5 and 5 show "5%".
            lvitemconq_3.setText(rateChange == 0 ? "-" : Math.abs(rateChange) + "%");
            // rateChangeColor is applied as a color value, so it must be a resolved color rather
            // than a resource id.
            lvitemconq_3.setTextColor(rateChangeColor);

        }catch (Exception ex){
        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
