/*
 * Carries an edited blog entry identified by its id, with the same non-blank text rules as the
 * create form.
 */
package ir.pelveno.mainpanelratewatch.dto.request;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import org.springframework.web.multipart.MultipartFile;

/**
 * The id must be present, but any integer value passes validation, including zero or a negative
 * number.
 */
public record BlogUpdateRequest(@NotNull(message = "{h1.text.blog.save.request.null}")
                                Integer id ,
                                @NotBlank(message = "{h1.text.blog.save.request.null}")
                                String h1Text ,
                                @NotBlank(message = "{title.blog.save.request.null}")
                                String title ,
                                @NotBlank(message = "{shortDescription.blog.save.request.null}")
                                String shortDescription ,
                                @NotBlank(message = "{description.blog.save.request.null}")
                                String description ,
                                MultipartFile image)
        implements Serializable {
}
