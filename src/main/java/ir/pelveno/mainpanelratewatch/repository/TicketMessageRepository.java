/*
 * Spring Data repository for ticket messages, with a derived lookup of every message belonging to
 * one ticket.
 */
package ir.pelveno.mainpanelratewatch.repository;

import ir.pelveno.mainpanelratewatch.model.ticket.Ticket;
import ir.pelveno.mainpanelratewatch.model.ticket.TicketMessage;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TicketMessageRepository extends JpaRepository<TicketMessage, Integer> {
    List<TicketMessage> findAllByTicket(Ticket ticket);
}
