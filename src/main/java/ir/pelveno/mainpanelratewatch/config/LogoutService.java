/*
 * Logout step that revokes the stored token sent in the request's bearer header, so
 * JwtAuthenticationFilter rejects it afterwards even though the JWT has not expired.
 */
package ir.pelveno.mainpanelratewatch.config;

import ir.pelveno.mainpanelratewatch.repository.TokenRepository;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class LogoutService implements LogoutHandler {
    private final TokenRepository tokenRepository;

    @Override
    public void logout(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {
        String jwt = JwtAuthenticationFilter.bearerToken(request);
        if (jwt == null) {
            return;
        }
        // An unknown token is ignored, and the user's other tokens stay valid.
        tokenRepository.findByToken(jwt).ifPresent(token -> {
            token.setRevoked(true);
            tokenRepository.save(token);
        });
    }
}
