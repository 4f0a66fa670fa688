/*
 * Stand-in for the host program, not the real host: loads the plug-in through Spring and serves
 * site pages, its static files and the admin count on 127.0.0.1. Args: sitesDir [port, default 8080].
 */
package mx.raldaro.runway.host;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import mx.raldaro.carousel.CarouselAdminModel;
import mx.raldaro.carousel.CarouselConfig;
import mx.raldaro.runway.spi.ContentWidget;
import mx.raldaro.runway.spi.model.SettingsView;
import mx.raldaro.runway.spi.model.WidgetView;
import mx.raldaro.runway.spi.service.PluginSettings;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Plays the host's part for the carousel plug-in. */
public final class Host {

    public static void main(String[] args) throws IOException {
        AnnotationConfigApplicationContext ctx = context(Path.of(args[0]));
        var widgets = ctx.getBeansOfType(ContentWidget.class).values();
        widgets.forEach(w -> System.out.println("widget " + w.key() + " " + w.capabilities().names()));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            WidgetView view = new WidgetView(new WidgetView.Site(name(ex)));
            StringBuilder page = new StringBuilder("<!doctype html><meta charset=\"utf-8\">");
            widgets.forEach(w -> page.append(w.render(view).html()));
            send(ex, 200, "text/html; charset=utf-8", page.toString().getBytes(UTF_8));
        });
        server.createContext("/admin/", ex -> send(ex, 200, "text/plain",
                (ctx.getBean(CarouselAdminModel.class).slideCount(name(ex)) + "\n").getBytes(UTF_8)));
        server.createContext("/__plugin/carousel-manager/static/", ex -> {
            try (InputStream in = Host.class.getResourceAsStream("/static/" + name(ex))) {
                if (in == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, name(ex).endsWith(".css") ? "text/css" : "text/javascript", in.readAllBytes());
            }
        });
        server.start();
    }

    /** Loads the plug-in as the host does: a PluginSettings bean, then CarouselConfig. */
    public static AnnotationConfigApplicationContext context(Path sitesDir) {
        AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
        ctx.registerBean(PluginSettings.class, () -> siteId -> read(sitesDir.resolve(siteId + ".properties")));
        ctx.register(CarouselConfig.class);
        ctx.refresh();
        return ctx;
    }

    /** A site's settings file, read on every call; a missing file gives no settings. */
    private static SettingsView read(Path file) {
        Properties p = new Properties();
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                p.load(r);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new SettingsView(p);
    }

    /** The site id or static file name that ends the request path. */
    private static String name(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
