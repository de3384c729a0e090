/*
 * Implements the ticket workflow over three repositories. Opening a ticket resolves its type,
 * saves the ticket and then saves its first message. Replying saves an ADMIN message and marks the
 * ticket ANSWERED, and closing sets CLOSE and saves. Each new message takes its creator from
 * SecurityUtil.getCurrentUser, so the writer is whoever is current when the call runs. A missing
 * ticket or type raises RuleException with a message key.
 */
package ir.pelveno.mainpanelratewatch.service.ticket;

import com.gd.core.ErrorMessage;
import com.gd.core.RuleException;

import ir.pelveno.mainpanelratewatch.config.SecurityUtil;
import ir.pelveno.mainpanelratewatch.dto.request.TicketMessageRequest;
import ir.pelveno.mainpanelratewatch.dto.request.TicketSaveRequest;
import ir.pelveno.mainpanelratewatch.model.TicketAnswered;
import ir.pelveno.mainpanelratewatch.model.TicketStatus;
import ir.pelveno.mainpanelratewatch.model.ticket.Ticket;
import ir.pelveno.mainpanelratewatch.model.ticket.TicketMessage;
import ir.pelveno.mainpanelratewatch.model.ticket.TicketType;
import ir.pelveno.mainpanelratewatch.repository.TicketMessageRepository;
import ir.pelveno.mainpanelratewatch.repository.TicketRepository;
import ir.pelveno.mainpanelratewatch.repository.TicketTypeRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TicketServiceImpl implements TicketService {
    /**
     * Newest first by creationDate, used only for the paged ticket list.
     */
    private final Sort sort = Sort.by(Sort.Order.desc("creationDate"));
    private final TicketRepository ticketRepository;
    private final TicketTypeRepository ticketTypeRepository;
    private final TicketMessageRepository ticketMessageRepository;

    @Override
    @Transactional
    public void saveTicket(Ticket ticket, TicketSaveRequest ticketSaveRequest, TicketAnswered ticketAnswered) {
        // Throws before anything is saved when the requested type id is unknown, so no ticket is
        // stored without a type.
        TicketType ticketType = ticketTypeRepository.findById(ticketSaveRequest.getTicketType())
                .orElseThrow(() -> new RuleException(ErrorMessage.error("Ticket.type.not.found")));
        ticket.setType(ticketType);
        // Saved before the message so the message refers to a persisted ticket; both saves share
        // one transaction, so a failure saving the message rolls the ticket back too.
        ticketRepository.save(ticket);
        // The ticket's creator is left as the caller set it; the message's creator comes from the
        // current security context.
        TicketMessage ticketMessage = TicketMessage.builder()
                .creator(SecurityUtil.getCurrentUser())
                .messages(ticketSaveRequest.getMessage())
                .ticket(ticket)
                .ticketAnswered(ticketAnswered)
                .build();
        ticketMessageRepository.save(ticketMessage);
    }

    @Override
    public Page<Ticket> findAllTicket(Pageable pageable) {
        // Lists every user's tickets, not only the current user's, with the caller's sort replaced
        // by newest first.
        return ticketRepository.findAll(PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), sort));
    }

    @Override
    public List<TicketMessage> findAllMessageByTicketId(Integer ticketId) {
        // Resolves the ticket first, so an unknown id raises ticket.not.found instead of returning
        // an empty list.
        Ticket ticket = ticketRepository.findById(ticketId)
                .orElseThrow(() -> new RuleException(ErrorMessage.error("ticket.not.found")));
        // No ordering is requested, so the message order is whatever the database returns.
        return ticketMessageRepository.findAllByTicket(ticket);
    }

    @Override
    public Optional<Ticket> findById(Integer ticketId) {
        return ticketRepository.findById(ticketId);
    }

    @Override
    @Transactional
    public TicketMessage saveMessage(Ticket ticket, TicketMessageRequest ticketMessageRequest) {
        TicketMessage ticketMessage = TicketMessage.builder()
                .messages(ticketMessageRequest.getMessage())
                .ticket(ticket)
                .creator(SecurityUtil.getCurrentUser())
                .ticketAnswered(TicketAnswered.ADMIN)
                .build();
        // The ticket is not saved explicitly here; the status change reaches the database through
        // JPA dirty checking, so the ticket passed in must be managed in this transaction.
        ticket.setStatus(TicketStatus.ANSWERED);
        // Returns the saved message so the caller can use its generated values, such as the id.
        return ticketMessageRepository.save(ticketMessage);
    }

    @Override
    public void closeAndSave(Ticket ticket) {
        // The repository's save runs in its own transaction, so the CLOSE status is stored even
        // though this method declares none.
        ticket.setStatus(TicketStatus.CLOSE);
        this.ticketRepository.save(ticket);
    }

    public TicketServiceImpl(TicketRepository ticketRepository, TicketTypeRepository ticketTypeRepository,
                             TicketMessageRepository ticketMessageRepository) {
        this.ticketRepository = ticketRepository;
        this.ticketTypeRepository = ticketTypeRepository;
        this.ticketMessageRepository = ticketMessageRepository;
    }


}
