/*
 * Implements ITask as a plain text task whose title, time and content come from setters and are
 * returned by the matching interface getters. Author and data are extra strings with their own
 * accessors. Every other ITask getter returns a fixed value. Ids and times are 0, the read flag is
 * false, type, status and address are null, and id lists and attachments are new empty arrays.
 * Callers reading type, status or address must therefore handle null.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.mhs2.test.IGeoAddress;
import com.evrobex.mhs2.test.IMediaAttachment;
import com.evrobex.mhs2.test.taskFC.ITask;
import com.evrobex.mhs2.test.taskFC.TaskStatus;
import com.evrobex.mhs2.test.taskFC.TaskType;

public class TaskInfo implements ITask {
    private String title = "";//标题
    private String time = "";//时间
    private String content = "";//内容详情
    private String author="";
    private String data = "";

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Every instance reports id 0, so code that keys or deduplicates tasks by id would treat all
     * TaskInfo objects as one.
     */
    @Override
    public int getId() {
        return 0;
    }

    //标题
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public TaskType getTaskType() {
        return null;
    }

    @Override
    public TaskStatus getStatus() {
        return null;
    }

    /**
     * Returns a fresh zero-length array on each call, so callers can iterate over it without a
     * null check.
     */
    @Override
    public int[] getCreatorIds() {
        return new int[0];
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    //获取时间
    @Override
    public String getTime() {
        return time;
    }

    @Override
    public IMediaAttachment[] getAttachments() {
        return new IMediaAttachment[0];
    }

    @Override
    public IGeoAddress getGeoAddress() {
        return null;
    }

    @Override
    public int getExecutorAssignerId() {
        return 0;
    }

    @Override
    public long getExecutorAssignTime() {
        return 0;
    }

    @Override
    public int[] getExecutorIds() {
        return new int[0];
    }

    @Override
    public long getFinishTime() {
        return 0;
    }

    @Override
    public boolean getAlreadyReadFlag(long userId) {
        return false;
    }

    @Override
    public long getRecheckTime() {
        return 0;
    }

    @Override
    public long getRecheckerAssignTime() {
        return 0;
    }

    @Override
    public int getRecheckerAssignerId() {
        return 0;
    }

    @Override
    public int[] getRecheckerIds() {
        return new int[0];
    }
}
