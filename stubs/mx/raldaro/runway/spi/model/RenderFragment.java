/*
 * Stand-in for the host program's plug-in API: the HTML a widget hands back.
 */
package mx.raldaro.runway.spi.model;

/** An HTML fragment that the host places in the page as it is. */
public record RenderFragment(String html) {

    public static RenderFragment empty() {
        return new RenderFragment("");
    }

    public static RenderFragment of(String html) {
        return new RenderFragment(html);
    }
}
