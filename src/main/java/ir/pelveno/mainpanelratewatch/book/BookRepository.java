/*
 * Spring Data JPA supplies CRUD and paging operations for Book entities keyed by Integer ids.
 */
package ir.pelveno.mainpanelratewatch.book;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BookRepository extends JpaRepository<Book,Integer> {
}
