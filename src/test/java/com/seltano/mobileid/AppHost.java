package com.seltano.mobileid;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.Device;
import stub.StubServer;

/** Starts the app as its launcher does, with the stand-in server up, and waits for its replies. */
final class AppHost {
    private AppHost() {
    }

    /** IntroActivity with these extras, then the login screen that it opens. */
    static LoginActivity openLogin(Intent extras, boolean debugSigned) throws Exception {
        StubServer.start();
        Device.installSigned(debugSigned);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtras(extras);
        Activity intro = Robolectric.buildActivity(IntroActivity.class, start).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
    }

    static LoginActivity openLogin() throws Exception {
        return openLogin(new Intent(), false);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    static <T> T waitFor(Callable<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The next screen that the activity opens, once it has. */
    static Intent nextStarted(Activity activity) throws Exception {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Lets replies that are on their way arrive, for checks that nothing else happened. */
    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void assertOpened(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
