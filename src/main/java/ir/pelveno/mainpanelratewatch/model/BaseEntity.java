/*
 * Mapped superclass that gives each subclass entity a database-generated id, audit fields and a
 * version column. It has no table of its own, so these columns appear in each subclass's table.
 */
package ir.pelveno.mainpanelratewatch.model;

import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Version;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.CreationTimestamp;
import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.LastModifiedDate;

@Getter @Setter
@MappedSuperclass
public class BaseEntity {


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @CreatedBy
    private Long createdBy;

    @CreationTimestamp
    private LocalDateTime creationDate;

    @LastModifiedDate
    private LocalDateTime lastModificationDate;

    /**
     * JPA increments this on each update and rejects a stale write with an optimistic locking
     * failure.
     */
    @Version
    private int version;

}
