/*
 * Maps a ticket category, which holds only a title, to a table in the rates schema. Lombok
 * generates its getters and setters.
 */
package ir.pelveno.mainpanelratewatch.model.ticket;

import static ir.pelveno.mainpanelratewatch.model.Schema.SCHEMA_NAME_RATES;

import ir.pelveno.mainpanelratewatch.model.BaseEntity;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.AttributeOverrides;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter@Setter
@Entity
@Table(schema = SCHEMA_NAME_RATES)
@AttributeOverrides({
        // The creation and modification dates inherited from BaseEntity are stored in created_at
        // and updated_at columns.
        @AttributeOverride(name = "creationDate",column = @Column(name = "created_at")),
        @AttributeOverride(name = "lastModificationDate",column = @Column(name = "updated_at")),
})
public class TicketType extends BaseEntity {
    private String title;
}
