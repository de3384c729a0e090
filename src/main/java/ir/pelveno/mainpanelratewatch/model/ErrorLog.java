/*
 * JPA entity for error text stored in the rates schema and linked to the user who raised it. It
 * renames the inherited timestamp columns to created_at and updated_at for this table only.
 */
package ir.pelveno.mainpanelratewatch.model;

import static ir.pelveno.mainpanelratewatch.model.Schema.SCHEMA_NAME_RATES;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.AttributeOverrides;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter
@Entity
@Table(schema = SCHEMA_NAME_RATES)
@AttributeOverrides({
        @AttributeOverride(name = "creationDate" , column = @Column(name = "created_at")) ,
        @AttributeOverride(name = "lastModificationDate" , column = @Column(name = "updated_at"))
})
@Builder
public class ErrorLog extends BaseEntity {

    @Column(length = 1000000)
    private String log ;
    // Many logs may point at one user, stored as a foreign key column.
    @ManyToOne
    private User creator;

    public ErrorLog(String log, User creator) {
        this.log = log;
        this.creator = creator;
    }

    public ErrorLog() {   }

}
