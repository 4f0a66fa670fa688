/*
 * Stand-in for the host program's plug-in API: what a widget is rendered for.
 */
package mx.raldaro.runway.spi.model;

/** The view a widget renders into: the site being viewed. */
public record WidgetView(Site site) {

    /** A hosted site, known by its id. */
    public record Site(String id) {
    }
}
