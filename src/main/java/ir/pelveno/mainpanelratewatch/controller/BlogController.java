/*
 * REST endpoints under /blogs that create, update, delete, list and read blog posts, with
 * persistence left to BlogPostService. Every lookup by id throws a RuleException with key
 * "blog.not.found" when the post is missing. Responses come from convertBlogPost, which leaves out
 * the image bytes; the image is served on its own as raw bytes by /image/{id}. Both save and
 * update bind form fields through @ModelAttribute, so an uploaded file can arrive in the same
 * request as the text fields.
 */
package ir.pelveno.mainpanelratewatch.controller;

import com.gd.core.ErrorMessage;
import com.gd.core.RuleException;

import ir.pelveno.mainpanelratewatch.dto.request.BlogSaveRequest;
import ir.pelveno.mainpanelratewatch.dto.request.BlogUpdateRequest;
import ir.pelveno.mainpanelratewatch.dto.response.BlogPostResponse;
import ir.pelveno.mainpanelratewatch.model.BlogPost;
import ir.pelveno.mainpanelratewatch.service.blog.BlogPostService;

import jakarta.validation.Valid;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/blogs")
@RequiredArgsConstructor
public class BlogController {

    private final BlogPostService blogPostService;


    /**
     * Bound from form or multipart fields and validated before the body runs. Returns 200 with an
     * empty body, so the new post's id is not sent back.
     */
    @PostMapping
    public ResponseEntity<?> saveBlog(@ModelAttribute @Valid BlogSaveRequest blogSaveRequest) {
        blogPostService.save(convertBlogSaveRequest(blogSaveRequest));
        return ResponseEntity.ok().build();
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<?> deletePost(@PathVariable Integer id) {
        // The post is loaded first so that a missing id fails with a rule error before the service
        // is asked to delete.
        var blogPost = blogPostService.findById(id).orElseThrow(() -> new RuleException(ErrorMessage.error("blog.not.found")));
        blogPostService.delete(blogPost);
        return ResponseEntity.ok().build();
    }

    @GetMapping
    public ResponseEntity<Page<BlogPostResponse>> getAll(Pageable pageable) {
        Page<BlogPost> blogPostPage = blogPostService.findAll(pageable);
        return ResponseEntity.ok(blogPostPage.map(this::convertBlogPost));
    }


    @GetMapping("/{id}")
    public ResponseEntity<BlogPostResponse> getById(@PathVariable Integer id) {
        var blogPost = blogPostService.findById(id).orElseThrow(() -> new RuleException(ErrorMessage.error("blog.not.found")));
        return ResponseEntity.ok(convertBlogPost(blogPost));
    }

    @PutMapping
    public ResponseEntity<?> updateBlog(@ModelAttribute @Valid BlogUpdateRequest blogUpdateRequest) throws IOException {
        // The id comes from the form fields, not the path. The four text fields are always
        // overwritten, so a null sent for one of them is stored as null if validation lets it
        // through.
        BlogPost blogPost = blogPostService.findById(blogUpdateRequest.id()).orElseThrow(() -> new RuleException(ErrorMessage.error("blog.not.found")));
        blogPost.setH1Text(blogUpdateRequest.h1Text());
        blogPost.setDescription(blogUpdateRequest.description());
        blogPost.setTitle(blogUpdateRequest.title());
        blogPost.setShortDescription(blogUpdateRequest.shortDescription());
        // The stored image is kept when no new file is sent. If a file is sent, getBytes may throw
        // an IOException, which leaves this method.
        if (Objects.nonNull(blogUpdateRequest.image())) {
            blogPost.setImage(blogUpdateRequest.image().getBytes());
        }
        blogPostService.save(blogPost);
        return ResponseEntity.ok().build();
    }

    @GetMapping("/lastWeblog")
    public ResponseEntity<?> getLastWeblog() {
        // The service decides which four posts are returned and in what order. Each one is mapped
        // to a response in that order.
        List<BlogPost> top4 = blogPostService.findTop4();
        return ResponseEntity.ok(top4.stream().map(this::convertBlogPost).collect(Collectors.toList()));
    }

    @GetMapping("/image/{id}")
    public ResponseEntity<byte[]> getImage(@PathVariable Integer id) {
        var blogPost = blogPostService.findById(id).orElseThrow(() -> new RuleException(ErrorMessage.error("blog.not.found")));
        HttpHeaders headers = new HttpHeaders();
        // Every post is served as image/jpeg, whatever format its stored bytes have.
        headers.setContentType(MediaType.IMAGE_JPEG);
        return new ResponseEntity<>(blogPost.getImage(), headers, HttpStatus.OK);
    }


    /**
     * Public so it can be used as a method reference for pages and lists. The image is left out,
     * and createdAt is taken from the entity's creationDate.
     */
    public BlogPostResponse convertBlogPost(BlogPost blogPost) {
        return BlogPostResponse.builder()
                .id(blogPost.getId())
                .title(blogPost.getTitle())
                .h1Text(blogPost.getH1Text())
                .shortDescription(blogPost.getShortDescription())
                .description(blogPost.getDescription())
                .createdAt(blogPost.getCreationDate())
                .build();

    }

    /**
     * Reads the uploaded file into a byte array as the post is built. The id and creation date are
     * left to the persistence layer.
     */
    private BlogPost convertBlogSaveRequest(BlogSaveRequest blogSaveRequest) {
        try {
            return BlogPost.builder()
                    .title(blogSaveRequest.title())
                    .h1Text(blogSaveRequest.h1Text())
                    .image(blogSaveRequest.image().getBytes())
                    .description(blogSaveRequest.description())
                    .shortDescription(blogSaveRequest.shortDescription())
                    .build();
        } catch (IOException e) {
            // The checked IOException from reading the upload is wrapped in an unchecked exception
            // so that saveBlog does not have to declare it.
            throw new RuntimeException(e);
        }
    }
}
