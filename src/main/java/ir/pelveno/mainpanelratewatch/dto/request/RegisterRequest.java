/*
 * Registration data: the email, the plain-text password to be BCrypt-hashed, and the role the new
 * user receives.
 */
package ir.pelveno.mainpanelratewatch.dto.request;

import ir.pelveno.mainpanelratewatch.model.Role;

import java.io.Serializable;

public record RegisterRequest(String email ,
                              String password ,
                              Role role) implements Serializable {
}
