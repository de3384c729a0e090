/*
 * Application user stored in its own table that also serves as Spring Security's UserDetails, so
 * the same object is the authenticated principal. The email is the unique login name. The password
 * field holds the BCrypt hash.
 */
package ir.pelveno.mainpanelratewatch.model;

import static ir.pelveno.mainpanelratewatch.model.Schema.APPLICATION_USER;
import static ir.pelveno.mainpanelratewatch.model.Schema.SCHEMA_NAME_RATES;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Table;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@Getter @Setter @AllArgsConstructor @NoArgsConstructor @Builder
@Entity
@Table(name = APPLICATION_USER, schema = SCHEMA_NAME_RATES)
public class User extends BaseEntity implements UserDetails {

    @Column(unique = true)
    private String email;

    private String password;

    @Enumerated(EnumType.STRING)
    private Role role;

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Gives exactly one authority: role MANAGER yields "ROLE_MANAGER", which matches
        // hasRole("MANAGER"). A null role throws here.
        return List.of(new SimpleGrantedAuthority("ROLE_" + role.name()));
    }

    @Override
    public String getUsername() {
        return email;
    }
}
