/*
 * Three ticket states; declaration order fixes the ordinals, so add new states at the end rather
 * than reorder.
 */
package ir.pelveno.mainpanelratewatch.model;

public enum TicketStatus {
    CLOSE ,
    OPEN ,
    ANSWERED
}
