/*
 * Spring Data repository for BlogPost entities keyed by Integer id.
 */
package ir.pelveno.mainpanelratewatch.repository;

import ir.pelveno.mainpanelratewatch.model.BlogPost;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BlogPostRepository extends JpaRepository<BlogPost, Integer> {
    /**
     * The id-not-null condition matches every saved row, so this returns the first four in the
     * given sort.
     */
    List<BlogPost> findTop4ByIdNotNull(Sort sort);
}
