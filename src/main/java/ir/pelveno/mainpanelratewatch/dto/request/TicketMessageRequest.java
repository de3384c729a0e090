/*
 * Carries a reply message and the id of the ticket it belongs to, built through Lombok's builder
 * or constructor into final fields.
 */
package ir.pelveno.mainpanelratewatch.dto.request;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor
@Builder @Getter
public class TicketMessageRequest implements Serializable {
    @NotNull(message = "{ticket.save.message.not.null}")
    @Size(min = 30 , max = 255 , message = "{ticket.save.message.size}")
    private final String message;
    @NotNull(message = "{ticket.id.not.null}")
    private final Integer ticketId;
}
