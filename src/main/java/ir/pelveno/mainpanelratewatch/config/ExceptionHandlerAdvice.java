/*
 * Turns two kinds of exception raised while handling REST requests into 400 Bad Request responses
 * whose body is a list of message strings. A RuleException's message is resolved through the
 * message source. A binding failure contributes one default message per failed field.
 */
package ir.pelveno.mainpanelratewatch.config;

import com.gd.core.RuleException;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
@RequiredArgsConstructor
public class ExceptionHandlerAdvice {

    private final MessageSourceAccessor messageSourceAccessor;

    @ExceptionHandler(RuleException.class)
    public ResponseEntity<List<String>> handleRuleException(RuleException e) {
        // The exception's message is used as a message key, so it must be defined in the message
        // source.
        return ResponseEntity.badRequest().body(List.of(messageSourceAccessor.getMessage(e.getMessage())));
    }

    @ExceptionHandler(BindException.class)
    public ResponseEntity<List<String>> handleBindException(BindException e) {
        // Only field errors are reported, and object-level errors are left out of the list.
        return ResponseEntity.badRequest().body(e.getFieldErrors().stream()
                .map(DefaultMessageSourceResolvable::getDefaultMessage)
                .toList());
    }
}
