/*
 * Spring configuration exposing the carousel widget and its admin model as beans that share the
 * injected PluginSettings; with proxyBeanMethods off, each method is a plain factory taking that
 * dependency as a parameter.
 */
package mx.raldaro.carousel;

import mx.raldaro.runway.spi.ContentWidget;
import mx.raldaro.runway.spi.service.PluginSettings;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** Registers the carousel content widget and its admin model. */
@Configuration(proxyBeanMethods = false)
public class CarouselConfig {

    @Bean
    public ContentWidget carouselManagerWidget(PluginSettings settings) {
        return new CarouselWidget(settings);
    }

    @Bean
    public CarouselAdminModel carouselManagerAdminModel(PluginSettings settings) {
        return new CarouselAdminModel(settings);
    }

}
