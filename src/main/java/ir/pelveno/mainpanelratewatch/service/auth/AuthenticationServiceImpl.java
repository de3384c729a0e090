/*
 * Registers users and logs them in, issuing a fresh JWT in both cases. Registration hashes the
 * password and saves the user first. Login hands the credentials to the authentication manager,
 * which checks them against the stored BCrypt hash. Each issued token is saved as a non-revoked
 * bearer Token row tied to the user, and JwtAuthenticationFilter requires that row before it
 * accepts the JWT.
 */
package ir.pelveno.mainpanelratewatch.service.auth;

import ir.pelveno.mainpanelratewatch.config.JwtService;
import ir.pelveno.mainpanelratewatch.dto.request.AuthenticationRequest;
import ir.pelveno.mainpanelratewatch.dto.request.RegisterRequest;
import ir.pelveno.mainpanelratewatch.dto.response.AuthenticationResponse;
import ir.pelveno.mainpanelratewatch.model.Token;
import ir.pelveno.mainpanelratewatch.model.TokenType;
import ir.pelveno.mainpanelratewatch.model.User;
import ir.pelveno.mainpanelratewatch.repository.TokenRepository;
import ir.pelveno.mainpanelratewatch.repository.UserRepository;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class AuthenticationServiceImpl implements AuthenticationService {
    private final UserRepository userRepository;
    private final TokenRepository tokenRepository;
    private final PasswordEncoder passwordEncoder;
    private final JwtService jwtService;
    private final AuthenticationManager authenticationManager;

    @Override
    public AuthenticationResponse register(RegisterRequest registerRequest) {
        User user = User.builder()
                .email(registerRequest.email())
                .password(passwordEncoder.encode(registerRequest.password()))
                .role(registerRequest.role())
                .build();
        // The user returned by save is passed on, so the token row references the persisted
        // entity.
        return issueToken(userRepository.save(user));
    }

    @Override
    public AuthenticationResponse authenticate(AuthenticationRequest authenticationRequest) {
        // Throws on an unknown email or a wrong password, so token issuing is reached only with
        // valid credentials.
        var authentication = authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(
                authenticationRequest.email(), authenticationRequest.password()));
        // The principal is the User loaded by the email-lookup UserDetailsService, which is why
        // the cast holds.
        return issueToken((User) authentication.getPrincipal());
    }

    private AuthenticationResponse issueToken(User user) {
        String jwt = jwtService.generateToken(user);
        // The user's earlier tokens are left untouched, so each login adds another valid row.
        tokenRepository.save(Token.builder()
                .token(jwt)
                .tokenType(TokenType.BEARER)
                .user(user)
                .build());
        return new AuthenticationResponse(jwt);
    }

    public AuthenticationServiceImpl(UserRepository userRepository, TokenRepository tokenRepository,
                                     PasswordEncoder passwordEncoder, JwtService jwtService,
                                     AuthenticationManager authenticationManager) {
        this.userRepository = userRepository;
        this.tokenRepository = tokenRepository;
        this.passwordEncoder = passwordEncoder;
        this.jwtService = jwtService;
        this.authenticationManager = authenticationManager;
    }
}
