/*
 * Message list answer; only data has a getter, statusCode has none.
 */
package com.veltemex.school.models;

import java.util.ArrayList;

/**
 * Answer of get_student_messages: {statusCode, data:[MessageApiModel]}.
 */
public class StudentMsgApiResModel {
    private String statusCode;
    private ArrayList<MessageApiModel> data;

    public ArrayList<MessageApiModel> getData() { return data; }
}
