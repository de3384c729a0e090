/*
 * Immutable, serializable view of one ticket message; its status is carried as plain text rather
 * than as an enum.
 */
package ir.pelveno.mainpanelratewatch.dto.response;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Builder;

@Builder
public record TicketMessageResponse(
        Integer id ,
        String message ,
        LocalDateTime createdAt ,
        String status) implements Serializable {
}
