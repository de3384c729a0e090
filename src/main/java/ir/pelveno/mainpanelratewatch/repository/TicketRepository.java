package ir.pelveno.mainpanelratewatch.repository;

import ir.pelveno.mainpanelratewatch.model.User;
import ir.pelveno.mainpanelratewatch.model.ticket.Ticket;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data repository for tickets, adding derived queries that filter by the creating user.
 */
public interface TicketRepository extends JpaRepository<Ticket, Integer> {
    List<Ticket> findAllByCreator(User creator);

    /**
     * Empty both when the id does not exist and when it belongs to another user.
     */
    Optional<Ticket> findByIdAndCreator(Integer id, User creator);

}
