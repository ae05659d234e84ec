/*
 * Tests that the VIP screen inflates its layout and shows the vip_text string.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The VIP screen shows its layout. */
public class VipUserTest extends Harness {

    @Test
    public void showsWhatVipUsersGet() {
        vipuser vip = start(vipuser.class);
        // The layout root is the first child of the content frame, and its second child is the
        // TextView holding vip_text.
        ViewGroup root = (ViewGroup) ((ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.vip_text), ((TextView) root.getChildAt(1)).getText() + "");
    }
}
