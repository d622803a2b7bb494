package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

import java.util.Objects;

@Entity(indexes = {
        @Index(value = "id DESC", unique = true)
})
public class JumpLine {

    @Id(autoincrement = true)
    private Long id;
    private Long firstId;
    private Long secondId;
    private long projectUid;

    @Generated(hash = 578772237)
    public JumpLine(Long id, long projectUid, Long firstId, Long secondId) {
        this.id = id;
        this.projectUid = projectUid;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Generated(hash = 1879999885)
    public JumpLine() {
    }

    public boolean contains(Long id) {
        if (id != null) {
            if (this.firstId != null && this.firstId.equals(id)) {
                return true;
            } else if (this.secondId != null && this.secondId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFirstId() {
        return firstId;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public Long getSecondId() {
        return this.secondId;
    }

    public void setSecondId(Long secondId) {
        this.secondId = secondId;
    }

    public long getProjectUid() {
        return this.projectUid;
    }

    public void setProjectUid(long projectUid) {
        this.projectUid = projectUid;
    }

    // A line equals another one with the same two ends in either order
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        JumpLine jumpLine = (JumpLine) object;
        return Objects.equals(firstId, jumpLine.firstId) && Objects.equals(secondId, jumpLine.secondId)
                || Objects.equals(firstId, jumpLine.secondId) && Objects.equals(secondId, jumpLine.firstId);
    }

    @Override
    public int hashCode() {
        if (firstId != null && secondId != null) {
            return firstId < secondId ? Objects.hash(firstId, secondId) : Objects.hash(secondId, firstId);
        } else {
            return 0;
        }
    }
}
