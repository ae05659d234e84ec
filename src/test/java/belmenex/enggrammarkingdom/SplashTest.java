/*
 * Tests the splash activity, MainActivity. With no files present it creates the data files with
 * default contents; existing files are left as they are. char.txt holds one digit per character,
 * and the splash shows owned characters in image slots, hiding slots it doesn't use. It opens
 * main_list when its 3-second timer ends or when the user taps, then finishes. The list is opened
 * only once either way.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;

import java.time.Duration;

/** The splash: data files made on first run, owned characters in the slots, then the main list. */
public class SplashTest extends Harness {

    @Test
    public void firstRunMakesTheFilesShowsOneCharacterAndOpensTheListAfterThreeSeconds() {
        MainActivity splash = start(MainActivity.class);
        assertEquals("", read("study.txt"));
        assertEquals("", read("quiz.txt"));
        // char.txt holds one digit per character, and on first run only character 0 is owned, so
        // slot 0 shows cheer_000 and the rest stay hidden.
        assertEquals("3000000000", read("char.txt"));
        assertEquals(100, read("star.txt").length());
        assertEquals("1.0 1.0", read("pronun.txt"));
        assertEquals(today + " 0 0", read("isVIP.txt"));
        assertEquals(R.drawable.cheer_000, drawn(splash.findViewById(R.id.main_char0)));
        assertEquals(View.GONE, splash.findViewById(R.id.main_char1).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.main_charlayout1).getVisibility());

        // At 2.9 s nothing has started; the extra 0.2 s takes the wait past 3 s, and the list
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(main_list.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void keepsExistingFilesFillsSlotsByCountAndOpensTheListOnATap() {
        write("char.txt", "2312000000");
        write("pronun.txt", "0.8 1.5");
        MainActivity splash = start(MainActivity.class);
        assertEquals("2312000000", read("char.txt"));
        assertEquals("0.8 1.5", read("pronun.txt"));
        // characters 0, 1 and 3 are shown (digit 2 or 3); the '1' of character 2 is not
        assertEquals(R.drawable.cheer_001, drawn(splash.findViewById(R.id.main_char1)));
        assertEquals(R.drawable.cheer_003, drawn(splash.findViewById(R.id.main_char2)));
        assertEquals(View.GONE, splash.findViewById(R.id.main_charlayout1).getVisibility());

        ((View) splash.findViewById(R.id.main_charlayout0).getParent()).performClick();
        assertEquals(main_list.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(splash));

        write("char.txt", "2222000000");
        splash = start(MainActivity.class);
        // With four shown characters the layout changes: main_char2 hides and character 3 moves to
        // main_char4, so the slots used depend on how many are shown.
        assertEquals(View.GONE, splash.findViewById(R.id.main_char2).getVisibility());
        assertEquals(R.drawable.cheer_003, drawn(splash.findViewById(R.id.main_char4)));
    }
}
