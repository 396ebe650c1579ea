package com.veltemex.school.teacher.marksentry;

/**
 * Declared as the element type of MarksTeacherActivity's studentMarks list, which stays empty.
 */
public class StudentMark {
}
