package ir.pelveno.mainpanelratewatch.service.blog;

import ir.pelveno.mainpanelratewatch.model.BlogPost;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Service contract for blog posts: save, look up by id, delete, list page by page and fetch a top
 * four.
 */
public interface BlogPostService {
    void save(BlogPost blogPost);

    Optional<BlogPost> findById(Integer id);

    void delete(BlogPost blogPost);

    Page<BlogPost> findAll(Pageable pageable);

    List<BlogPost> findTop4();


}
