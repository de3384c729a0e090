/*
 * JPA entity for one message in a ticket's conversation, in the rates schema. It links the ticket,
 * the user who wrote it and a TicketAnswered value stored by name. Timestamps map to created_at
 * and updated_at, as in Ticket.
 */
package ir.pelveno.mainpanelratewatch.model.ticket;

import static ir.pelveno.mainpanelratewatch.model.Schema.SCHEMA_NAME_RATES;

import ir.pelveno.mainpanelratewatch.model.BaseEntity;
import ir.pelveno.mainpanelratewatch.model.TicketAnswered;
import ir.pelveno.mainpanelratewatch.model.User;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.AttributeOverrides;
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

@Getter@Setter@AllArgsConstructor@NoArgsConstructor@Builder
@Entity
@Table(schema = SCHEMA_NAME_RATES)
@AttributeOverrides({
        @AttributeOverride(name = "creationDate",column = @Column(name = "created_at")),
        @AttributeOverride(name = "lastModificationDate",column = @Column(name = "updated_at")),
})
public class TicketMessage extends BaseEntity {
    // Body text of this message; TicketServiceImpl copies it from the request's message field.
    private String messages;
    @ManyToOne
    private Ticket ticket;
    @ManyToOne
    private User creator;
    // TicketServiceImpl.saveMessage always sets ADMIN here, while saveTicket uses whatever value
    // its caller passes.
    @Enumerated(EnumType.STRING)
    private TicketAnswered ticketAnswered;
}
