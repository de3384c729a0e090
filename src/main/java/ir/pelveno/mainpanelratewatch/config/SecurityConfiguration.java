/*
 * Builds the HTTP security filter chain for the application. Requests run through a JWT filter
 * placed ahead of the username/password filter and are then checked against URL rules. Sessions
 * are stateless, CSRF protection is off, and CORS settings come from a per-request source. Logout
 * is handled at a fixed URL by the injected logout handler, and the success step only clears the
 * security context. The three injected collaborators are built elsewhere and passed in through the
 * Lombok-generated constructor.
 */
package ir.pelveno.mainpanelratewatch.config;

import ir.pelveno.mainpanelratewatch.model.Permission;
import ir.pelveno.mainpanelratewatch.model.Role;

import java.util.Arrays;
import java.util.Collections;

import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.web.cors.CorsConfiguration;

@Configuration
@EnableWebSecurity
@RequiredArgsConstructor
@EnableMethodSecurity
public class SecurityConfiguration {

    /**
     * Paths open to anyone for every HTTP method: the auth endpoints and the OpenAPI/Swagger
     * documentation and UI resources.
     */
    private static final String[] WHITE_LIST_URL = {"/api/v1/auth/**",
            "/api/v1/auth/register",
            "/v2/api-docs",
            "/v3/api-docs",
            "/v3/api-docs/**",
            "/swagger-resources",
            "/swagger-resources/**",
            "/configuration/ui",
            "/configuration/security",
            "/swagger-ui/**",
            "/webjars/**",
            "/swagger-ui.html",};
    /**
     * Blog paths made public only for GET; a POST, PUT or DELETE on the same paths falls through
     * to the later rules and, with no other match, needs an authenticated user.
     */
    private static final String[] BLOG_READ_URL = {"/blogs", "/blogs/", "/blogs/lastWeblog", "/blogs/image/**", "/blogs/image/{id}", "/blogs/{id}",};
    /**
     * Added before UsernamePasswordAuthenticationFilter, so a token-based authentication is in
     * place before the standard form-login step runs.
     */
    private final JwtAuthenticationFilter jwtAuthFilter;
    private final AuthenticationProvider authenticationProvider;
    /**
     * Runs on calls to /api/v1/auth/logout, before the success handler clears the
     * SecurityContextHolder.
     */
    private final LogoutHandler logoutHandler;

    @Bean
    public SecurityFilterChain securityFilterChain(final HttpSecurity http) throws Exception {
        // Request matchers are checked top to bottom and the first match decides. Any new rule
        // must go above the broader patterns it should override, and above anyRequest(), which
        // must stay last.
        return http
                .csrf(csrf -> csrf.disable()).cors().configurationSource(request -> {
                    // A fresh CorsConfiguration is returned for each request, so nothing is shared
                    // between calls.
                    var base = new CorsConfiguration();
                    base.setAllowedOrigins(Collections.singletonList("*"));
                    // Only these four methods pass CORS checks; a cross-origin PATCH or other
                    // method not listed is refused.
                    base.setAllowedMethods(Arrays.asList("GET", "POST", "DELETE", "PUT"));
                    base.setAllowedHeaders(Collections.singletonList("*"));
                    return base;
                }).and()
                .authorizeHttpRequests(requests ->
                        requests
                                .requestMatchers(WHITE_LIST_URL)
                                .permitAll()
                                .requestMatchers(HttpMethod.GET, BLOG_READ_URL).permitAll()
                                .requestMatchers("/api/v1/auth/register").permitAll()
                                .requestMatchers("/api/v1/management/**").hasAnyRole(Role.ADMIN.name(), Role.MANAGER.name())
                                .requestMatchers(HttpMethod.GET, "/api/v1/management/**").hasAnyAuthority(Permission.ADMIN_READ.name(), Permission.MANAGER_READ.name())
                                .requestMatchers(HttpMethod.POST, "/api/v1/management/**").hasAnyAuthority(Permission.ADMIN_CREATE.name(), Permission.MANAGER_CREATE.name())
                                .requestMatchers(HttpMethod.PUT, "/api/v1/management/**").hasAnyAuthority(Permission.ADMIN_UPDATE.name(), Permission.MANAGER_UPDATE.name())
                                .requestMatchers(HttpMethod.DELETE, "/api/v1/management/**").hasAnyAuthority(Permission.ADMIN_DELETE.name(), Permission.MANAGER_DELETE.name())
                                .anyRequest()
                                .authenticated()

                )
                .sessionManagement(session -> session
                        .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                )
                .authenticationProvider(authenticationProvider)
                .addFilterBefore(jwtAuthFilter, UsernamePasswordAuthenticationFilter.class)
                .logout(logout ->
                        logout.logoutUrl("/api/v1/auth/logout")
                                .addLogoutHandler(logoutHandler)
                                .logoutSuccessHandler((request, response, authentication) -> SecurityContextHolder.clearContext())).build();
    }
}
