/*
 * @DataBean list of TaskBean entries with a separate length field; nothing here keeps length equal
 * to the list size, and getTaskInfos hands out the list itself.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import com.base.annotation.common.model.DataBean;

import java.util.ArrayList;

@DataBean
public class TaskInfos {
    int length;
    ArrayList<TaskBean> taskInfos;

    public int getLength() {
        return length;
    }

    public ArrayList<TaskBean> getTaskInfos() {
        return taskInfos;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setTaskInfos(ArrayList<TaskBean> taskInfos) {
        this.taskInfos = taskInfos;
    }
}
