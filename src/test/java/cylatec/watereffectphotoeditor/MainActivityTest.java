/*
 * Clicks the start button on the opening screen and checks that the started intent names the
 * editor activity. It then builds the editor from that same intent through setup, so the test
 * fails if the editor cannot start with it.
 */
package cylatec.watereffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cylatec.watereffectphotoeditor.Activity.Edit_Activity;
import cylatec.watereffectphotoeditor.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonOpensTheEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_edit).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Edit_Activity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(Edit_Activity.class, next).setup();
    }
}
