package com.school.lfjc_uppal.onlineexam;

import static org.junit.Assert.*;
import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatActivity;
import com.school.lfjc_uppal.onlineexam.model.*;
import com.veltemex.school.databinding.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpExamBindingsScratchTest {
    @Test public void bindings() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(com.veltemex.school.R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(a);
        ExamItemBinding e = ExamItemBinding.inflate(inf);
        e.setDataModel(new ExamListData("1", "Quiz", "Maths", "3", "30"));
        e.executePendingBindings();
        assertEquals("Quiz", e.examName.getText().toString());
        assertEquals("Maths", e.examSubject.getText().toString());
        assertNotNull(e.btnStartExam); assertNotNull(e.examInfo);
        ExamCompletedItemBinding c = ExamCompletedItemBinding.inflate(inf);
        c.setDataModel(new ExamListData("1", "Quiz", "Maths", "3", "30"));
        c.executePendingBindings();
        assertEquals("Quiz", c.examName.getText().toString()); assertNotNull(c.btnKeyPaper);
        QuestionItemBinding q = QuestionItemBinding.inflate(inf);
        q.setQuestionModel(new QuestionData("5", "P", "Q?", "a", "b", "c", "d"));
        q.executePendingBindings();
        assertEquals("Q?", q.txtQuestion.getText().toString());
        assertEquals("d", q.option4.getText().toString());
        assertNotNull(q.optionsGroup);
        QuestionFragmentBinding f = QuestionFragmentBinding.inflate(inf);
        assertNotNull(f.btnSubmit); assertNotNull(f.questionLayout); assertNotNull(f.txtTimer);
        KeyPaperItemBinding k = KeyPaperItemBinding.inflate(inf);
        assertNotNull(k.constraintLayout); assertNotNull(k.tick4); assertNotNull(k.txtOption4); assertNotNull(k.correctAnswer);
        assertEquals(com.veltemex.school.R.id.constraint_layout, k.constraintLayout.getId());
        assertEquals(com.veltemex.school.R.id.studentAnswer, k.studentAnswer.getId());
    }
}
