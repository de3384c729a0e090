/*
 * JPA entity that stores a book's author and ISBN under an identifier generated by the persistence
 * provider.
 */
package ir.pelveno.mainpanelratewatch.book;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
@Entity
public class Book {

    @Id
    @GeneratedValue
    private Integer id;

    private String author;

    private String isbn;
}
