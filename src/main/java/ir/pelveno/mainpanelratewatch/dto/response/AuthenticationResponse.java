/*
 * Carries the signed JWT returned after registration or login.
 */
package ir.pelveno.mainpanelratewatch.dto.response;

import java.io.Serializable;

public record AuthenticationResponse(String accessToken) implements Serializable {
}
