/*
 * Immutable, serializable ticket summary; the status is a plain string, and the id field is named
 * ticketId.
 */
package ir.pelveno.mainpanelratewatch.dto.response;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Builder;

@Builder
public record TicketResponse(
        Integer ticketId ,
        String title ,
        LocalDateTime createdAt ,
        String ticketStatus) implements Serializable {}
