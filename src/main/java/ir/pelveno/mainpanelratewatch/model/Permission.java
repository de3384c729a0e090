/*
 * Lists read, create, update and delete rights, each split between admin and manager.
 */
package ir.pelveno.mainpanelratewatch.model;

public enum Permission {
    ADMIN_READ ,
    MANAGER_READ ,
    ADMIN_CREATE ,
    MANAGER_CREATE ,
    ADMIN_UPDATE ,
    MANAGER_UPDATE ,
    ADMIN_DELETE ,
    MANAGER_DELETE
}
