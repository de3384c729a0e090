/*
 * Read-only endpoints under /errors for listing stored error logs and fetching one by id. Results
 * pass through two convertErrorLog overloads. The page version builds summaries with id, creator
 * id, username and date, but not the log text. The single version adds the log text as the error
 * field. Both read the creator's id and username, so each log needs a creator to map.
 */
package ir.pelveno.mainpanelratewatch.controller;

import com.gd.core.ErrorMessage;
import com.gd.core.RuleException;

import ir.pelveno.mainpanelratewatch.dto.response.ErrorLogResponse;
import ir.pelveno.mainpanelratewatch.model.ErrorLog;
import ir.pelveno.mainpanelratewatch.service.errorLog.ErrorLogService;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/errors")
@RequiredArgsConstructor
@CrossOrigin(origins = "*", allowedHeaders = "*")
public class ErrorLogController {
    private final ErrorLogService errorLogService;

    @GetMapping
    public ResponseEntity<Page<ErrorLogResponse>> getAll(Pageable pageable) {
        Page<ErrorLog> errorLogs = errorLogService.findAll(pageable);
        return ResponseEntity.ok(convertErrorLog(errorLogs));
    }

    @GetMapping("/{id}")
    public ResponseEntity<ErrorLogResponse> findById(@PathVariable Integer id) {
        // A missing id becomes a RuleException with key "error.not.found".
        var errorLog = errorLogService.findById(id).orElseThrow(() -> new RuleException(ErrorMessage.error("error.not.found")));
        return ResponseEntity.ok(convertErrorLog(errorLog));
    }


    /**
     * Maps each entry lazily through Page.map, which keeps total count and paging info; the error
     * text is left out to keep list payloads small.
     */
    private Page<ErrorLogResponse> convertErrorLog(Page<ErrorLog> errorLogs) {
        return errorLogs.map(errorLog ->
                ErrorLogResponse.builder()
                        .id(errorLog.getId())
                        .userId(errorLog.getCreator().getId())
                        .username(errorLog.getCreator().getUsername())
                        .createdAt(errorLog.getCreationDate())
                        .build());
    }

    /**
     * Detail view: the same fields as the list view plus the stored log text.
     */
    public ErrorLogResponse convertErrorLog(ErrorLog errorLog) {
        return ErrorLogResponse.builder().id(errorLog.getId())
                .userId(errorLog.getCreator().getId())
                .username(errorLog.getCreator().getUsername())
                .error(errorLog.getLog())
                .createdAt(errorLog.getCreationDate())
                .build();
    }
}
