/*
 * Records when a message, identified by an int id, was read, along with a status and a
 * time-to-delete value.
 */
package com.zenvolin.model;

public class MessageReadOnModel {
    private int messageId;
    private String messageReadOn;
    private String status;
    /**
     * Neither constructor sets this, so it stays 0 until setTimeToDelete is called.
     */
    private int timeToDelete;

    /**
     * Leaves messageId at 0 and every String field null.
     */
    public MessageReadOnModel() {
    }

    public MessageReadOnModel(int messageId, String messageReadOn, String status) {
        this.messageId = messageId;
        this.messageReadOn = messageReadOn;
        this.status = status;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageReadOn() {
        return messageReadOn;
    }

    public void setMessageReadOn(String messageReadOn) {
        this.messageReadOn = messageReadOn;
    }

    /**
     * status has no setter; only the three-argument constructor can set it.
     */
    public String getStatus() {
        return status;
    }

    public void setTimeToDelete(int timeToDelete){
        this.timeToDelete = timeToDelete;
    }

    public int getTimeToDelete(){
        return timeToDelete;
    }
}
