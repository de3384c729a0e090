/*
 * Carries a book's id, author and ISBN; Lombok generates its builder, getters and setters.
 */
package ir.pelveno.mainpanelratewatch.book;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class BookRequest {
    private Integer id;

    private String author;

    private String isbn;
}
