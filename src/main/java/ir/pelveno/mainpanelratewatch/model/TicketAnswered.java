/*
 * Two-valued ADMIN or USER marker; declaration order fixes each ordinal.
 */
package ir.pelveno.mainpanelratewatch.model;

public enum TicketAnswered {
    ADMIN ,
    USER
}
