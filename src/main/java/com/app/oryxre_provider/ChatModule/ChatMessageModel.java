/*
 * Holds one chat message in the shape the Firebase Realtime Database maps to and from. The
 * property names follow the getters, such as message_id and read_status. The full constructor sets
 * created_at to ServerValue.TIMESTAMP, which has the database record its own write time. A message
 * read back holds that time as a number.
 */
package com.app.oryxre_provider.ChatModule;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.ServerValue;

public class ChatMessageModel {

    private String message;
    private String message_id;
    private boolean read_status;
    private String sender_id;
    private Integer message_type;
    private String location;
    /**
     * Typed Object because it holds the ServerValue timestamp map before a write and a number
     * after a read.
     */
    Object created_at;

    /**
     * The database needs a no-argument constructor to build instances when reading.
     */
    public ChatMessageModel() {

    }

    public ChatMessageModel(String message, String messageId, boolean readStatus, String senderId, Integer message_type, String location) {
        this.message = message;
        this.message_id = messageId;
        this.read_status = readStatus;
        this.sender_id = senderId;
        this.message_type = message_type;
        this.location = location;
        created_at = ServerValue.TIMESTAMP;
    }


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public boolean getRead_status() {
        return read_status;
    }

    public void setRead_status(boolean read_status) {
        this.read_status = read_status;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public Object getCreated_at() {
        return created_at;
    }

    /**
     * Excluded so created_at is stored only once. The cast needs a Long, so call this only on
     * messages read back, not on one still holding the timestamp map.
     */
    @Exclude
    public long getCreated_atLong() {
        return (long) created_at;
    }

    /**
     * Excluded from mapping as well. It stores the time as a boxed Long, which getCreated_atLong
     * can then cast back.
     */
    @Exclude
    public void setCreated_AtLong(long  created_at) {
        this.created_at = created_at;
    }
}
