package belmenex.enggrammarkingdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * What the tests share: the app's files folder, starting activities with an intent as the app does,
 * drawing a list row through its adapter and choosing an item of the latest popup menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every read and write in the tests goes through _common with this folder.
     */
    final String dir = app.getFilesDir() + "";
    final _common common = new _common(app);
    /**
     * Read once per test instance, so all records in a test are dated from the same day even
     * across midnight.
     */
    final String today = common.getNowDate();

    /** Lets the splash make the data files, as on a phone's first start. */
    void firstRun() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    void write(String name, String text) {
        common.writeToFile(dir, name, text);
    }

    String read(String name) {
        return common.readFile(dir, name);
    }

    /** One study.txt record: date, item, quiz id, correct, questions, type. */
    String record(int daysAgo, int item, int quizID, int correct, int total, int type) {
        // Fields are separated by tabs and the record ends with two tabs. For example, record(0,
        // 1, 3, 9, 10, 0) gives today + "\t1\t3\t9\t10\t0\t\t".
        return common.nextDate(today, -daysAgo) + "\t" + item + "\t" + quizID + "\t" + correct + "\t" + total + "\t" + type + "\t\t";
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work posted to the main looper before the test looks at any view.
        idle();
        return activity;
    }

    <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity activity, int listId, int position) {
        ListView lv = activity.findViewById(listId);
        // Builds a new row through the adapter with no recycled view, so the test does not depend
        // on the list having laid its rows out.
        return lv.getAdapter().getView(position, null, lv);
    }

    static void choose(int menuItemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener as a tap on that item would. An id not in the menu passes null to it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuItemId));
        idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText() + "";
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static int drawn(View imageView) {
        // Works only for drawables created from a resource id.
        return shadowOf(((android.widget.ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
