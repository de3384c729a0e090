/*
 * Returns the User placed in the security context by JwtAuthenticationFilter, and fails when the
 * request is not authenticated.
 */
package ir.pelveno.mainpanelratewatch.config;

import ir.pelveno.mainpanelratewatch.model.User;

import org.springframework.security.core.context.SecurityContextHolder;

public final class SecurityUtil {

    private SecurityUtil() {
    }

    public static User getCurrentUser() {
        return (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }
}
