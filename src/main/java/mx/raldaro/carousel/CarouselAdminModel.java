/*
 * Reports how many usable slides a site's carousel settings hold, reusing the widget's own line
 * parser so the count matches what gets rendered.
 */
package mx.raldaro.carousel;

import mx.raldaro.runway.spi.service.PluginSettings;

/** Counts the slides behind a site's current settings. */
public class CarouselAdminModel {

    private final PluginSettings settings;

    public CarouselAdminModel(PluginSettings settings) {
        this.settings = settings;
    }

    /** Number of slides in the carousel for this site. */
    public int slideCount(String siteId) {
        return CarouselWidget.slides(settings.site(siteId)).size();
    }
}
