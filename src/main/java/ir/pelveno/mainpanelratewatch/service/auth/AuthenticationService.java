/*
 * Contract for creating an account and for logging in, where both return a freshly issued access
 * token.
 */
package ir.pelveno.mainpanelratewatch.service.auth;

import ir.pelveno.mainpanelratewatch.dto.request.AuthenticationRequest;
import ir.pelveno.mainpanelratewatch.dto.request.RegisterRequest;
import ir.pelveno.mainpanelratewatch.dto.response.AuthenticationResponse;

public interface AuthenticationService {
    AuthenticationResponse register(RegisterRequest registerRequest);

    AuthenticationResponse authenticate(AuthenticationRequest authenticationRequest);
}
