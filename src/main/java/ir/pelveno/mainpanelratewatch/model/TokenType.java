/*
 * Token type enum whose only constant is BEARER.
 */
package ir.pelveno.mainpanelratewatch.model;

public enum TokenType {

    BEARER


}
