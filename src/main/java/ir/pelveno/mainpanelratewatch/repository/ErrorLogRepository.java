/*
 * Spring Data repository giving ErrorLog entities standard CRUD and paging methods.
 */
package ir.pelveno.mainpanelratewatch.repository;

import ir.pelveno.mainpanelratewatch.model.ErrorLog;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ErrorLogRepository extends JpaRepository<ErrorLog, Integer> {
}
