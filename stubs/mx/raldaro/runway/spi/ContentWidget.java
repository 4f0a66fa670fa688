/*
 * Stand-in for the host program's plug-in API: the widget contract the host renders pages with.
 */
package mx.raldaro.runway.spi;

import mx.raldaro.runway.spi.model.Capabilities;
import mx.raldaro.runway.spi.model.RenderFragment;
import mx.raldaro.runway.spi.model.WidgetView;

/** A content widget, found by its key and rendered into a site's page. */
public interface ContentWidget {

    String key();

    RenderFragment render(WidgetView view);

    Capabilities capabilities();
}
