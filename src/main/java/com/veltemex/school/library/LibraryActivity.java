/*
 * Shows the library in two tabs chosen by a radio group, sharing one bookList. Each tab change or
 * reserve reloads the current tab. onRequestSuccess drops answers tagged for the tab not shown.
 * All books rows carry a Reserve button, which POSTs the book id and then reloads.
 */
package com.veltemex.school.library;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.listner.ReserveItemClickListner;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.Constants;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library in two tabs: all books, each with Reserve, and the books this student reserved.
 * A reserved book leaves All books and shows under My books.
 */
public class LibraryActivity extends CommonBaseActivity implements ReserveItemClickListner, RadioGroup.OnCheckedChangeListener {

    private LinearLayout bookList;
    private TextView noBooks;
    /**
     * The activity starts on All books. Tabs are compared by their type string.
     */
    private String booksType = Constants.LibraryBooks.AllBooks.getType();

    @Override
    public int setView() {
        return R.layout.activity_library;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        bookList = findViewById(R.id.bookList);
        noBooks = findViewById(R.id.noBooks);
        ((RadioGroup) findViewById(R.id.booksTabs)).setOnCheckedChangeListener(this);
        loadBooks();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than myBooks selects All books.
        booksType = (checkedId == R.id.myBooks ? Constants.LibraryBooks.MyBooks : Constants.LibraryBooks.AllBooks).getType();
        loadBooks();
    }

    private boolean showingAllBooks() {
        return booksType.equals(Constants.LibraryBooks.AllBooks.getType());
    }

    /**
     * A new object is built on each call, so the book_id added for a reserve does not leak into
     * later requests.
     */
    private JSONObject userBody() {
        JSONObject body = new JSONObject();
        try {
            body.put(com.veltemex.school.Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void loadBooks() {
        showProgress();
        if (showingAllBooks()) {
            requestPost(userBody(), Apis.API_GET_ALL_BOOKS, Apis.Tag.ALL_BOOKS);
        } else {
            requestPost(userBody(), Apis.API_GET_MY_BOOKS, Apis.Tag.MY_BOOKS);
        }
    }

    @Override
    public void onItemClickListner(LibraryModel book) {
        JSONObject body = userBody();
        try {
            body.put("book_id", book.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress();
        // On success, onRequestSuccess shows the server's statusMsg and reloads whichever tab is
        // current.
        requestPost(body, Apis.API_RESERVE_BOOKS, Apis.Tag.RESERVE_BOOKS);
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, String requestTag) {
        hideProgress();
        // requestTag must be non-null, as equals is called on it.
        if (requestTag.equals(Apis.Tag.RESERVE_BOOKS)) {
            ToastUtil.getInstance().showToast(this, jsonObject.optString("statusMsg"));
            loadBooks();
            return;
        }
        // An answer for the tab no longer shown is dropped.
        if (!requestTag.equals(showingAllBooks() ? Apis.Tag.ALL_BOOKS : Apis.Tag.MY_BOOKS)) return;
        // Old rows are cleared first, so a reload replaces the list instead of adding to it.
        bookList.removeAllViews();
        // With no data key optString gives "", Gson returns null, no rows are added and noBooks is
        // shown.
        ArrayList<LibraryModel> books = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<ArrayList<LibraryModel>>() {
        }.getType());
        for (int i = 0; books != null && i < books.size(); i++) {
            final LibraryModel book = books.get(i);
            View row = getLayoutInflater().inflate(R.layout.library_row, bookList, false);
            ((TextView) row.findViewById(R.id.bookName)).setText(book.getBook_name());
            ((TextView) row.findViewById(R.id.bookAuthor)).setText(book.getAuthor());
            ((TextView) row.findViewById(R.id.bookInfo)).setText(showingAllBooks()
                    ? "Available : " + book.getAvailable() : "Reserved on : " + book.getReserved_date());
            View reserve = row.findViewById(R.id.btnReserve);
            // Reserve is shown only on All books; My books rows show the reserved date instead.
            reserve.setVisibility(showingAllBooks() ? View.VISIBLE : View.GONE);
            // The lambda captures this row's book, so each button reserves its own book.
            reserve.setOnClickListener(v -> onItemClickListner(book));
            bookList.addView(row);
        }
        // Checked after the rows are rebuilt, so an empty answer shows noBooks.
        noBooks.setVisibility(bookList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
