/*
 * Authenticates each request from a bearer JWT before the rest of the filter chain runs. A token
 * counts only if JwtService verifies its signature and expiry, and it is also stored in the token
 * table and not revoked. The user is then loaded by the token's email and placed in the security
 * context. A rejected token is logged and the request continues unauthenticated, so access rules
 * decide the outcome. LogoutService reuses bearerToken to read the same header.
 */
package ir.pelveno.mainpanelratewatch.config;

import io.jsonwebtoken.JwtException;

import ir.pelveno.mainpanelratewatch.repository.TokenRepository;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
@RequiredArgsConstructor
public class JwtAuthenticationFilter extends OncePerRequestFilter {
    private static final String BEARER = "Bearer ";

    private final JwtService jwtService;
    private final UserDetailsService userDetailsService;
    private final TokenRepository tokenRepository;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String jwt = bearerToken(request);
        // Skips all work when an earlier step has already authenticated the request.
        if (jwt != null && SecurityContextHolder.getContext().getAuthentication() == null) {
            try {
                String email = jwtService.extractUsername(jwt);
                // A token missing from the repository, or marked revoked, counts as not stored, so
                // a logged-out token is refused even before it expires.
                boolean stored = tokenRepository.findByToken(jwt).map(token -> !token.isRevoked()).orElse(false);
                if (email != null && stored) {
                    UserDetails userDetails = userDetailsService.loadUserByUsername(email);
                    var authentication = new UsernamePasswordAuthenticationToken(userDetails, null,
                            userDetails.getAuthorities());
                    authentication.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));
                    SecurityContextHolder.getContext().setAuthentication(authentication);
                }
            } catch (JwtException e) {
                // Malformed, wrongly signed or expired tokens end up here, and the request still
                // goes on, without authentication.
                logger.debug("Rejected JWT: " + e.getMessage());
            }
        }
        filterChain.doFilter(request, response);
    }

    /**
     * The JWT of the request's {@code Authorization: Bearer <jwt>} header, or null when there is none.
     */
    static String bearerToken(HttpServletRequest request) {
        String header = request.getHeader(HttpHeaders.AUTHORIZATION);
        // Example: the header "Bearer abc.def" gives "abc.def", while a missing header or "bearer
        // abc.def" gives null, because the prefix check is case-sensitive.
        return header != null && header.startsWith(BEARER) ? header.substring(BEARER.length()) : null;
    }
}
