/*
 * Stores issued tokens, and findByToken looks one up by its exact JWT string for the filter and
 * the logout handler.
 */
package ir.pelveno.mainpanelratewatch.repository;

import ir.pelveno.mainpanelratewatch.model.Token;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TokenRepository extends JpaRepository<Token, Integer> {

    Optional<Token> findByToken(String token);

}
