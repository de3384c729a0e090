/*
 * Roles a user can hold, each exposed as an authority prefixed with ROLE_.
 */
package ir.pelveno.mainpanelratewatch.model;

public enum Role {
    ADMIN ,
    MANAGER
}
