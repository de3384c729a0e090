/*
 * Persisted record of an issued JWT, linked to the user it was issued for. The filter accepts only
 * tokens that are found here with revoked set to false.
 */
package ir.pelveno.mainpanelratewatch.model;

import static ir.pelveno.mainpanelratewatch.model.Schema.SCHEMA_NAME;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @AllArgsConstructor @NoArgsConstructor @Builder
@Entity
@Table(schema = SCHEMA_NAME)
public class Token extends BaseEntity {

    /**
     * A length of 1000 leaves room for the compact JWT string, which exceeds JPA's default column
     * length of 255.
     */
    @Column(length = 1000)
    private String token;

    @Enumerated(EnumType.STRING)
    private TokenType tokenType;

    private boolean revoked;

    @ManyToOne
    private User user;
}
