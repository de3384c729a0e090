/*
 * Immutable, serializable blog post view built through the Lombok builder; it holds the text
 * fields and creation time but no image bytes.
 */
package ir.pelveno.mainpanelratewatch.dto.response;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Builder;

@Builder
public record BlogPostResponse(
        int id ,
        String h1Text,
        String title ,
        String shortDescription ,
        String description ,
        LocalDateTime createdAt) implements Serializable {
}
