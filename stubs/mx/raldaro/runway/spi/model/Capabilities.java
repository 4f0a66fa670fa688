/*
 * Stand-in for the host program's plug-in API: the capability names a widget declares.
 */
package mx.raldaro.runway.spi.model;

import java.util.List;

/** The names of what a widget offers the host. */
public record Capabilities(List<String> names) {

    public static Capabilities of(String[] names) {
        return new Capabilities(List.of(names));
    }
}
