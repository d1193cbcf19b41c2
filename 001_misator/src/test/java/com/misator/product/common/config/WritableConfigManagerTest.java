/*
 * Saves settings to config.conf, removes one key and saves again. A fresh manager then loads the
 * file, which shows that the removal reached the file and not only memory.
 */
package com.misator.product.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

/** J15: settings saved and loaded back. */
public class WritableConfigManagerTest {

    @Test
    public void savedSettingsLoadBackInANewManager() {
        // Deleted first, so loadConfig starts with no saved settings.
        new File("config.conf").delete();
        WritableConfigManager config = WritableConfigManager.loadConfig("config.conf");
        config.setProperty("user.sounds", "false");
        config.setProperty("user.prompting", "true");
        config.saveConfig();
        config.getConfigProperties().remove("user.prompting");
        config.saveConfig();

        WritableConfigManager back = WritableConfigManager.loadConfig("config.conf");
        assertEquals("false", back.getProperty("user.sounds"));
        assertNull(back.getProperty("user.prompting"));
    }
}
