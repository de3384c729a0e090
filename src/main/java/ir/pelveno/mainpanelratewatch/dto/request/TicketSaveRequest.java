/*
 * Carries a new ticket's type code, title, first message and an optional attachment, set once
 * through the generated constructor and read through getters.
 */
package ir.pelveno.mainpanelratewatch.dto.request;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.web.multipart.MultipartFile;

@AllArgsConstructor
@Getter
public class TicketSaveRequest implements Serializable {

    @NotNull(message = "{ticket.save.ticket.type.not.null}")
    private final Integer ticketType;
    @NotNull(message = "{ticket.type.title.not.null}")
    @Size(min = 4 , max = 20 , message = "{ticket.save.title.size}")
    private final String title;
    @NotNull(message = "{ticket.save.message.not.null}")
    @Size(min = 30 , max = 255 , message = "{ticket.save.message.size}")
    private final String message;
    private final MultipartFile file;
}
