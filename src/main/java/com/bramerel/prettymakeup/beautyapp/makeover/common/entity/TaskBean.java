/*
 * @DataBean task entry: a name, a type code, a material id and a forceReplace int, exposed through
 * plain getters and setters with no validation. The fields are package-private, so code in the
 * same package can also set them directly.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import com.base.annotation.common.model.DataBean;

@DataBean
public class TaskBean {
    String taskName;
    int taskType;
    int materialId;
    int forceReplace;

    public int getForceReplace() {
        return forceReplace;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setForceReplace(int forceReplace) {
        this.forceReplace = forceReplace;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
