/*
 * JPA entity for blog posts stored in the rate_main schema; it inherits the id, audit and version
 * columns from the base class.
 */
package ir.pelveno.mainpanelratewatch.model;

import static ir.pelveno.mainpanelratewatch.model.Schema.SCHEMA_NAME;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter
@Builder
@Entity
@Table(schema = SCHEMA_NAME)
public class BlogPost extends BaseEntity  {
    public BlogPost() {   }
    /**
     * Sets only the post's own fields; the id, timestamps and version stay unset until persistence
     * fills them.
     */
    public BlogPost(String h1Text, String title, String shortDescription, String description, byte[] image) {
        this.h1Text = h1Text;
        this.title = title;
        this.shortDescription = shortDescription;
        this.description = description;
        this.image = image;
    }
    private String h1Text;
    private String title ;
    @Size
    private String shortDescription ;
    @Size
    @Column(length = 1000000)
    private String description ;
    private byte[] image ;
}
