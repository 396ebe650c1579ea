package com.veltemex.school.teacher;

/**
 * The message form for homework: the category is the homework one, and the subject is picked
 * from the teacher's subjects of the section; students see it as a "Homework Message".
 */
public class HomeWorkTeacherActivity extends MessagesTeacherActivity {
    /**
     * The only override here; every other step comes from MessagesTeacherActivity and branches on
     * this value.
     */
    @Override
    protected boolean isHomework() {
        return true;
    }
}
