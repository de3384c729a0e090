package ir.pelveno.mainpanelratewatch.service.ticket;

import ir.pelveno.mainpanelratewatch.dto.request.TicketMessageRequest;
import ir.pelveno.mainpanelratewatch.dto.request.TicketSaveRequest;
import ir.pelveno.mainpanelratewatch.model.TicketAnswered;
import ir.pelveno.mainpanelratewatch.model.ticket.Ticket;
import ir.pelveno.mainpanelratewatch.model.ticket.TicketMessage;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Service contract for support tickets and their messages. It covers opening a ticket with its
 * first message, listing tickets, reading a ticket's conversation, adding a reply and closing a
 * ticket.
 */
public interface TicketService {
    /**
     * The ticketAnswered value is stored on the opening message to tag which side wrote it.
     */
    void saveTicket(Ticket ticket, TicketSaveRequest ticketSaveRequest, TicketAnswered ticketAnswered);

    Page<Ticket> findAllTicket(Pageable pageable);

    List<TicketMessage> findAllMessageByTicketId(Integer ticketId);

    Optional<Ticket> findById(Integer ticketId);

    TicketMessage saveMessage(Ticket ticket, TicketMessageRequest ticketMessageRequest);

    void closeAndSave(Ticket ticket);

}
