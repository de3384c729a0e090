/*
 * Covers the ticket flow. A signed-in user opens a ticket with a type, title and first message
 * sent as request parameters. The user then lists tickets newest first with their status, reads a
 * ticket's messages, posts an answer as JSON and closes the ticket. An answer moves the status
 * from OPEN to ANSWERED, and a closed ticket refuses further answers with 400 and the message
 * text.
 */
package ir.pelveno.mainpanelratewatch;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class TicketControllerTest {
    private static final String MESSAGE = "The dollar rate has not changed since this morning.";

    @Autowired
    private MockMvc mockMvc;

    private String bearer;

    @BeforeEach
    void signIn() throws Exception {
        bearer = AuthSupport.bearer(mockMvc);
    }

    /**
     * Sends form parameters rather than JSON, and returns the raw result so callers can check for
     * success or refusal.
     */
    private ResultActions open(String ticketType, String title) throws Exception {
        return mockMvc.perform(post("/tickets").header(HttpHeaders.AUTHORIZATION, bearer)
                .param("ticketType", ticketType)
                .param("title", title)
                .param("message", MESSAGE));
    }

    /**
     * Opens a ticket of type 1 and reads its id from the plain-text body. parseInt throws if the
     * body is not a bare integer.
     */
    private int openTicket(String title) throws Exception {
        String id = open("1", title).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return Integer.parseInt(id);
    }

    /**
     * Posts a fixed answer as JSON, naming the ticket through ticketId.
     */
    private ResultActions answer(int ticketId) throws Exception {
        return mockMvc.perform(post("/tickets/saveMessage").header(HttpHeaders.AUTHORIZATION, bearer)
                .contentType(MediaType.APPLICATION_JSON)
                .content("{\"message\":\"We have refreshed the rates, please look again.\",\"ticketId\":" + ticketId + "}"));
    }

    @Test
    void openedTicketsAreListedNewestFirstWithTheirFirstMessage() throws Exception {
        int first = openTicket("Stale rates");
        int second = openTicket("Gold price");

        mockMvc.perform(get("/tickets?page=0&size=2").header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(jsonPath("$.content[0].ticketId").value(second))
                .andExpect(jsonPath("$.content[0].ticketStatus").value("OPEN"))
                .andExpect(jsonPath("$.content[1].ticketId").value(first));
        // A new ticket holds exactly one message, the one sent when it was opened.
        mockMvc.perform(get("/tickets/" + first).header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].message").value(MESSAGE));
    }

    @Test
    void answerMarksTheTicketAnsweredAndAClosedTicketRefusesAnswers() throws Exception {
        int id = openTicket("Stale rates");

        answer(id).andExpect(status().isOk());
        // A page of size 1 holds the newest ticket, which is the one just answered.
        mockMvc.perform(get("/tickets?page=0&size=1").header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(jsonPath("$.content[0].ticketStatus").value("ANSWERED"));
        // Two messages now: the opening one and the answer.
        mockMvc.perform(get("/tickets/" + id).header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(jsonPath("$.length()").value(2));

        // After the close, the next answer is refused as closed, not as not found.
        mockMvc.perform(delete("/tickets/close/" + id).header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(status().isOk());
        answer(id).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$[0]").value("The ticket is closed"));
    }

    @Test
    void unknownTicketTypeIsRefused() throws Exception {
        // A type id of -1 matches no ticket type, so opening is refused with that message.
        open("-1", "Stale rates")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$[0]").value("Ticket type not found"));
    }
}
