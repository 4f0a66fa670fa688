/*
 * Runs the plug-in in the host stand-in's context, with site files in a temporary folder.
 */
package mx.raldaro.carousel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import mx.raldaro.runway.host.Host;
import mx.raldaro.runway.spi.ContentWidget;
import mx.raldaro.runway.spi.model.WidgetView;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ApplicationContext;

/** The carousel's jobs and the rules they rest on. */
class CarouselTest {

    @TempDir
    Path sites;

    ApplicationContext ctx;

    @BeforeEach
    void load() {
        ctx = Host.context(sites);
    }

    @Test
    void rendersEachSiteFromItsOwnSettings() throws IOException {
        site("a", "slides=a1.png | <b>\"Hi\"\\na2.png\nintervalSeconds=7");
        site("b", "slides=b1.png");
        String a = render("a");
        assertEquals(2, count(a, "<figure"));
        assertTrue(render("b").contains("b1.png") && !render("b").contains("a1.png"));
        assertEquals(1, count(a, "is-active"));
        assertTrue(a.indexOf("is-active") < a.indexOf("a1.png"));
        assertEquals(2, count(a, "&lt;b&gt;&quot;Hi&quot;"));
        assertTrue(a.contains("data-interval=\"7\""));
        assertTrue(a.contains("carousel.css\">") && a.contains("carousel.js\" defer>"));
        assertEquals(2, count(a, "<button"));
    }

    @Test
    void optionsDropCaptionsAndControls() throws IOException {
        site("off", "slides=a.png | Hi\\nb.png\nshowCaptions=false\nshowControls=false");
        site("one", "slides=a.png | Hi");
        site("none", "slides=\\n | only a caption\\n");
        assertFalse(render("off").contains("figcaption") || render("off").contains("<button"));
        assertFalse(render("one").contains("<button"));
        assertEquals("", render("none"));
    }

    @Test
    void onlySafeLinksGetAnAnchor() throws IOException {
        for (String link : List.of("https://x.org/", "MAILTO:a@x.org", "page.html", "/a?b=c:d")) {
            site("ok", "slides=a.png | A | " + link);
            assertEquals(1, count(render("ok"), "<a "), link);
        }
        for (String link : List.of("javascript:alert(1)", " java\\tscript:x", "\\u0001javascript:x", "ftp:x")) {
            site("bad", "slides=a.png | A | " + link);
            assertEquals(0, count(render("bad"), "<a "), link);
        }
    }

    @Test
    void adminCountsTheSlideLinesRendered() throws IOException {
        site("s", "slides=\\r\\na.png\\r\\n   \\r\\n| no image\\r\\nb.png | Hi | /p?x=1|2\\r\\n");
        CarouselAdminModel admin = ctx.getBean(CarouselAdminModel.class);
        assertEquals(2, admin.slideCount("s"));
        assertEquals(2, count(render("s"), "<figure"));
        assertTrue(render("s").contains("\"/p?x=1|2\""));
        assertEquals(0, admin.slideCount("missing"));
    }

    @Test
    void hostFindsTheWidgetByKey() {
        ContentWidget w = ctx.getBean(ContentWidget.class);
        assertEquals("carousel", w.key());
        assertEquals(List.of("widget.carousel"), w.capabilities().names());
    }

    private void site(String id, String properties) throws IOException {
        Files.writeString(sites.resolve(id + ".properties"), properties);
    }

    private String render(String siteId) {
        return ctx.getBean(ContentWidget.class).render(new WidgetView(new WidgetView.Site(siteId))).html();
    }

    private static int count(String html, String part) {
        return html.split(part, -1).length - 1;
    }
}
