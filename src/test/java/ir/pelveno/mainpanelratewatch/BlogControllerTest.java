/*
 * Exercises the blog endpoints. Posts are created as multipart forms carrying a JPEG image, listed
 * through a paged GET and read one by one. Their image is served back as raw bytes, and posts can
 * be updated through a PUT multipart and deleted. Every test first registers its own admin.
 * Refused calls come back as 400 with a JSON array of message texts, and the tests match the
 * resolved text rather than the key.
 */
package ir.pelveno.mainpanelratewatch;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.lessThanOrEqualTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class BlogControllerTest {

    @Autowired
    private MockMvc mockMvc;

    /**
     * Authorization header value, replaced before every test by signIn.
     */
    private String bearer;

    @BeforeEach
    void signIn() throws Exception {
        // Runs before each test, so every test signs in as its own freshly registered user.
        bearer = AuthSupport.bearer(mockMvc);
    }

    /**
     * Posts a new blog entry and returns its id. The id is read from the first item of a one-item
     * page, which works only if the list is ordered newest first. The title check fails the test
     * if that item is not the post just created.
     */
    private int create(String title, String description, byte[] image) throws Exception {
        mockMvc.perform(multipart("/blogs")
                        .file(new MockMultipartFile("image", "post.jpg", "image/jpeg", image))
                        .header(HttpHeaders.AUTHORIZATION, bearer)
                        .param("h1Text", "Heading")
                        .param("title", title)
                        .param("shortDescription", "Short")
                        .param("description", description))
                .andExpect(status().isOk());
        // This listing call sends no Authorization header.
        String page = mockMvc.perform(get("/blogs?page=0&size=1"))
                .andExpect(jsonPath("$.content[0].title").value(title))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(page, "$.content[0].id");
    }

    @Test
    void createdPostsAreListedNewestFirstAndReadWithTheirImage() throws Exception {
        // A 300-character body checks that GET /blogs/{id} returns the description whole.
        String longDescription = "d".repeat(300);
        // UUID suffixes keep titles unique across tests that share the database, so the title
        // check in create can't match an older post.
        int first = create("First " + UUID.randomUUID(), longDescription, new byte[]{1, 2, 3});
        int second = create("Second " + UUID.randomUUID(), "Body", new byte[]{4, 5});

        // second was created later, so it must come first on the page.
        mockMvc.perform(get("/blogs?page=0&size=2"))
                .andExpect(jsonPath("$.content[0].id").value(second))
                .andExpect(jsonPath("$.content[1].id").value(first));
        mockMvc.perform(get("/blogs/" + first))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.description").value(longDescription));
        // The image comes back as image/jpeg and must match the uploaded bytes exactly.
        mockMvc.perform(get("/blogs/image/" + first))
                .andExpect(content().contentType(MediaType.IMAGE_JPEG))
                .andExpect(content().bytes(new byte[]{1, 2, 3}));
        // lastWeblog answers a plain array of at most four posts, led by the newest.
        mockMvc.perform(get("/blogs/lastWeblog"))
                .andExpect(jsonPath("$.length()", lessThanOrEqualTo(4)))
                .andExpect(jsonPath("$[0].id").value(second));
    }

    @Test
    void updateChangesTheTextsAndKeepsTheImageWhenNoneIsSent() throws Exception {
        int id = create("Old " + UUID.randomUUID(), "Body", new byte[]{7});

        // multipart defaults to POST, so PUT is named explicitly. No image part is sent.
        mockMvc.perform(multipart(HttpMethod.PUT, "/blogs").header(HttpHeaders.AUTHORIZATION, bearer)
                        .param("id", String.valueOf(id))
                        .param("h1Text", "New heading")
                        .param("title", "New title")
                        .param("shortDescription", "New short")
                        .param("description", "New body"))
                .andExpect(status().isOk());

        mockMvc.perform(get("/blogs/" + id))
                .andExpect(jsonPath("$.title").value("New title"))
                .andExpect(jsonPath("$.shortDescription").value("New short"))
                .andExpect(jsonPath("$.description").value("New body"));
        // The stored image is still the single byte 7 sent at creation.
        mockMvc.perform(get("/blogs/image/" + id)).andExpect(content().bytes(new byte[]{7}));
    }

    @Test
    void onlySignedInStaffDeleteAndADeletedPostIsRefusedWithTheTextOfItsKey() throws Exception {
        int id = create("Gone " + UUID.randomUUID(), "Body", new byte[]{9});

        // Without a header the delete is refused, and the post stays readable.
        mockMvc.perform(delete("/blogs/" + id)).andExpect(status().isForbidden());
        mockMvc.perform(get("/blogs/" + id)).andExpect(status().isOk());
        mockMvc.perform(delete("/blogs/" + id).header(HttpHeaders.AUTHORIZATION, bearer)).andExpect(status().isOk());

        // Once deleted, the lookup answers 400 with the message text rather than 404.
        mockMvc.perform(get("/blogs/" + id))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$[0]").value("Blog post not found"));
    }

    @Test
    void blankTitleIsRefusedWithTheTextOfItsKey() throws Exception {
        // A title of a single space counts as blank. hasItem allows other messages in the array
        // alongside this one.
        mockMvc.perform(multipart("/blogs")
                        .file(new MockMultipartFile("image", "post.jpg", "image/jpeg", new byte[]{1}))
                        .header(HttpHeaders.AUTHORIZATION, bearer)
                        .param("h1Text", "Heading")
                        .param("title", " ")
                        .param("shortDescription", "Short")
                        .param("description", "Body"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$", hasItem("The title must not be empty")));
    }
}
