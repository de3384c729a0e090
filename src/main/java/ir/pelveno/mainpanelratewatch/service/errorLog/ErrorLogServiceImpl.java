package ir.pelveno.mainpanelratewatch.service.errorLog;

import ir.pelveno.mainpanelratewatch.model.ErrorLog;
import ir.pelveno.mainpanelratewatch.repository.ErrorLogRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * Implements ErrorLogService over ErrorLogRepository, listing entries newest first by
 * creationDate.
 */
@Service
public class ErrorLogServiceImpl implements ErrorLogService {
    private final Sort sort = Sort.by(Sort.Order.desc("creationDate"));
    private final ErrorLogRepository errorLogRepository;

    @Override
    public Page<ErrorLog> findAll(Pageable pageable) {
        // Rebuilds the page request, so the caller's own sort is ignored; page 0 with size 20
        // yields the 20 most recent entries.
        return this.errorLogRepository.findAll(PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), sort));
    }

    @Override
    public Optional<ErrorLog> findById(Integer id) {
        // Empty Optional when no entry has this id; the caller decides how to report that.
        return this.errorLogRepository.findById(id);
    }

    public ErrorLogServiceImpl(ErrorLogRepository errorLogRepository) {
        this.errorLogRepository = errorLogRepository;
    }

}
