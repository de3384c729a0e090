/*
 * Spring Data JPA supplies CRUD for User entities with Integer ids, plus lookup by email.
 */
package ir.pelveno.mainpanelratewatch.repository;

import ir.pelveno.mainpanelratewatch.model.User;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UserRepository extends JpaRepository<User, Integer> {

    /**
     * Spring Data derives the query from the method name; returns empty when no user matches.
     */
    Optional<User> findByEmail(String email);

}
