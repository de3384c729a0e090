/*
 * Endpoints under /tickets for support tickets: list tickets a page at a time, list one ticket's
 * messages, open a ticket, add a message and close a ticket. New tickets take the current user
 * from SecurityUtil as creator and start in OPEN status. Adding a message is refused once a
 * ticket's status is CLOSE. Persistence, message storage and closing are left to TicketService,
 * and lookups by id raise RuleException "ticket.not.found" when nothing is found.
 */
package ir.pelveno.mainpanelratewatch.controller;

import com.gd.core.ErrorMessage;
import com.gd.core.RuleException;

import ir.pelveno.mainpanelratewatch.config.SecurityUtil;
import ir.pelveno.mainpanelratewatch.dto.request.TicketMessageRequest;
import ir.pelveno.mainpanelratewatch.dto.request.TicketSaveRequest;
import ir.pelveno.mainpanelratewatch.dto.response.TicketMessageResponse;
import ir.pelveno.mainpanelratewatch.dto.response.TicketResponse;
import ir.pelveno.mainpanelratewatch.model.TicketAnswered;
import ir.pelveno.mainpanelratewatch.model.TicketStatus;
import ir.pelveno.mainpanelratewatch.model.ticket.Ticket;
import ir.pelveno.mainpanelratewatch.model.ticket.TicketMessage;
import ir.pelveno.mainpanelratewatch.service.ticket.TicketService;

import jakarta.validation.Valid;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tickets")
@RequiredArgsConstructor
@CrossOrigin(origins = "*", allowedHeaders = "*")
public class TicketController {

    private final TicketService ticketService;

    @GetMapping
    public ResponseEntity<Page<TicketResponse>> getAllTicket(Pageable pageable) {
        // Spring builds the Pageable from request parameters, and the page of entities is mapped
        // to summaries by createTicketResponse.
        Page<Ticket> allTicketWithUser = ticketService.findAllTicket(pageable);
        return ResponseEntity.ok(createTicketResponse(allTicketWithUser));
    }

    @GetMapping("/{ticketId}")
    public ResponseEntity<List<TicketMessageResponse>> getAllMessage(@PathVariable(name = "ticketId") Integer ticketId) {
        // An id with no messages gives an empty list, not an error. The status of each message is
        // the name of its TicketAnswered value.
        List<TicketMessage> ticketMessages = ticketService.findAllMessageByTicketId(ticketId);
        return ResponseEntity.ok(ticketMessages
                .stream()
                .map(ticketMessage -> TicketMessageResponse.builder().id(ticketMessage.getId())
                        .message(ticketMessage.getMessages())
                        .createdAt(ticketMessage.getCreationDate())
                        .status(ticketMessage.getTicketAnswered().name()).build())
                .collect(Collectors.toList()));
    }

    @PostMapping
    public ResponseEntity<?> saveTicket(@ModelAttribute @Valid TicketSaveRequest ticketSaveRequest) {
        // The creator is the user in the security context, not a value from the request, so a
        // client cannot open a ticket for someone else.
        Ticket ticket = Ticket.builder()
                .title(ticketSaveRequest.getTitle())
                .creator(SecurityUtil.getCurrentUser())
                .status(TicketStatus.OPEN)
                .build();
        // Passes the request and TicketAnswered.ADMIN along with the ticket; how the first message
        // is built and stored happens in the service.
        ticketService.saveTicket(ticket, ticketSaveRequest, TicketAnswered.ADMIN);
        // The id is read from the same ticket object after saving, so it is only set if the
        // service assigns it to this instance.
        return ResponseEntity.ok(ticket.getId());
    }

    @PostMapping("/saveMessage")
    public ResponseEntity<?> saveMessage(@RequestBody @Valid TicketMessageRequest ticketMessageRequest) {
        Ticket ticket = ticketService
                .findById(ticketMessageRequest.getTicketId())
                .orElseThrow(() -> new RuleException(ErrorMessage.error("ticket.not.found")));
        // Checked before saveMessage so that nothing is written for a closed ticket; any status
        // other than CLOSE accepts messages.
        if (ticket.getStatus().equals(TicketStatus.CLOSE)) {
            throw new RuleException(ErrorMessage.error("ticket.close"));
        }
        TicketMessage ticketMessage = ticketService.saveMessage(ticket, ticketMessageRequest);
        // Returns only the new message's id, as given by the service.
        return ResponseEntity.ok(ticketMessage.getId());
    }

    /**
     * Mapped to DELETE but hands the ticket to closeAndSave rather than removing it here; a
     * missing id fails before the service is called.
     */
    @DeleteMapping("/close/{id}")
    public ResponseEntity<?> closeTicket(@PathVariable Integer id) {
        Ticket ticket = ticketService.findById(id).orElseThrow(() -> new RuleException(ErrorMessage.error("ticket.not.found")));
        ticketService.closeAndSave(ticket);
        return ResponseEntity.ok().build();
    }

    /**
     * Summary view per ticket: status name, id, creation date and title. Messages and creator are
     * not included.
     */
    private Page<TicketResponse> createTicketResponse(Page<Ticket> allTicketWithUser) {
        return allTicketWithUser.map(ticket -> TicketResponse.builder()
                .ticketStatus(ticket.getStatus().name())
                .ticketId(ticket.getId())
                .createdAt(ticket.getCreationDate())
                .title(ticket.getTitle())
                .build());
    }


}
