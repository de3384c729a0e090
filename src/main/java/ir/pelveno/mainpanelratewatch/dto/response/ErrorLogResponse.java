/*
 * Immutable, serializable error log view; the user appears as plain id and name fields rather than
 * as an entity reference.
 */
package ir.pelveno.mainpanelratewatch.dto.response;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Builder;

@Builder
public record ErrorLogResponse(
        Integer id ,
        String error ,
        String username ,
        Integer userId ,
        LocalDateTime createdAt) implements Serializable {
}
