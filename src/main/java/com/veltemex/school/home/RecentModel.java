/*
 * Holds five String fields. Only date, message and type can be read back; the id and read flag
 * have setters but no getters.
 */
package com.veltemex.school.home;

/**
 * One entry of data.recent_notifications.
 */
public class RecentModel {
    private String recentMdate, recentMessage, recentMtype, recentMid, recentMread;

    public String getRecentMdate() { return recentMdate; }
    public void setRecentMdate(String recentMdate) { this.recentMdate = recentMdate; }
    public String getRecentMessage() { return recentMessage; }
    public void setRecentMessage(String recentMessage) { this.recentMessage = recentMessage; }
    public String getRecentMtype() { return recentMtype; }
    public void setRecentMtype(String recentMtype) { this.recentMtype = recentMtype; }
    public void setRecentMid(String recentMid) { this.recentMid = recentMid; }
    public void setRecentMread(String recentMread) { this.recentMread = recentMread; }
}
