/*
 * Data holder for one item, shared by two adapters. lv_item_adap uses itemID, name, category,
 * star, rate and updownImg; lv_itemconq_adap uses name, rate, rateChange, its color and updownImg.
 */
package belmenex.enggrammarkingdom;

public class lv_item_content {
    /**
     * Also serves as the index into star.txt and as the "itemID" extra sent to item_main.
     */
    int itemID;
    String catg;
    String name;
    int starImg;
    int rate;
    /**
     * Signed change in rate; the conquest list shows its absolute value, or "-" when it is zero.
     */
    int rateChange;
    /**
     * A color value passed straight to TextView.setTextColor, not a resource id.
     */
    int rateChangeColor;
    int updownImg;
    String FP;

    public int getItemID() {
        return itemID;
    }

    public String getCatg() {
        return catg;
    }

    public String getName() {
        return name;
    }

    public int getStarImg() {
        return starImg;
    }

    public int getRate() {
        return rate;
    }

    public int getRateChange() { return rateChange; }

    public int getRateChangeColor() { return rateChangeColor; }

    public int getUpdownImg() {
        return updownImg;
    }

    public String getFP() {
        return FP;
    }

    public void setItemID(int itemID) { this.itemID = itemID;}

    public void setCatg(String catg) {
        this.catg = catg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarImg(int starImg) {
        this.starImg = starImg;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRateChange(int new_change) { this.rateChange = new_change; }

    public void setRateChangeColor(int new_color) { this.rateChangeColor = new_color; }

    public void setUpdownImg(int updownImg) {
        this.updownImg = updownImg;
    }

    public void setFP(String FP) {
        this.FP = FP;
    }
}
