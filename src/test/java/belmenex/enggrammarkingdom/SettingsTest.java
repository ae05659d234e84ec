/*
 * Tests the settings screen's speech presets, which are shown as check icons, one checked per
 * group. The test picks new presets and plays the sample sentence through the shadowed
 * TextToSpeech. It then saves and checks that pronun.txt holds the two chosen values, then
 * restarts the screen to see the same presets checked again.
 */
package belmenex.enggrammarkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Settings: the pitch and rate presets, the listen button and their round trip through pronun.txt. */
public class SettingsTest extends Harness {

    @Before
    public void data() {
        firstRun();
    }

    @Test
    public void presetsAreSavedAndShownAgain() {
        settings screen = start(settings.class);
        // With first-run data, settings_2 and settings_7 start checked.
        assertEquals(R.drawable.check_1, drawn(screen.findViewById(R.id.settings_2)));
        assertEquals(R.drawable.check_1, drawn(screen.findViewById(R.id.settings_7)));
        screen.findViewById(R.id.settings_3).performClick();
        screen.findViewById(R.id.settings_5).performClick();
        // Picking settings_3 unchecks settings_2, so only one preset of a group can be checked at
        // a time.
        assertEquals(R.drawable.check_0, drawn(screen.findViewById(R.id.settings_2)));
        assertEquals(R.drawable.check_1, drawn(screen.findViewById(R.id.settings_3)));
        screen.prelisten(null);
        assertEquals("A quick brown box jumps over the lazy dog.",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        screen.ok(null);
        // OK writes both chosen values into pronun.txt, separated by one space, and closes the
        // screen.
        assertEquals("1.25 0.65", read("pronun.txt"));
        assertTrue(screen.isFinishing());

        screen = start(settings.class);
        assertEquals(R.drawable.check_1, drawn(screen.findViewById(R.id.settings_3)));
        assertEquals(R.drawable.check_1, drawn(screen.findViewById(R.id.settings_5)));
        // settings_7 is unchecked after the restart because settings_5 took its place in the same
        // group.
        assertEquals(R.drawable.check_0, drawn(screen.findViewById(R.id.settings_7)));
    }
}
