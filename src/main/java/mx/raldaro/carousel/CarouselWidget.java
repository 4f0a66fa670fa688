/*
 * Builds the HTML fragment for a site's image carousel. render reads that site's settings, turns
 * the slides setting into Slide records through slides, and emits a track of figures plus optional
 * controls, with isAllowedLink deciding per slide whether an anchor is added. slides is
 * package-visible so the admin model counts with the same parsing.
 */
package mx.raldaro.carousel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mx.raldaro.runway.spi.ContentWidget;
import mx.raldaro.runway.spi.model.Capabilities;
import mx.raldaro.runway.spi.model.RenderFragment;
import mx.raldaro.runway.spi.model.SettingsView;
import mx.raldaro.runway.spi.model.WidgetView;
import mx.raldaro.runway.spi.service.PluginSettings;

/**
 * A ContentWidget that renders an image carousel for the current site from site-scoped
 * settings. Each slide is a line of the {@code slides} setting as {@code imageUrl | caption | link}
 * (caption and link optional); linked slides render in an anchor, and a caption only
 * when enabled. The first slide is marked active server-side; the interval and controls flag are
 * passed to the script as data attributes, with stylesheet and script served from {@link #STATIC}.
 */
public class CarouselWidget implements ContentWidget {

    private static final String STATIC = "/__plugin/carousel-manager/static";

    private final PluginSettings settings;

    public CarouselWidget(PluginSettings settings) {
        this.settings = settings;
    }

    @Override
    public String key() {
        return "carousel";
    }

    @Override
    public RenderFragment render(WidgetView view) {
        // Settings are fetched for the viewed site on every render, so each site gets its own
        // slides and options.
        SettingsView cfg = settings.site(view.site().id());
        List<Slide> slides = slides(cfg);
        // With no usable slides nothing is emitted, not even the stylesheet or script tags.
        if (slides.isEmpty()) {
            return RenderFragment.empty();
        }
        long interval = cfg.integer("intervalSeconds", 5L, 0L, 60L);
        boolean captions = cfg.bool("showCaptions", true);
        boolean controls = cfg.bool("showControls", true);

        // Fixed CSS classes + escaped user text.
        StringBuilder b = new StringBuilder(512);
        b.append("<link rel=\"stylesheet\" href=\"").append(STATIC).append("/carousel.css\">")
                .append("<div class=\"rw-carousel\" data-interval=\"").append(interval)
                .append("\" data-controls=\"").append(controls).append("\">")
                .append("<div class=\"rw-carousel-track\">");
        for (int i = 0; i < slides.size(); i++) {
            Slide s = slides.get(i);
            // Only index 0 carries is-active, so the first slide is the visible one before the
            // script runs.
            b.append("<figure class=\"rw-carousel-slide").append(i == 0 ? " is-active" : "").append("\">");
            // The blank check is needed because isAllowedLink returns true for an empty string,
            // which has no colon; a link like ftp:x fails and the image renders unlinked.
            boolean linked = !s.link().isBlank() && isAllowedLink(s.link());
            if (linked) b.append("<a class=\"rw-carousel-link\" href=\"").append(Html.escape(s.link())).append("\">");
            b.append("<img class=\"rw-carousel-img\" src=\"").append(Html.escape(s.imageUrl()))
                    .append("\" alt=\"").append(Html.escape(s.caption())).append("\" loading=\"lazy\">");
            if (linked) b.append("</a>");
            if (captions && !s.caption().isBlank()) {
                b.append("<figcaption class=\"rw-carousel-caption\">").append(Html.escape(s.caption()))
                        .append("</figcaption>");
            }
            b.append("</figure>");
        }
        b.append("</div>");
        // Previous and next buttons appear only with controls enabled and at least two slides,
        // since one slide has nothing to cycle to.
        if (controls && slides.size() > 1) {
            b.append("<button type=\"button\" class=\"rw-carousel-prev\" aria-label=\"Previous\">‹</button>")
                    .append("<button type=\"button\" class=\"rw-carousel-next\" aria-label=\"Next\">›</button>");
        }
        b.append("</div>")
                .append("<script src=\"").append(STATIC).append("/carousel.js\" defer></script>");
        return RenderFragment.of(b.toString());
    }

    /** Whether a link is relative or uses the http, https or mailto scheme. */
    private static boolean isAllowedLink(String url) {
        // Characters U+0000 to U+0020, spaces included, are removed first so they cannot split or
        // pad the scheme; the href still uses the unstripped link.
        String u = url.replaceAll("[\\x00-\\x20]", "");
        int colon = u.indexOf(':');
        // No colon means a relative link such as page.html.
        if (colon < 0) return true;
        // A slash, question mark or hash before the first colon makes it a path, query or
        // fragment, so /a?b=c:d counts as relative.
        for (int i = 0; i < colon; i++) {
            char c = u.charAt(i);
            if (c == '/' || c == '?' || c == '#') return true;
        }
        String scheme = u.substring(0, colon).toLowerCase(Locale.ROOT);
        return scheme.equals("http") || scheme.equals("https") || scheme.equals("mailto");
    }

    /** Parses the newline-separated {@code imageUrl | caption | link} {@code slides} setting. */
    static List<Slide> slides(SettingsView cfg) {
        List<Slide> out = new ArrayList<>();
        String raw = cfg.string("slides", "");
        // The \R pattern splits on any line break, CRLF included; lines that parse to null are
        // skipped, so an unset setting gives an empty list.
        for (String line : raw.split("\\R")) {
            Slide s = Slide.parse(line);
            if (s != null) out.add(s);
        }
        return out;
    }

    @Override
    public Capabilities capabilities() {
        return Capabilities.of(new String[]{"widget.carousel"});
    }
}
