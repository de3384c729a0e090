/*
 * Starts the Spring Boot application, which scans this package and its subpackages for components
 * and configuration.
 */
package ir.pelveno.mainpanelratewatch;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MainPanelRateWatchApplication {

    public static void main(String[] args) {
        SpringApplication.run(MainPanelRateWatchApplication.class, args);
    }

}
