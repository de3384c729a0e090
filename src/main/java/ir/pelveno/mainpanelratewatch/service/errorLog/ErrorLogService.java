package ir.pelveno.mainpanelratewatch.service.errorLog;

import ir.pelveno.mainpanelratewatch.model.ErrorLog;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Read-only service contract for error log entries: page through them or fetch one by id.
 */
public interface ErrorLogService {
    Page<ErrorLog> findAll(Pageable pageable);

    Optional<ErrorLog> findById(Integer id);

}
