/*
 * Shared string constants naming database schemas, imported statically by entity table mappings.
 */
package ir.pelveno.mainpanelratewatch.model;

public interface Schema {

    String SCHEMA_NAME_RATES = "rates";
    String SCHEMA_NAME = "rate_main" ;
    String APPLICATION_USER = "APPLICATION_USER" ;


}
