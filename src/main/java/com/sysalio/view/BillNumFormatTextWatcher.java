/*
 * Keeps an EditText or TextView showing its text in groups of four characters separated by single
 * spaces. beforeTextChanged clears the shared buffer and counts the old spaces. onTextChanged
 * copies the new text into the buffer and decides whether to reformat. afterTextChanged strips and
 * reinserts the spaces, sets the text and moves the cursor, and the mIsChanged flag carries the
 * decision between these callbacks.
 */
package com.sysalio.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Bill Number format text watcher {@link TextWatcher}
 * Usage:
 * <p/>
 * 1. set <i>TextWatcher</i> to edit text or text view to show bill number as xxxx xxxx xxxx ... (groups of four separated by white spaces)
 * <code>instance.addTextChangedListener(watcher);</code>
 * 2. get formatted bill number:
 * <code>instance.getText().toString().replaceAll("\\s", "");</code>
 */
public class BillNumFormatTextWatcher implements TextWatcher {
    private static final String TAG = "Sysalio-BillNumFormatTextWatcher";
    private EditText mEditText;
    private TextView mTextView;
    private int mBeforeTextLength = 0;
    private int mOnTextLength = 0;
    private boolean mIsChanged = false;
    private boolean mIsWholeText = false;

    private int mCursorLocation = 0;
    private StringBuffer mBuffer = new StringBuffer();
    private int mWhiteSpaceNumber = 0;

    private CharSequence mBeforeText;
    private char[] mTempChar;

    public BillNumFormatTextWatcher(EditText editText) {
        mEditText = editText;
    }

    public BillNumFormatTextWatcher(TextView textView) {
        mTextView = textView;
    }


    @Override
    public void afterTextChanged(Editable s) {
        if (mIsChanged) {
            if (null != mEditText)
                mCursorLocation = mEditText.getSelectionEnd();
            else
                mCursorLocation = mTextView.getSelectionEnd();

            /**
             * clear white space in content text
             */
            int index = 0;

            while (index < mBuffer.length()) {
                if (mBuffer.charAt(index) == ' ')
                    mBuffer.deleteCharAt(index);
                else
                    index++;
            }

            int currentWhiteSpaceNumber = 0;

            // Each insertion lengthens the buffer, so the checked indices 4, 9, 14 … are five
            // apart. For example "123456789" becomes "1234 56789" at index 4 and "1234 5678 9" at
            // index 9. At most nine spaces are inserted, so characters past the fortieth stay in
            // one group.
            for (index = 0; index < mBuffer.length(); index++) {
                if (index == 4 || index == 9 || index == 14 || index == 19
                        || index == 24 || index == 29 || index == 34
                        || index == 39 || index == 44) {
                    mBuffer.insert(index, ' ');
                    currentWhiteSpaceNumber++;
                }
            }


            // Typing a fifth digit after "1234" leaves the cursor at 5. The regrouped "1234 5" has
            // one space against none before, so the cursor moves to 6, after the new digit.
            if (currentWhiteSpaceNumber > mWhiteSpaceNumber) {
                mCursorLocation += (currentWhiteSpaceNumber - mWhiteSpaceNumber);
            }

            mTempChar = new char[mBuffer.length()];

            mBuffer.getChars(0, mBuffer.length(), mTempChar, 0);

            String str = mBuffer.toString();

            if (mCursorLocation > str.length()) {
                mCursorLocation = str.length();
            } else if (mCursorLocation < 0) {
                mCursorLocation = 0;
            }

            // Text set or pasted whole, as a scanned barcode is, leaves the cursor at its end.
            if (mIsWholeText)
                mCursorLocation = str.length();

            if (null != mEditText)
                mEditText.setText(str);
            else
                mTextView.setText(str);

            // The cast requires a TextView holding editable text; otherwise it throws
            // ClassCastException.
            Editable editable = null != mEditText ? mEditText.getText() : (Editable) mTextView.getText();

            Selection.setSelection(editable, mCursorLocation);
            mIsChanged = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

        mBeforeTextLength = s.length();
        mBeforeText = s;

        if (mBuffer.length() > 0) {
            mBuffer.delete(0, mBuffer.length());
        }

        mWhiteSpaceNumber = 0;

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                mWhiteSpaceNumber++;
            }
        }


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        mOnTextLength = s.length();
        // True when the whole content was replaced at once, as by setText or a full paste.
        mIsWholeText = start == 0 && count == mOnTextLength;
        mBuffer.append(s.toString());

        if (mOnTextLength == mBeforeTextLength && s.equals(mBeforeText)) {
            mIsChanged = false;
        } else {
            // Only text of three or more characters is regrouped. When afterTextChanged calls
            // setText, this runs again with the flag still true, so the else branch clears it and
            // the nested afterTextChanged skips reformatting.
            if (mOnTextLength > 2 && !mIsChanged)
                mIsChanged = true;
            else {
                mIsChanged = false;
            }
        }
    }
}
