/*
 * Checks that PerkSecurity.detectVM returns true for an emulator's build properties and false for
 * a retail phone's, setting every Build field through ShadowBuild before each call.
 */
package com.jalsafen.perksecurity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PerkSecurityTest {

    @Test
    public void anEmulatorsBuildPropertiesAreDetectedAndAPhonesAreNot() {
        Application context = RuntimeEnvironment.getApplication();
        setBuild("google/sdk_gphone64_x86_64/emu64xa:14/UE1A.230829.036/10985470:userdebug/dev-keys",
                "sdk_gphone64_x86_64", "Google", "google", "emu64xa", "sdk_gphone64_x86_64", "ranchu");
        assertTrue(PerkSecurity.detectVM(context));

        setBuild("samsung/starltexx/starlte:10/QP1A.190711.020/G960FXXU7DTAA:user/release-keys",
                "SM-G960F", "samsung", "samsung", "starlte", "starltexx", "samsungexynos9810");
        assertFalse(PerkSecurity.detectVM(context));
    }

    /**
     * Each call sets all seven fields, so no value from the emulator case carries over into the
     * phone case.
     */
    private static void setBuild(String fingerprint, String model, String manufacturer, String brand, String device,
                                 String product, String hardware) {
        ShadowBuild.setFingerprint(fingerprint);
        ShadowBuild.setModel(model);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setBrand(brand);
        ShadowBuild.setDevice(device);
        ShadowBuild.setProduct(product);
        ShadowBuild.setHardware(hardware);
    }
}
