/*
 * Stand-in for the host program's plug-in API: the settings service the host injects.
 */
package mx.raldaro.runway.spi.service;

import mx.raldaro.runway.spi.model.SettingsView;

/** Gives each site's settings for this plug-in. */
public interface PluginSettings {

    SettingsView site(String siteId);
}
