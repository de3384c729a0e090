/*
 * Registers a MessageSourceAccessor bean that wraps the context's MessageSource, so callers can
 * resolve message codes without passing a Locale each time.
 */
package ir.pelveno.mainpanelratewatch.config;

import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.stereotype.Component;

@Component
public class ConfigMessage {
    @Bean
    public MessageSourceAccessor messageSourceAccessor(MessageSource messageSource) {
        return new MessageSourceAccessor(messageSource);
    }
}
