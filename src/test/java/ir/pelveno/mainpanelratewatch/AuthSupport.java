/*
 * Test helpers that register a new account with the ADMIN role over the register endpoint and
 * return its access token, either raw or as an Authorization header value. Each call to bearer
 * creates a new user.
 */
package ir.pelveno.mainpanelratewatch;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.util.UUID;

import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Registers staff users through the sign-in entry point, for the tests that need a JWT.
 */
public final class AuthSupport {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private AuthSupport() {
    }

    public static String newEmail() {
        // A random UUID keeps addresses distinct, so repeated registrations in one test run don't
        // collide on the email.
        return UUID.randomUUID() + "@example.com";
    }

    public static String register(MockMvc mockMvc, String email, String password) throws Exception {
        // The test fails here unless registration answers 200.
        String body = mockMvc.perform(post("/api/v1/auth/register")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"role\":\"ADMIN\"}"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // The token is read from the accessToken field of the JSON body.
        return JsonPath.read(body, "$.accessToken");
    }

    public static String bearer(MockMvc mockMvc) throws Exception {
        return "Bearer " + register(mockMvc, newEmail(), "secret123");
    }
}
