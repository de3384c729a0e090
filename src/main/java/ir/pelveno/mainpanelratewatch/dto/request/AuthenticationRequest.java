/*
 * Login credentials read from the request body: the email and the plain-text password.
 */
package ir.pelveno.mainpanelratewatch.dto.request;

import java.io.Serializable;

public record AuthenticationRequest(String email ,
                                    String password) implements Serializable {
}
