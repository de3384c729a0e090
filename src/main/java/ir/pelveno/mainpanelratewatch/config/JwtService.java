/*
 * Issues and checks HMAC-signed JWTs whose subject is the user's email. The key and the lifetime
 * are fixed at construction from configuration. generateToken stamps each token with a random id,
 * an issue time and an expiry. extractUsername verifies the signature and expiry before it returns
 * the subject.
 */
package ir.pelveno.mainpanelratewatch.config;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.io.Decoders;
import io.jsonwebtoken.security.Keys;

import java.util.Date;
import java.util.UUID;

import javax.crypto.SecretKey;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;

@Service
public class JwtService {
    private final SecretKey key;
    private final long expiration;

    public JwtService(@Value("${application.security.jwt.secret-key}") String secretKey,
                      @Value("${application.security.jwt.expiration}") long expiration) {
        // jjwt rejects HMAC keys shorter than 256 bits, so the Base64-decoded secret must be at
        // least 32 bytes or construction fails.
        this.key = Keys.hmacShaKeyFor(Decoders.BASE64.decode(secretKey));
        this.expiration = expiration;
    }

    public String generateToken(UserDetails userDetails) {
        // Because expiration is added to milliseconds, it is in milliseconds: 86400000 gives a
        // token valid for one day.
        long now = System.currentTimeMillis();
        return Jwts.builder()
                .id(UUID.randomUUID().toString())
                .subject(userDetails.getUsername())
                .issuedAt(new Date(now))
                .expiration(new Date(now + expiration))
                .signWith(key)
                .compact();
    }

    /**
     * Checks the signature and the expiry of the token and answers its subject, the user's email.
     */
    public String extractUsername(String token) {
        Claims claims = Jwts.parser().verifyWith(key).build().parseSignedClaims(token).getPayload();
        return claims.getSubject();
    }
}
