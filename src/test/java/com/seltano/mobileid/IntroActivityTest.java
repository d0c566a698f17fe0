/*
 * Checks that IntroActivity passes every extra it was started with on to the login screen and then
 * finishes, so no launch data is lost on the way.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void opensLoginScreenWithItsExtrasAndCloses() {
        // Covers the three extras the launcher is documented to pass: a user id, an SSO token and
        // the notification flag.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
                .putExtra("userId", "test01").putExtra("ssoAuth", "sso-token-test01").putExtra("NOTIFICATION", true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, start).setup().get();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("test01", next.getStringExtra("userId"));
        assertEquals("sso-token-test01", next.getStringExtra("ssoAuth"));
        assertTrue(next.getBooleanExtra("NOTIFICATION", false));
        // isFinishing shows that finish() ran during onCreate, leaving only the login screen.
        assertTrue(intro.isFinishing());
    }
}
