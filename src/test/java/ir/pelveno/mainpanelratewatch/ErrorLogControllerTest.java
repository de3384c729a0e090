/*
 * Checks the error log endpoints. Logs are saved straight through the repository for a newly
 * registered user. The list must show them newest first, with the user's id and email as username.
 * A single log is read by id, and an unknown id answers 400 with its message text. Both calls
 * carry the user's token.
 */
package ir.pelveno.mainpanelratewatch;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import ir.pelveno.mainpanelratewatch.model.ErrorLog;
import ir.pelveno.mainpanelratewatch.model.User;
import ir.pelveno.mainpanelratewatch.repository.ErrorLogRepository;
import ir.pelveno.mainpanelratewatch.repository.UserRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ErrorLogControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private ErrorLogRepository errorLogRepository;

    @Test
    void errorLogsAreListedNewestFirstAndReadWithTheirText() throws Exception {
        String email = AuthSupport.newEmail();
        String bearer = "Bearer " + AuthSupport.register(mockMvc, email, "secret123");
        // Registration returns only a token, so the stored user is loaded by email to link the
        // logs to it.
        User user = userRepository.findByEmail(email).orElseThrow();
        ErrorLog older = errorLogRepository.save(new ErrorLog("Rates fetch failed", user));
        // Saved second, so it must head the list.
        ErrorLog newer = errorLogRepository.save(new ErrorLog("Gold price timeout", user));

        mockMvc.perform(get("/errors?page=0&size=2").header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(jsonPath("$.content[0].id").value(newer.getId()))
                .andExpect(jsonPath("$.content[0].userId").value(user.getId()))
                .andExpect(jsonPath("$.content[0].username").value(email))
                .andExpect(jsonPath("$.content[1].id").value(older.getId()));
        mockMvc.perform(get("/errors/" + older.getId()).header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(jsonPath("$.error").value("Rates fetch failed"));
        // The test expects no log with id 0, so this call reaches the not-found path.
        mockMvc.perform(get("/errors/0").header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$[0]").value("Error log not found"));
    }
}
