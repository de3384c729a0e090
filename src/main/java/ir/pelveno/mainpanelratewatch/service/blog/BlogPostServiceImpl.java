/*
 * Implements BlogPostService by passing each call to BlogPostRepository. It applies one shared
 * ordering, newest first on creationDate, to both the paged list and the top-four query.
 */
package ir.pelveno.mainpanelratewatch.service.blog;

import ir.pelveno.mainpanelratewatch.model.BlogPost;
import ir.pelveno.mainpanelratewatch.repository.BlogPostRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class BlogPostServiceImpl implements BlogPostService {
    private final BlogPostRepository blogPostRepository;
    /**
     * Names the entity property creationDate, so renaming that field breaks both listing queries
     * at runtime.
     */
    private final Sort sort = Sort.by(Sort.Order.desc("creationDate"));

    @Override
    public void save(BlogPost blogPost) {
        this.blogPostRepository.save(blogPost);
    }

    @Override
    public Optional<BlogPost> findById(Integer id) {
        return this.blogPostRepository.findById(id);
    }

    @Override
    public void delete(BlogPost blogPost) {
        this.blogPostRepository.delete(blogPost);

    }

    @Override
    public Page<BlogPost> findAll(Pageable pageable) {
        // Any sort in the caller's Pageable is dropped and only page number and size are kept;
        // page 2, size 10 gives posts 21 to 30, newest first.
        return this.blogPostRepository.findAll(PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), sort));
    }

    @Override
    public List<BlogPost> findTop4() {
        // Returns up to four posts, fewer when fewer exist, and an empty list for an empty table.
        return this.blogPostRepository.findTop4ByIdNotNull(sort);
    }

    public BlogPostServiceImpl(BlogPostRepository blogPostRepository) {
        this.blogPostRepository = blogPostRepository;
    }
}
