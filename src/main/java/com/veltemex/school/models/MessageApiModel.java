/*
 * Plain data holder for one message or media item: text fields (subject, message, sender, dates),
 * batch identifiers, image and album references, a video URL with a YouTube flag, and a type. Each
 * field has only a getter and setter that read or write it, so whatever fills the object decides
 * every value. The field names keep their snake_case spelling, and the accessors copy it as they
 * stand.
 */
package com.veltemex.school.models;

public class MessageApiModel {

    private String attachments;

    /**
     * Ids here are held as text, so they are compared as strings, never numerically.
     */
    private String batch_id;

    /**
     * The count is stored as a String, so callers must parse it before doing arithmetic; a missing
     * value stays null.
     */
    private String batch_id_count;

    private String subject;

    private String session_user_name;

    /**
     * Dates are kept as raw strings; this class does no parsing and sets no format.
     */
    private String date_added;

    private String id;

    private String org_img;


    private String cover_img_url;
    private String album_name;


    private String type;

    private String poster_imgorg;

    private String video_url;

    /**
     * Primitive boolean, so it reads false whenever nothing sets it, unlike the String fields,
     * which default to null.
     */
    private boolean is_youtube_url;


    private String name;

    private String sent_date;

    private String message;

    private String session_user_id;

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getBatch_id_count() {
        return batch_id_count;
    }

    public void setBatch_id_count(String batch_id_count) {
        this.batch_id_count = batch_id_count;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSession_user_name() {
        return session_user_name;
    }

    public void setSession_user_name(String session_user_name) {
        this.session_user_name = session_user_name;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrg_img() {
        return org_img;
    }

    public void setOrg_img(String org_img) {
        this.org_img = org_img;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getPoster_imgorg() {
        return poster_imgorg;
    }

    public void setPoster_imgorg(String poster_imgorg) {
        this.poster_imgorg = poster_imgorg;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Getter keeps the get prefix and the field's spelling, so callers use getIs_youtube_url
     * rather than an is-style name.
     */
    public boolean getIs_youtube_url() {
        return is_youtube_url;
    }

    public void setIs_youtube_url(boolean is_youtube_url) {
        this.is_youtube_url = is_youtube_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSent_date() {
        return sent_date;
    }

    public void setSent_date(String sent_date) {
        this.sent_date = sent_date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSession_user_id() {
        return session_user_id;
    }

    public void setSession_user_id(String session_user_id) {
        this.session_user_id = session_user_id;
    }
}
