/*
 * Plain holder for one row of the character list, read by lv_char_adap through its getters; the
 * adapter also writes starImg back when a star changes level.
 */
package belmenex.enggrammarkingdom;

public class lv_char_content {
    int id;
    int img;
    /**
     * Holds a drawable resource id, which the adapter compares with the mark_star drawables to
     * pick the next level.
     */
    int starImg;
    String name;
    boolean having;
    String detail;
    String FP;

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public int getStarImg() {
        return starImg;
    }

    public String getName() {
        return name;
    }

    public boolean isHaving() {
        return having;
    }

    public String getDetail() {
        return detail;
    }

    public String getFP() {
        return FP;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setStarImg(int starImg) {
        this.starImg = starImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHaving(boolean having) {
        this.having = having;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFP(String FP) {
        this.FP = FP;
    }
}
