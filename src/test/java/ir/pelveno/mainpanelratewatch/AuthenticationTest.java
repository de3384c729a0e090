/*
 * Checks JWT sign-in end to end against the whole application through MockMvc. A registered user
 * authenticates, and the returned token opens GET /tickets. The same call without a header is
 * refused with 403, and after logout the token no longer works. A second case checks that a wrong
 * password and a token with one extra character are both refused with 403.
 */
package ir.pelveno.mainpanelratewatch;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class AuthenticationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void signInGivesATokenThatOpensProtectedCallsUntilLogout() throws Exception {
        String email = AuthSupport.newEmail();
        // The token returned by registration is dropped here, because the test uses the one issued
        // by authenticate.
        AuthSupport.register(mockMvc, email, "secret123");

        String body = mockMvc.perform(post("/api/v1/auth/authenticate")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"" + email + "\",\"password\":\"secret123\"}"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        String bearer = "Bearer " + JsonPath.read(body, "$.accessToken");

        mockMvc.perform(get("/tickets").header(HttpHeaders.AUTHORIZATION, bearer)).andExpect(status().isOk());
        // The test expects 403, not 401, when the Authorization header is missing.
        mockMvc.perform(get("/tickets")).andExpect(status().isForbidden());

        mockMvc.perform(post("/api/v1/auth/logout").header(HttpHeaders.AUTHORIZATION, bearer))
                .andExpect(status().isOk());
        // The same header that passed before logout must now be refused.
        mockMvc.perform(get("/tickets").header(HttpHeaders.AUTHORIZATION, bearer)).andExpect(status().isForbidden());
    }

    @Test
    void wrongPasswordAndForgedTokenAreRefused() throws Exception {
        String email = AuthSupport.newEmail();
        String token = AuthSupport.register(mockMvc, email, "secret123");

        mockMvc.perform(post("/api/v1/auth/authenticate")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"" + email + "\",\"password\":\"wrong\"}"))
                .andExpect(status().isForbidden());
        // Appending a character changes the signature part of an otherwise valid token, so it must
        // be refused.
        mockMvc.perform(get("/tickets").header(HttpHeaders.AUTHORIZATION, "Bearer " + token + "x"))
                .andExpect(status().isForbidden());
    }
}
