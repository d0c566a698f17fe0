/*
 * Stand-in for what the device's package installer gives an installed app and Robolectric leaves
 * out: its signing certificate. The start and the tests install the app signed with the release
 * or the debug key made at build time (target/app-signing.p12).
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

public final class Device {
    private Device() {
    }

    public static void installSigned(boolean debug) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("app.signing"))) {
            keys.load(in, "changeit".toCharArray());
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature(keys.getCertificate(debug ? "debug" : "release").getEncoded())};
    }
}
