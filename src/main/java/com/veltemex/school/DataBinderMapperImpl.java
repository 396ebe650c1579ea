/*
 * Maps layout resource ids to the data binding classes for seven layouts. A layout id is first
 * turned into a local code, with 0 meaning the layout is not handled here. The view's tag must
 * then equal that layout's "layout/..._0" string before its binding class is built. getLayoutId
 * does the reverse, from tag to layout id, and convertBrIdToString names the three binding
 * variable ids. Layouts not found here are left to the base adapters mapper returned by
 * collectDependencies.
 */
package com.veltemex.school;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltemex.school.databinding.ExamCompletedItemBindingImpl;
import com.veltemex.school.databinding.ExamItemBindingImpl;
import com.veltemex.school.databinding.KeyPaperItemBindingImpl;
import com.veltemex.school.databinding.MessageItemBindingImpl;
import com.veltemex.school.databinding.PdfItemBindingImpl;
import com.veltemex.school.databinding.QuestionFragmentBindingImpl;
import com.veltemex.school.databinding.QuestionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1, because 0 is what the lookup returns for an unknown layout.
   */
  private static final int LAYOUT_EXAMCOMPLETEDITEM = 1;

  private static final int LAYOUT_EXAMITEM = 2;

  private static final int LAYOUT_KEYPAPERITEM = 3;

  private static final int LAYOUT_MESSAGEITEM = 4;

  private static final int LAYOUT_PDFITEM = 5;

  private static final int LAYOUT_QUESTIONFRAGMENT = 6;

  private static final int LAYOUT_QUESTIONITEM = 7;

  /**
   * Turns a layout resource id into one of the local codes above; ids not put here come back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_completed_item, LAYOUT_EXAMCOMPLETEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item, LAYOUT_EXAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_paper_item, LAYOUT_KEYPAPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item, LAYOUT_MESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_item, LAYOUT_PDFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_fragment, LAYOUT_QUESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_item, LAYOUT_QUESTIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 means the layout is not handled here, so the method returns null for another
    // mapper to try.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout handled here must carry its tag on the root view; without one the binding
        // cannot be checked.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EXAMCOMPLETEDITEM: {
          // The tag must match exactly; for example, exam_item's root must carry
          // "layout/exam_item_0", and any other value throws.
          if ("layout/exam_completed_item_0".equals(tag)) {
            return new ExamCompletedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_completed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEM: {
          if ("layout/exam_item_0".equals(tag)) {
            return new ExamItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYPAPERITEM: {
          if ("layout/key_paper_item_0".equals(tag)) {
            return new KeyPaperItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_paper_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEM: {
          if ("layout/message_item_0".equals(tag)) {
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFITEM: {
          if ("layout/pdf_item_0".equals(tag)) {
            return new PdfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT: {
          if ("layout/question_fragment_0".equals(tag)) {
            return new QuestionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONITEM: {
          if ("layout/question_item_0".equals(tag)) {
            return new QuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout this only checks the tag is non-null and
      // then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that layouts not handled here can still be looked up.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids match the BR fields: 0 for _all, 1 for dataModel, 2 for questionModel.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dataModel");
      sKeys.put(2, "questionModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same seven layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string each
     * layout's root carries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/exam_completed_item_0", R.layout.exam_completed_item);
      sKeys.put("layout/exam_item_0", R.layout.exam_item);
      sKeys.put("layout/key_paper_item_0", R.layout.key_paper_item);
      sKeys.put("layout/message_item_0", R.layout.message_item);
      sKeys.put("layout/pdf_item_0", R.layout.pdf_item);
      sKeys.put("layout/question_fragment_0", R.layout.question_fragment);
      sKeys.put("layout/question_item_0", R.layout.question_item);
    }
  }
}
